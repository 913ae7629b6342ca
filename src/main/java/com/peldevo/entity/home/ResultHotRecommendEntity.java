/*
 * Wraps a list of recommendation items in data, and getData returns that list as it is.
 */
package com.peldevo.entity.home;

import java.util.List;

/**
 * 首页热门推荐的应答
 */
public class ResultHotRecommendEntity {

    private List<ResultHotRecommendEntity1> data;

    public List<ResultHotRecommendEntity1> getData() {
        return data;
    }
}
