/*
 * Carries principal, earning and amount figures, plus creation and out times with their
 * descriptions, all as strings. The one constructor takes twelve values in a fixed order that
 * differs from the field declaration order, so arguments must be matched against the parameter
 * list, not the fields. No no-argument constructor is declared, so an instance can only be built
 * by passing all twelve values; setters can change any of them afterwards.
 */
package com.peldevo.entity.product.HolidayTreasure;

import java.io.Serializable;

public class HolidayEarningsEntity implements Serializable{
    /**
     * Not among the constructor parameters, so it stays null until setFlowId is called.
     */
    private String flowId;
    private String totalPrincipal;

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getTotalPrincipal() {
        return totalPrincipal;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateDesc() {
        return createDesc;
    }

    public void setCreateDesc(String createDesc) {
        this.createDesc = createDesc;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public String getOutDesc() {
        return outDesc;
    }

    public void setOutDesc(String outDesc) {
        this.outDesc = outDesc;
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOutTotalPrincipal() {
        return outTotalPrincipal;
    }

    public void setOutTotalPrincipal(String outTotalPrincipal) {
        this.outTotalPrincipal = outTotalPrincipal;
    }

    public String getOutAmount() {
        return outAmount;
    }

    public void setOutAmount(String outAmount) {
        this.outAmount = outAmount;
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

    public String getSysAmount() {
        return sysAmount;
    }

    public void setSysAmount(String sysAmount) {
        this.sysAmount = sysAmount;
    }

    /**
     * Every amount field here is a String. This class does no parsing, rounding or range check, so
     * callers must convert the values before comparing or adding them.
     */
    private String earningAmount;
    private String amount;
    private String outTotalPrincipal;
    private String outAmount;
    private String fixAmount;
    private String liveAmount;
    private String sysAmount;

    /**
     * Assigns parameters straight to fields in this order: totalPrincipal, earningAmount, amount,
     * outTotalPrincipal, outAmount, then the four time and description values, then fixAmount,
     * liveAmount and sysAmount. Because every parameter is a String, two swapped amounts still
     * compile and are stored under the wrong names.
     */
    public HolidayEarningsEntity(String totalPrincipal, String earningAmount, String amount, String outTotalPrincipal, String outAmount, String createTime, String createDesc, String outTime, String outDesc, String fixAmount, String liveAmount, String sysAmount) {
        this.totalPrincipal = totalPrincipal;
        this.earningAmount = earningAmount;
        this.amount = amount;
        this.outTotalPrincipal = outTotalPrincipal;
        this.outAmount = outAmount;
        this.createTime = createTime;
        this.createDesc = createDesc;
        this.outTime = outTime;
        this.outDesc = outDesc;
        this.fixAmount = fixAmount;
        this.liveAmount = liveAmount;
        this.sysAmount = sysAmount;
    }

    /**
     * Times are held as plain strings, and this class enforces no format on them.
     */
    private String createTime;
    private String createDesc;
    private String outTime;
    private String outDesc;

    @Override
    public String toString() {
        // Follows the constructor's parameter order and puts each value in single quotes, so a
        // null field prints as 'null'.
        return "HolidayEarningsEntity{" +
                "totalPrincipal='" + totalPrincipal + '\'' +
                ", earningAmount='" + earningAmount + '\'' +
                ", amount='" + amount + '\'' +
                ", outTotalPrincipal='" + outTotalPrincipal + '\'' +
                ", outAmount='" + outAmount + '\'' +
                ", createTime='" + createTime + '\'' +
                ", createDesc='" + createDesc + '\'' +
                ", outTime='" + outTime + '\'' +
                ", outDesc='" + outDesc + '\'' +
                ", fixAmount='" + fixAmount + '\'' +
                ", liveAmount='" + liveAmount + '\'' +
                '}';
    }
}
