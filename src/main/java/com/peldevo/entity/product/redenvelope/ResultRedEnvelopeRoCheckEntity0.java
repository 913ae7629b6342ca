/*
 * Pairs a list of ResultRedEnvelopeToCheckEntity1 with a PageDetail, so both travel together as
 * one Serializable result.
 */
package com.peldevo.entity.product.redenvelope;

import com.peldevo.entity.invest.PageDetail;

import java.io.Serializable;
import java.util.List;

public class ResultRedEnvelopeRoCheckEntity0 implements Serializable {
   /**
    * This constructor is the only one, so every instance is created with both values. Both
    * references are stored as given and can be replaced later through the setters.
    */
   public ResultRedEnvelopeRoCheckEntity0(List<ResultRedEnvelopeToCheckEntity1> list, PageDetail page) {
        this.list = list;
        this.page = page;
    }

  private List<ResultRedEnvelopeToCheckEntity1> list;
    private PageDetail page;

    public List<ResultRedEnvelopeToCheckEntity1> getList() {
        return list;
    }

    public void setList(List<ResultRedEnvelopeToCheckEntity1> list) {
        this.list = list;
    }

    public PageDetail getPage() {
        return page;
    }

    public void setPage(PageDetail page) {
        this.page = page;
    }
}
