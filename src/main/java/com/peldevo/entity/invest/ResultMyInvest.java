/*
 * Wraps the holdings payload in data, read through getData.
 */
package com.peldevo.entity.invest;

/**
 * /joy/user/invest/list.json?action=hold 的应答
 */
public class ResultMyInvest {

    private ResultMyInvest1 data;

    public ResultMyInvest1 getData() {
        return data;
    }
}
