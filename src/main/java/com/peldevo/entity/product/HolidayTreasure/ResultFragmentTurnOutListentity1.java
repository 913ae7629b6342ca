/*
 * Wraps one page of ResultFragmentTurnOutListentity2 items with paging data: a row count and an
 * identifier as strings, and limit, offset, total-page and current-page numbers as ints. Only the
 * default constructor exists, so the list and the strings start null and the four ints start at 0
 * until setters fill them.
 */
package com.peldevo.entity.product.HolidayTreasure;

import java.io.Serializable;
import java.util.List;

public class ResultFragmentTurnOutListentity1 implements Serializable{
    private List<ResultFragmentTurnOutListentity2> items;

    public List<ResultFragmentTurnOutListentity2> getItems() {
        return items;
    }

    public void setItems(List<ResultFragmentTurnOutListentity2> items) {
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

    /**
     * Held as a String although the other counts are ints, so comparing it with totalPage or limit
     * needs a parse first.
     */
    private String numRows;
    private String identified;
    private int limit;
    private int offsetLimit;
    private int totalPage;
    private int currentPage;

    @Override
    public String toString() {
        // Quotes the two string fields but prints the ints and the item list bare, with the list
        // rendered through each item's toString.
        return "ResultFragmentTurnOutListentity1{" +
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
