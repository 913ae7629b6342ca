/*
 * Wraps the home story payload in data, read through getData.
 */
package com.peldevo.entity.home;

/**
 * 首页故事列表的应答
 */
public class ResultShowHomeEntity {

    private ResultShowHomeEntity1 data;

    public ResultShowHomeEntity1 getData() {
        return data;
    }
}
