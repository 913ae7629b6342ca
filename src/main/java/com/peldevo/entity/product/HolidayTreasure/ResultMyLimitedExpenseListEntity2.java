/*
 * Carries one row of the expense list held by ResultMyLimitedExpenseListEntity1: six text values,
 * with the amounts and the date all stored as strings. No accessor parses or checks a value, so
 * any numeric or date format is whatever the supplier put in.
 */
package com.peldevo.entity.product.HolidayTreasure;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-argument one leaves each field null until its
 * setter runs.
 */
public class ResultMyLimitedExpenseListEntity2 implements Serializable {

    private String useAmount;
    private String occDate;
    private String leftAmount;
    private String symbol;
    private String name;
    private String orderNo;

    public String getUseAmount() {
        return useAmount;
    }

    public void setUseAmount(String useAmount) {
        this.useAmount = useAmount;
    }

    public String getOccDate() {
        return occDate;
    }

    public void setOccDate(String occDate) {
        this.occDate = occDate;
    }

    public String getLeftAmount() {
        return leftAmount;
    }

    public void setLeftAmount(String leftAmount) {
        this.leftAmount = leftAmount;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public String toString() {
        // A field that is still null prints as 'null' inside the quotes, for example
        // orderNo='null', which looks the same as the literal text null.
        return "ResultMyLimitedExpenseListEntity2{" +
                "useAmount='" + useAmount + '\'' +
                ", occDate='" + occDate + '\'' +
                ", leftAmount='" + leftAmount + '\'' +
                ", symbol='" + symbol + '\'' +
                ", name='" + name + '\'' +
                ", orderNo='" + orderNo + '\'' +
                '}';
    }
}
