/*
 * Collects the nested DjbPayInfo, DjbArrival, DjbCal and DjbTradeInfo objects together with the
 * pay method, trade number, payable price, invalid time and the two zzb strings. The top-level
 * tradeNo and payablePrice are fields separate from those inside DjbPayInfo, so setting one never
 * updates the other. Nested objects are held by reference, and strings are stored exactly as
 * given.
 */
package com.peldevo.entity.djb;

// 订单提交之后返回对象
public class ResultSaveDjbDataEntity {
    private DjbPayInfo payInfo;
    private DjbArrival arrival;
    private DjbCal cal;
    private DjbTradeInfo tradeInfo;
    private String payMethod;
    private String tradeNo;
    /**
     * Price is kept as text, so no rounding or currency handling happens here.
     */
    private String payablePrice;
    /**
     * Kept as a string in whatever form it arrives; nothing here parses it as a time.
     */
    private String invalidTime;
    private String zzbBack;
    private String zzbName;

    public String getZzbBack() {
        return zzbBack;
    }

    public void setZzbBack(String zzbBack) {
        this.zzbBack = zzbBack;
    }

    public String getZzbName() {
        return zzbName;
    }

    public void setZzbName(String zzbName) {
        this.zzbName = zzbName;
    }

    /**
     * This is the only constructor. It takes eight values in field order, from payInfo through
     * invalidTime. zzbBack and zzbName are not among them and stay null until their setters are
     * called.
     */
    public ResultSaveDjbDataEntity(DjbPayInfo payInfo, DjbArrival arrival, DjbCal cal, DjbTradeInfo tradeInfo, String payMethod, String tradeNo, String payablePrice, String invalidTime) {
        this.payInfo = payInfo;
        this.arrival = arrival;
        this.cal = cal;
        this.tradeInfo = tradeInfo;
        this.payMethod = payMethod;
        this.tradeNo = tradeNo;
        this.payablePrice = payablePrice;
        this.invalidTime = invalidTime;
    }

    public DjbPayInfo getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(DjbPayInfo payInfo) {
        this.payInfo = payInfo;
    }

    public DjbArrival getArrival() {
        return arrival;
    }

    public void setArrival(DjbArrival arrival) {
        this.arrival = arrival;
    }

    public DjbCal getCal() {
        return cal;
    }

    public void setCal(DjbCal cal) {
        this.cal = cal;
    }

    public DjbTradeInfo getTradeInfo() {
        return tradeInfo;
    }

    public void setTradeInfo(DjbTradeInfo tradeInfo) {
        this.tradeInfo = tradeInfo;
    }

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

    public String getPayablePrice() {
        return payablePrice;
    }

    public void setPayablePrice(String payablePrice) {
        this.payablePrice = payablePrice;
    }

    public String getInvalidTime() {
        return invalidTime;
    }

    public void setInvalidTime(String invalidTime) {
        this.invalidTime = invalidTime;
    }

    @Override
    public String toString() {
        return "ResultSaveDjbDataEntity{" +
                "payInfo=" + payInfo +
                ", arrival=" + arrival +
                ", cal=" + cal +
                ", tradeInfo=" + tradeInfo +
                ", payMethod='" + payMethod + '\'' +
                ", tradeNo='" + tradeNo + '\'' +
                ", payablePrice='" + payablePrice + '\'' +
                ", invalidTime='" + invalidTime + '\'' +
                '}';
    }
}
