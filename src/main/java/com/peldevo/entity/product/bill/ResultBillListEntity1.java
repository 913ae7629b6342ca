/*
 * Carries one page of bill list results: the ResultBillListEntity2 items plus a string named
 * identified and four int paging values. It can be built empty and filled by setters, or filled at
 * once by the six-argument constructor. Neither path checks that the paging numbers agree with
 * each other or with the item count.
 */
package com.peldevo.entity.product.bill;

import java.util.List;

public class ResultBillListEntity1 {
    private List<ResultBillListEntity2> items;
    private String identified;
    /**
     * The int paging fields default to 0 when the empty constructor is used and no setter runs, so
     * an unset value reads the same as a real zero.
     */
    private int limit;
    private int offsetLimit;
    private int totalPage;
    private int currentPage;

    public ResultBillListEntity1() {
    }

    /**
     * Arguments are assigned in declaration order, and the items list is stored by reference.
     */
    public ResultBillListEntity1(List<ResultBillListEntity2> items, String identified, int limit, int offsetLimit, int totalPage, int currentPage) {
        this.items = items;
        this.identified = identified;
        this.limit = limit;
        this.offsetLimit = offsetLimit;
        this.totalPage = totalPage;
        this.currentPage = currentPage;
    }

    public List<ResultBillListEntity2> getItems() {
        return items;
    }

    public void setItems(List<ResultBillListEntity2> items) {
        this.items = items;
    }

    public String getIdentified() {
        return identified;
    }

    public void setIdentified(String identified) {
        this.identified = identified;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getOffsetLimit() {
        return offsetLimit;
    }

    public void setOffsetLimit(int offsetLimit) {
        this.offsetLimit = offsetLimit;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    public String toString() {
        // Numbers print bare and identified prints quoted, so an unset object shows items=null,
        // identified='null', limit=0 and so on.
        return "ResultBillListEntity1{" +
                "items=" + items +
                ", identified='" + identified + '\'' +
                ", limit=" + limit +
                ", offsetLimit=" + offsetLimit +
                ", totalPage=" + totalPage +
                ", currentPage=" + currentPage +
                '}';
    }
}
