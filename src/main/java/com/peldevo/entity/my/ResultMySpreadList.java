/*
 * Wraps the coupon and promotion list replies, which share one payload type reached through
 * getData.
 */
package com.peldevo.entity.my;

/**
 * /account/pageCoup.htm 与 /account/pageDjbPromotion.htm 的应答
 */
public class ResultMySpreadList {

    private MySpreadList data;

    public MySpreadList getData() {
        return data;
    }
}
