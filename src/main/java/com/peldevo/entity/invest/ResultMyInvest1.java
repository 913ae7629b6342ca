/*
 * Holds one page of InvestEntity records together with the PageDetail for that page, so both can
 * be returned as a single object.
 */
package com.peldevo.entity.invest;

import java.util.List;

public class ResultMyInvest1 {
    private List<InvestEntity> list;
    private PageDetail page;

    /**
     * Keeps the given list and page exactly as passed, with no copy and no null check.
     */
    public ResultMyInvest1(List<InvestEntity> list, PageDetail page) {
        this.list = list;
        this.page = page;
    }

    public List<InvestEntity> getList() {
        return list;
    }

    public void setList(List<InvestEntity> list) {
        this.list = list;
    }

    public PageDetail getPage() {
        return page;
    }

    public void setPage(PageDetail page) {
        this.page = page;
    }
}
