/*
 * Wraps the coupon list reply; the payload type is ResultRedEnvelopeRoCheckEntity0, reached
 * through getData.
 */
package com.peldevo.entity.product.redenvelope;

/**
 * /joy/user/account/coupon.json?action=list 的应答
 */
public class ResultRedEnvelopeToCheckEntity {

    private ResultRedEnvelopeRoCheckEntity0 data;

    public ResultRedEnvelopeRoCheckEntity0 getData() {
        return data;
    }
}
