/*
 * Wraps the investment detail payload in data, read through getData.
 */
package com.peldevo.entity.invest;

/**
 * /joy/user/invest/detail.json 的应答
 */
public class ResultMyInvestDetail {

    private ResultMyInvestDetail1 data;

    public ResultMyInvestDetail1 getData() {
        return data;
    }
}
