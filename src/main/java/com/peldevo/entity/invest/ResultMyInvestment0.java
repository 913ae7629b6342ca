/*
 * Wraps a page of ResultMyInvestment1 entries with the PageDetail for that page, so both travel as
 * one result object. The list and page are kept as passed, with no copying or checks.
 */
package com.peldevo.entity.invest;

import java.util.List;

public class ResultMyInvestment0 {
    private List<ResultMyInvestment1> list;
    private PageDetail page;

    public ResultMyInvestment0(List<ResultMyInvestment1> list, PageDetail page) {
        this.list = list;
        this.page = page;
    }

    public List<ResultMyInvestment1> getList() {
        return list;
    }

    public void setList(List<ResultMyInvestment1> list) {
        this.list = list;
    }

    public PageDetail getPage() {
        return page;
    }

    public void setPage(PageDetail page) {
        this.page = page;
    }
}
