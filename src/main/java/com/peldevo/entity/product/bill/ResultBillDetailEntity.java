/*
 * Wraps the bill detail reply; the detail is reached only through getData.
 */
package com.peldevo.entity.product.bill;

/**
 * /account/djbFlowDetails.htm 的应答
 */
public class ResultBillDetailEntity {

    private ResultBillDetailEntity1 data;

    public ResultBillDetailEntity1 getData() {
        return data;
    }
}
