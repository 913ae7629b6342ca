/*
 * Wraps the reward reply; the payload is reached only through getData.
 */
package com.peldevo.entity.my;

/**
 * /receivePromotion.htm 的应答
 */
public class ResultMySpread {

    private ResultMySpread1 data;

    public ResultMySpread1 getData() {
        return data;
    }
}
