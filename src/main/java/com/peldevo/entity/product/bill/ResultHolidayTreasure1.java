/*
 * Holds one page of HolidayTreasure items together with paging values. All of them are set through
 * setters after the implicit no-argument constructor. Because it implements Serializable, each
 * referenced object must also be serializable for an instance to be written out. The strings and
 * ints are; the list and its elements depend on what is put in.
 */
package com.peldevo.entity.product.bill;

import java.io.Serializable;
import java.util.List;

public class ResultHolidayTreasure1 implements Serializable{
private List<HolidayTreasure> items;
/**
 * numRows is kept as a string while the other counts are ints, so comparing it with totalPage or
 * limit needs a parse by the caller.
 */
private String numRows;
private String identified;
/**
 * limit, offsetLimit, totalPage and currentPage start at 0, and nothing here checks that they
 * agree with items or numRows.
 */
private int limit;
private int offsetLimit;
private int totalPage;
private int currentPage;

    public List<HolidayTreasure> getItems() {
        return items;
    }

    public void setItems(List<HolidayTreasure> items) {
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
        return "ResultHolidayTreasure1{" +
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
