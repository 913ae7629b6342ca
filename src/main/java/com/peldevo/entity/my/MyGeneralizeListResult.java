/*
 * Wraps the invite list reply; its payload is reached only through getData.
 */
package com.peldevo.entity.my;

/**
 * /account/pageDjbPromotion.htm 的应答
 */
public class MyGeneralizeListResult {

    private MyGeneralizeListResult2 data;

    public MyGeneralizeListResult2 getData() {
        return data;
    }
}
