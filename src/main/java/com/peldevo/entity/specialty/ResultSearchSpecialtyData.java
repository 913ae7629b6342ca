/*
 * Holds one page of specialty search results with its paging values and a follow flag. Here limit
 * and offsetLimit are Strings and only currentPage and totalPage are ints. The only constructor
 * takes all seven values, and there is no no-argument constructor. toString wraps totalPage in
 * quotes even though it is an int, so a value of 3 prints as totalPage='3'.
 */
package com.peldevo.entity.specialty;

import java.util.List;

public class ResultSearchSpecialtyData {

    private String numRows;	//总条数
    /**
     * Per the field note, the text "0" means not followed and "1" means followed, so compare
     * strings rather than parse a boolean.
     */
    private String identified;	//是否关注了特产,0不是1是
    private String limit;	//每页条数
    private String offsetLimit;	//偏移量
    private int currentPage;	//当前页
    private int totalPage;	//总页数
    /**
     * The stored reference is the caller's list; it is not copied by the constructor or the
     * setter.
     */
    private List<SearchSpecialty> items;	//实体集合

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

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getOffsetLimit() {
        return offsetLimit;
    }

    public void setOffsetLimit(String offsetLimit) {
        this.offsetLimit = offsetLimit;
    }

    /**
     * The order runs from numRows first to items last; limit and offsetLimit are passed as text,
     * unlike the int parameters in ResultZzb1.
     */
    public ResultSearchSpecialtyData(String numRows, String identified, String limit, String offsetLimit, int currentPage, int totalPage, List<SearchSpecialty> items) {

        this.numRows = numRows;
        this.identified = identified;
        this.limit = limit;
        this.offsetLimit = offsetLimit;
        this.currentPage = currentPage;
        this.totalPage = totalPage;
        this.items = items;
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

    public List<SearchSpecialty> getItems() {
        return items;
    }

    public void setItems(List<SearchSpecialty> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "ResultSearchSpecialtyData{" +
                "numRows='" + numRows + '\'' +
                ", identified='" + identified + '\'' +
                ", limit='" + limit + '\'' +
                ", offsetLimit='" + offsetLimit + '\'' +
                ", currentPage=" + currentPage +
                ", totalPage='" + totalPage + '\'' +
                ", items=" + items +
                '}';
    }
}
