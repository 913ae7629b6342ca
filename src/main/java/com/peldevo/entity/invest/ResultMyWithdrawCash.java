/*
 * Wraps the withdrawal or top-up list reply; the list object is reached only through getData and
 * has no setter.
 */
package com.peldevo.entity.invest;

/**
 * /joy/user/account/cash.json?action=list 与 charge.json?action=list 的应答
 */
public class ResultMyWithdrawCash {

    private ResultMyWithdrawCash0 data;

    public ResultMyWithdrawCash0 getData() {
        return data;
    }
}
