/*
 * Carries the details of one investment as text fields, filled through a ten-argument constructor
 * and read or replaced through plain getters and setters. Every value is a String, including
 * amounts, rates, times and the coupon value. Any formatting or parsing therefore happens in the
 * code that builds or reads this object.
 */
package com.peldevo.entity.invest;

public class ResultMyInvestDetail1 {
    /**
     * The constructor does not set this field, so it stays null until setUseMoney is called.
     */
    private String useMoney;
    private String investId;
    private String status;
    private String investTime;
    private String money;
    private String interest;
    private String subjId;
    private String subjName;
    private String rate;
    private String repayTime;
    private String couponValue;

    /**
     * All ten parameters are Strings and bind by position only. Passing money and interest in
     * swapped order still compiles and stores each value in the other's field. useMoney is not a
     * parameter.
     */
    public ResultMyInvestDetail1(String investId, String status, String investTime, String money, String interest, String subjId, String subjName, String rate, String repayTime, String couponValue) {
        this.investId = investId;
        this.status = status;
        this.investTime = investTime;
        this.money = money;
        this.interest = interest;
        this.subjId = subjId;
        this.subjName = subjName;
        this.rate = rate;
        this.repayTime = repayTime;
        this.couponValue = couponValue;
    }

    public String getUseMoney() {
        return useMoney;
    }

    public void setUseMoney(String useMoney) {
        this.useMoney = useMoney;
    }

    public String getInvestId() {
        return investId;
    }

    public void setInvestId(String investId) {
        this.investId = investId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInvestTime() {
        return investTime;
    }

    public void setInvestTime(String investTime) {
        this.investTime = investTime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getSubjId() {
        return subjId;
    }

    public void setSubjId(String subjId) {
        this.subjId = subjId;
    }

    public String getSubjName() {
        return subjName;
    }

    public void setSubjName(String subjName) {
        this.subjName = subjName;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getRepayTime() {
        return repayTime;
    }

    public void setRepayTime(String repayTime) {
        this.repayTime = repayTime;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }
}
