/*
 * Wraps a ResultMyInvestment0 payload in data, read through getData.
 */
package com.peldevo.entity.invest;

/**
 * /joy/subject/invest.json（项目的投资记录）的应答
 */
public class ResultMyInvestment {

    private ResultMyInvestment0 data;

    public ResultMyInvestment0 getData() {
        return data;
    }
}
