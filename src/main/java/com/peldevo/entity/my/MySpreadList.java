/*
 * Holds one page of ResultMySpreadList1 entries, a link string and paging values. No constructor
 * is declared, so every field starts at null or 0 and is filled only through setters.
 */
package com.peldevo.entity.my;

import java.io.Serializable;
import java.util.List;

public class MySpreadList implements Serializable {
    private List<ResultMySpreadList1> items;
    private String  identified;//二维码链接
    /**
     * Unlike the other counters, this total is a String, so it must be parsed before any
     * arithmetic.
     */
    private String  numRows; //总人数
    private int limit; //每页显示的
    /**
     * limit, offsetLimit, totalPage and currentPage are independent fields. Nothing here derives
     * one from another, so callers must keep them consistent.
     */
    private int offsetLimit; //偏移量
    private int totalPage; //总页数
    private int currentPage; //当前页

    @Override
    public String toString() {
        // Wraps the two String fields in single quotes and leaves the ints bare, so a null
        // identified prints as 'null'.
        return "MySpreadList{" +
                "items=" + items +
                ", identified='" + identified + '\'' +
                ", numRows='" + numRows + '\'' +
                ", limit=" + limit +
                ", offsetLimit=" + offsetLimit +
                ", totalPage=" + totalPage +
                ", currentPage=" + currentPage +
                '}';
    }

    public List<ResultMySpreadList1> getItems() {
        return items;
    }

    public void setItems(List<ResultMySpreadList1> items) {
        this.items = items;
    }

    public String getIdentified() {
        return identified;
    }

    public void setIdentified(String identified) {
        this.identified = identified;
    }

    public String getNumRows() {
        return numRows;
    }

    public void setNumRows(String numRows) {
        this.numRows = numRows;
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
}
