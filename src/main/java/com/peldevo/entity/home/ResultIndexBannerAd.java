/*
 * Wraps the list of banner items in data; getData returns the list itself, not a copy.
 */
package com.peldevo.entity.home;

import java.util.List;

/**
 * /joy/sourceLink/start.json、index.json、notice.json、intro.json、find.json 的应答
 */
public class ResultIndexBannerAd {

    private List<ResultIndexBannerAd1> data;

    public List<ResultIndexBannerAd1> getData() {
        return data;
    }
}
