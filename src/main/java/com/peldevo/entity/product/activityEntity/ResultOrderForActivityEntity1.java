/*
 * Carries the outcome of a successful activity order as a Serializable holder: order identity and
 * statuses, the amount due, product details and purchase counts. Nineteen of its twenty-two fields
 * are filled together by the single constructor, while joinUplimit, prdEndTime and prdStartTime
 * are filled only through their setters. Every value is stored exactly as passed in, and no method
 * parses, validates or derives anything, so callers own the formats of the status and time
 * strings. Because a constructor is declared, Java supplies no no-argument one, so every instance
 * is built with all nineteen values at once.
 */
package com.peldevo.entity.product.activityEntity;

import java.io.Serializable;

/**
 * 活动下单成功的结果
 */
public class ResultOrderForActivityEntity1 implements Serializable {

    /**
     * Primitive int, so it cannot hold null, and unlike the String fields toString prints it
     * unquoted, e.g. userId=42.
     */
    private int userId;                     /**用户编号*/
    private String orderNo;                 /**订单编号*/
    private String orderType;               /**订单类型*/
    /**
     * Stored as a binary double, so a decimal amount such as 0.1 is held only approximately;
     * toString uses Java's double formatting, so 99.5 prints as payablePrice=99.5 and 100 as
     * payablePrice=100.0.
     */
    private double payablePrice;            /**应付金额*/
    /**
     * The three status fields are free-form Strings, and nothing here checks them against a fixed
     * set of codes, so any caller comparing them must use the exact same text.
     */
    private String orderStatus;             /**订单状态*/
    private String payStatus;               /**支付状态*/
    private String auditStatus;             /**审核状态*/
    /**
     * Both times are kept as text rather than date types, so ordering or date arithmetic needs the
     * caller to parse them in whatever format produced them.
     */
    private String startTimeStr;            /**开始时间字符串*/
    private String createTime;              /**创建时间*/
    private String prdCode;                 /**产品编号*/
    private String prdName;                 /**产品名称*/
    /**
     * prdNum and personNum are independent primitive counts, with no check here that either is
     * positive or that they relate to each other.
     */
    private int prdNum;                     /**购买份数*/
    private int personNum;                  /**参加人数*/
    private String prdPicUrl;               /**产品图片*/
    private String baseId;                  /**产品类型*/
    /**
     * Taken as-is from the constructor; nothing here recomputes this day count as time passes.
     */
    private int curRemainDays;              /**产品周期*/
    private String baseCode;                /**产品编号*/
    private String baseName;                /**产品名称*/
    private String buyTips;                 /**购买说明*/
    /**
     * Held as a String even though it describes a limit, so a caller must parse it before
     * comparing a purchase count against it.
     */
    private String joinUplimit;             /**单次份额上限*/
    /**
     * prdEndTime and prdStartTime are not constructor parameters, so they stay null until their
     * setters run, and toString does not print them.
     */
    private String prdEndTime;             /**产品结束时间*/

    private String prdStartTime;             /**开始时间*/


    public String getJoinUplimit() {
        return joinUplimit;
    }

    public void setJoinUplimit(String joinUplimit) {
        this.joinUplimit = joinUplimit;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public double getPayablePrice() {
        return payablePrice;
    }

    public void setPayablePrice(double payablePrice) {
        this.payablePrice = payablePrice;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPrdCode() {
        return prdCode;
    }

    public void setPrdCode(String prdCode) {
        this.prdCode = prdCode;
    }

    public String getPrdName() {
        return prdName;
    }

    public void setPrdName(String prdName) {
        this.prdName = prdName;
    }

    public int getPrdNum() {
        return prdNum;
    }

    public void setPrdNum(int prdNum) {
        this.prdNum = prdNum;
    }

    public int getPersonNum() {
        return personNum;
    }

    public void setPersonNum(int personNum) {
        this.personNum = personNum;
    }

    public String getPrdPicUrl() {
        return prdPicUrl;
    }

    public void setPrdPicUrl(String prdPicUrl) {
        this.prdPicUrl = prdPicUrl;
    }

    public int getCurRemainDays() {
        return curRemainDays;
    }

    public void setCurRemainDays(int curRemainDays) {
        this.curRemainDays = curRemainDays;
    }

    public String getBaseCode() {
        return baseCode;
    }

    public void setBaseCode(String baseCode) {
        this.baseCode = baseCode;
    }

    public String getBaseName() {
        return baseName;
    }

    public void setBaseName(String baseName) {
        this.baseName = baseName;
    }

    public String getBuyTips() {
        return buyTips;
    }

    public void setBuyTips(String buyTips) {
        this.buyTips = buyTips;
    }

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public String getPrdStartTime() {
        return prdStartTime;
    }

    public void setPrdStartTime(String prdStartTime) {
        this.prdStartTime = prdStartTime;
    }

    public String getPrdEndTime() {
        return prdEndTime;
    }

    public void setPrdEndTime(String prdEndTime) {
        this.prdEndTime = prdEndTime;
    }

    /**
     * Assigns the nineteen arguments to their same-named fields. Since most parameters are
     * Strings, swapping two of them, say orderStatus and payStatus, still compiles and silently
     * stores each value in the other field.
     */
    public ResultOrderForActivityEntity1(int userId, String orderNo, String orderType,
                                         double payablePrice, String orderStatus, String payStatus, String auditStatus,
                                         String startTimeStr, String createTime, String prdCode, String prdName,
                                         int prdNum, int personNum, String prdPicUrl, String baseId, int curRemainDays,
                                         String baseCode, String baseName, String buyTips) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.orderType = orderType;
        this.payablePrice = payablePrice;
        this.orderStatus = orderStatus;
        this.payStatus = payStatus;
        this.auditStatus = auditStatus;
        this.startTimeStr = startTimeStr;
        this.createTime = createTime;
        this.prdCode = prdCode;
        this.prdName = prdName;
        this.prdNum = prdNum;
        this.personNum = personNum;
        this.prdPicUrl = prdPicUrl;
        this.baseId = baseId;
        this.curRemainDays = curRemainDays;
        this.baseCode = baseCode;
        this.baseName = baseName;
        this.buyTips = buyTips;
    }

    @Override
    public String toString() {
        // Builds a debug string from the nineteen constructor fields only, quoting String values
        // and leaving numbers bare. A null String prints as orderNo='null', which reads
        // differently from an empty value, orderNo=''.
        return "ResultOrderForActivityEntity1{" +
                "userId=" + userId +
                ", orderNo='" + orderNo + '\'' +
                ", orderType='" + orderType + '\'' +
                ", payablePrice=" + payablePrice +
                ", orderStatus='" + orderStatus + '\'' +
                ", payStatus='" + payStatus + '\'' +
                ", auditStatus='" + auditStatus + '\'' +
                ", startTimeStr='" + startTimeStr + '\'' +
                ", createTime='" + createTime + '\'' +
                ", prdCode='" + prdCode + '\'' +
                ", prdName='" + prdName + '\'' +
                ", prdNum=" + prdNum +
                ", personNum=" + personNum +
                ", prdPicUrl='" + prdPicUrl + '\'' +
                ", baseId='" + baseId + '\'' +
                ", curRemainDays=" + curRemainDays +
                ", baseCode='" + baseCode + '\'' +
                ", baseName='" + baseName + '\'' +
                ", buyTips='" + buyTips + '\'' +
                '}';
    }
}
