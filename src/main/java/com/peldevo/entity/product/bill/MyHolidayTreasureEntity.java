/*
 * Summarises a user's holdings as five String amounts plus a picture address, all set at
 * construction through the single six-argument constructor and changeable through setters. No
 * totals are computed here: totalPrincipal is stored as given and is not checked against
 * fixAmount, liveAmount or zzbAmount.
 */
package com.peldevo.entity.product.bill;

import java.io.Serializable;

public class MyHolidayTreasureEntity implements Serializable {
    private String totalPrincipal;//已获本金
    private String earningAmount;//收益
    private String fixAmount;
    private String liveAmount;//活期天天旺已获本金
    private String picUrl;//图片地址
    private String zzbAmount;//短债吧已获本金

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTotalPrincipal() {
        return totalPrincipal;
    }

    public void setTotalPrincipal(String totalPrincipal) {
        this.totalPrincipal = totalPrincipal;
    }

    public String getEarningAmount() {
        return earningAmount;
    }

    public void setEarningAmount(String earningAmount) {
        this.earningAmount = earningAmount;
    }

    public String getFixAmount() {
        return fixAmount;
    }

    public void setFixAmount(String fixAmount) {
        this.fixAmount = fixAmount;
    }

    public String getLiveAmount() {
        return liveAmount;
    }

    public void setLiveAmount(String liveAmount) {
        this.liveAmount = liveAmount;
    }

    public String getZzbAmount() {
        return zzbAmount;
    }

    public void setZzbAmount(String zzbAmount) {
        this.zzbAmount = zzbAmount;
    }

    /**
     * Assigns the arguments in declaration order. Because all six are Strings, swapping two of
     * them, say liveAmount and zzbAmount, still compiles and stores them crosswise. With no
     * no-argument constructor, every instance needs all six values up front.
     */
    public MyHolidayTreasureEntity(String totalPrincipal, String earningAmount, String fixAmount, String liveAmount,String picUrl, String zzbAmount) {
        this.totalPrincipal = totalPrincipal;
        this.earningAmount = earningAmount;
        this.fixAmount = fixAmount;
        this.liveAmount = liveAmount;
        this.picUrl =picUrl;
        this.zzbAmount = zzbAmount;
    }

    @Override
    public String toString() {
        // Prints all six fields single-quoted and in declaration order; a null amount shows as
        // 'null'.
        return "MyHolidayTreasureEntity{" +
                "totalPrincipal='" + totalPrincipal + '\'' +
                ", earningAmount='" + earningAmount + '\'' +
                ", fixAmount='" + fixAmount + '\'' +
                ", liveAmount='" + liveAmount + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", zzbAmount='" + zzbAmount + '\'' +
                '}';
    }
}
