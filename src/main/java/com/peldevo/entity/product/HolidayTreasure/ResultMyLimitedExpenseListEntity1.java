/*
 * Holds one page of expense rows, each a ResultMyLimitedExpenseListEntity2, along with the paging
 * values that came with it. Every field is set and read only through plain accessors with no
 * checks between them. Nothing keeps totalPage, currentPage, limit and offsetLimit consistent with
 * each other or with the size of items.
 */
package com.peldevo.entity.product.HolidayTreasure;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also serializes the items list, so the list object stored there must
 * itself be serializable, or writing throws NotSerializableException.
 */
public class ResultMyLimitedExpenseListEntity1 implements Serializable {

    private List<ResultMyLimitedExpenseListEntity2> items;
    private String numRows;
    private String identified;
    private int limit;
    private int offsetLimit;
    private int totalPage;
    private int currentPage;

    public List<ResultMyLimitedExpenseListEntity2> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list show through
     * getItems.
     */
    public void setItems(List<ResultMyLimitedExpenseListEntity2> items) {
        this.items = items;
    }

    public String getNumRows() {
        return numRows;
    }

    public void setNumRows(String numRows) {
        this.numRows = numRows;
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
        return "ResultMyLimitedExpenseListEntity1{" +
                "items=" + items +
                ", numRows='" + numRows + '\'' +
                ", identified='" + identified + '\'' +
                ", limit=" + limit +
                ", offsetLimit=" + offsetLimit +
                ", totalPage=" + totalPage +
                ", currentPage=" + currentPage +
                '}';
    }
}
