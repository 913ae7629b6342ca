/*
 * A wrapper whose data field holds the account lists, read through getData.
 */
package com.peldevo.entity.bank;

/**
 * /account/myThirdAccList.htm 的应答：提现用的银行卡与支付宝账户
 */
public class ResultThirdAccEntity {

    private ResultThirdAccEntity1 data;

    public ResultThirdAccEntity1 getData() {
        return data;
    }
}
