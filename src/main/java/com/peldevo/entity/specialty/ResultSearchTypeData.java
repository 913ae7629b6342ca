/*
 * Holds the two attribute lists, area and category, offered for searching; both use SearchTypeArea
 * as their element type.
 */
package com.peldevo.entity.specialty;

import java.util.List;

/**
 * 属性类型 实体
 */
public class ResultSearchTypeData {
    private List<SearchTypeArea> area;
    /**
     * Categories reuse the area element type, so any change to SearchTypeArea affects both lists.
     */
    private List<SearchTypeArea> category;

    /**
     * Leaves both lists null until the setters run.
     */
    public ResultSearchTypeData() {
    }

    public List<SearchTypeArea> getArea() {
        return area;
    }

    public void setArea(List<SearchTypeArea> area) {
        this.area = area;
    }

    public ResultSearchTypeData(List<SearchTypeArea> area, List<SearchTypeArea> category) {

        this.area = area;
        this.category = category;
    }

    public List<SearchTypeArea> getCategory() {
        return category;
    }

    public void setCategory(List<SearchTypeArea> category) {
        this.category = category;
    }


    @Override
    public String toString() {
        return "ResultSearchTypeData{" +
                "area=" + area +
                ", category=" + category +
                '}';
    }
}
