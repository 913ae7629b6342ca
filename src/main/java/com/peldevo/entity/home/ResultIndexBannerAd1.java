/*
 * A read-only item with four string fields. type is a string, so its codes "0" and "1" are text,
 * not numbers.
 */
package com.peldevo.entity.home;

/**
 * 启动页广告、首页 banner、公告、介绍及发现页的一项；type "0" 不跳转，"1" 打开 link
 */
public class ResultIndexBannerAd1 {

    private String name;
    private String imagePath;
    private String link;
    private String type;

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getLink() {
        return link;
    }

    public String getType() {
        return type;
    }
}
