/*
 * Holds one page of 直转包 investment records together with its paging values, as a plain data holder
 * with no logic. Values come in through the seven-argument constructor or the setters and go out
 * through the getters. Nothing here checks that totalPage, currentPage, limit, offsetLimit and
 * numRows agree with each other or with the size of items. numRows and identified are kept as text
 * while the paging counts are ints.
 */
package com.peldevo.entity.product.zhizunbao;

import java.util.List;

/**
 * 直转包:投资记录
 */
public class ResultZzb1 {

    /**
     * The constructor and setter store the caller's list reference as is, so later changes the
     * caller makes to that list show through getItems.
     */
    private List<ResultZzbEntity> items;//实体集合
    /**
     * A row count held as text, unlike the int paging fields, so it must be parsed before any
     * arithmetic.
     */
    private String numRows;
    private String identified;
    private int limit;
    private int offsetLimit;
    private int totalPage;//总页数
    private  int currentPage;//当前页数

    /**
     * Arguments run items first and totalPage before currentPage, an order that differs from
     * ResultSearchSpecialtyData, so check positions when building either one.
     */
    public ResultZzb1(List<ResultZzbEntity> items, String numRows, String identified, int limit,
                      int offsetLimit, int totalPage, int currentPage) {
        this.items = items;
        this.numRows = numRows;
        this.identified = identified;
        this.limit = limit;
        this.offsetLimit = offsetLimit;
        this.totalPage = totalPage;
        this.currentPage = currentPage;
    }

    /**
     * Leaves items and both strings null and every int at zero.
     */
    public ResultZzb1() {
    }

    @Override
    public String toString() {
        return "ResultZzb1{" +
                "items=" + items +
                ", numRows='" + numRows + '\'' +
                ", identified='" + identified + '\'' +
                ", limit=" + limit +
                ", offsetLimit=" + offsetLimit +
                ", totalPage=" + totalPage +
                ", currentPage=" + currentPage +
                '}';
    }

    public List<ResultZzbEntity> getItems() {
        return items;
    }

    public void setItems(List<ResultZzbEntity> items) {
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
}
