/*
 * Holds five string values for one list-detail entry, read and written only through plain getters
 * and setters. Because it implements Serializable and has only String fields, it can be serialized
 * as is.
 */
package com.peldevo.entity.product.bill;

import java.io.Serializable;

/**
 * 我的专享费-列表-详情
 */
public class RsulttMyLimitedExpenseListDetailsEntity1 implements Serializable {

    /**
     * amount and fixAmount are separate strings; neither is computed from the other here.
     */
    private String amount;
    private String wuyou;
    private String name;
    private String orderNo;
    private String fixAmount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getWuyou() {
        return wuyou;
    }

    public void setWuyou(String wuyou) {
        this.wuyou = wuyou;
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

    public String getFixAmount() {
        return fixAmount;
    }

    public void setFixAmount(String fixAmount) {
        this.fixAmount = fixAmount;
    }

    /**
     * Prints all five fields quoted, so unset ones show as 'null'.
     */
    @Override
    public String toString() {
        return "RsulttMyLimitedExpenseListDetailsEntity1{" +
                "amount='" + amount + '\'' +
                ", wuyou='" + wuyou + '\'' +
                ", name='" + name + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", fixAmount='" + fixAmount + '\'' +
                '}';
    }
}
