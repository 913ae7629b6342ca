/*
 * Bundles a payment method, a trade number and a payable price, all held as strings, with a nested
 * payInfo of type HolidayEarningTurningInEntity1 and a tradeInfo of type
 * HolidayEarningTurningInEntity2. Only the default constructor exists, so every field starts null
 * and is filled through setters.
 */
package com.peldevo.entity.product.HolidayTreasure;

import java.io.Serializable;

public class HolidayEarningTurningInEntity implements Serializable {
    private String payMethod;

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    private String tradeNo;

    public String getPayablePrice() {
        return payablePrice;
    }

    public void setPayablePrice(String payablePrice) {
        this.payablePrice = payablePrice;
    }

    /**
     * Kept as text, so any arithmetic on it needs a parse first; nothing here checks that the
     * value is non-null or numeric.
     */
    private String payablePrice;
    /**
     * Both nested objects stay null until their setters run, and both are stored by reference.
     */
    private HolidayEarningTurningInEntity1 payInfo;

    public HolidayEarningTurningInEntity1 getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(HolidayEarningTurningInEntity1 payInfo) {
        this.payInfo = payInfo;
    }

    public HolidayEarningTurningInEntity2 getTradeInfo() {
        return tradeInfo;
    }

    public void setTradeInfo(HolidayEarningTurningInEntity2 tradeInfo) {
        this.tradeInfo = tradeInfo;
    }

    private HolidayEarningTurningInEntity2 tradeInfo;

    @Override
    public String toString() {
        // Prints the three string fields in single quotes and the two nested objects bare, through
        // their own toString.
        return "HolidayEarningTurningInEntity{" +
                "payMethod='" + payMethod + '\'' +
                ", tradeNo='" + tradeNo + '\'' +
                ", payablePrice='" + payablePrice + '\'' +
                ", payInfo=" + payInfo +
                ", tradeInfo=" + tradeInfo +
                '}';
    }
}
