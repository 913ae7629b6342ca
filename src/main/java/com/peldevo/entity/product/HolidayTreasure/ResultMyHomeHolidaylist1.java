/*
 * Read-only picture entry: an address string and a description, both with getters only.
 */
package com.peldevo.entity.product.HolidayTreasure;

import java.io.Serializable;

/**
 * 一张度假图片：图片地址与说明
 */
public class ResultMyHomeHolidaylist1 implements Serializable {

    private String url;
    private String desc;

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }
}
