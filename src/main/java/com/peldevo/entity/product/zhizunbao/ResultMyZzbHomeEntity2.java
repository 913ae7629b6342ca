/*
 * Holds one entry of ResultMyZzbHomeEntity1's list: eight strings with plain getters and setters,
 * an empty constructor and a full one. Each field holds whatever text is set, and none is parsed
 * or checked against another.
 */
package com.peldevo.entity.product.zhizunbao;

/**
 * 至尊宝-我的至尊宝-首页
 */
public class ResultMyZzbHomeEntity2 {
    private String id;
    private String zzbName;//至尊宝名称
    private String zzbCode;//至尊宝编码
    private String totalAmount;//投资金额
    private String zzbDays;// 投资期
    private String invalidDate;//到期日
    private String earningAmount;//累计收益
    /**
     * num, like the other fields, is a plain string with no range or format check.
     */
    private String num;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getZzbName() {
        return zzbName;
    }

    public void setZzbName(String zzbName) {
        this.zzbName = zzbName;
    }

    public String getZzbCode() {
        return zzbCode;
    }

    public void setZzbCode(String zzbCode) {
        this.zzbCode = zzbCode;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getZzbDays() {
        return zzbDays;
    }

    public void setZzbDays(String zzbDays) {
        this.zzbDays = zzbDays;
    }

    public String getInvalidDate() {
        return invalidDate;
    }

    public void setInvalidDate(String invalidDate) {
        this.invalidDate = invalidDate;
    }

    public String getEarningAmount() {
        return earningAmount;
    }

    public void setEarningAmount(String earningAmount) {
        this.earningAmount = earningAmount;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * Leaves every field null until the setters run.
     */
    public ResultMyZzbHomeEntity2() {
    }

    /**
     * Prints all eight fields quoted in declaration order, so unset values show as 'null'.
     */
    @Override
    public String toString() {
        return "ResultMyZzbHomeEntity1{" +
                "id='" + id + '\'' +
                ", zzbName='" + zzbName + '\'' +
                ", zzbCode='" + zzbCode + '\'' +
                ", totalAmount='" + totalAmount + '\'' +
                ", zzbDays='" + zzbDays + '\'' +
                ", invalidDate='" + invalidDate + '\'' +
                ", earningAmount='" + earningAmount + '\'' +
                ", num='" + num + '\'' +
                '}';
    }

    /**
     * Takes the eight values in field order. All are strings, so swapping two of them, such as
     * totalAmount and earningAmount, compiles but stores each value in the wrong field.
     */
    public ResultMyZzbHomeEntity2(String id, String zzbName, String zzbCode, String totalAmount, String zzbDays, String invalidDate, String earningAmount, String num) {
        this.id = id;
        this.zzbName = zzbName;
        this.zzbCode = zzbCode;
        this.totalAmount = totalAmount;
        this.zzbDays = zzbDays;
        this.invalidDate = invalidDate;
        this.earningAmount = earningAmount;
        this.num = num;
    }
}
