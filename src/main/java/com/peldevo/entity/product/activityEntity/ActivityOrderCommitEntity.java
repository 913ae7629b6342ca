/*
 * Gathers the values of an activity order as eighteen string fields, each with a plain getter and
 * setter that store or return it unchanged. The sixteen-argument constructor fills all fields but
 * eventAddr and isIdcard, which stay null until their setters run. The no-argument constructor
 * leaves everything null. No value is parsed or checked, so numbers and times keep whatever text
 * format the supplier used.
 */
package com.peldevo.entity.product.activityEntity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding, removing or retyping a field changes the computed
 * one, and previously serialized bytes no longer deserialize.
 */
public class ActivityOrderCommitEntity implements Serializable {
    private String code;
    private String name;
    private String areaName;
    private String baseCode;
    private String mainUrl;
    private String moneyPrice;
    private String joinUplimit;
    private String tags;
    private String eventDays;
    private String descId;
    private String sortNum;
    private String stockNum;
    private String addrDetail;
    private String startTimeStr;
    private String endTimeStr;
    private String maxPerson;
    private String eventAddr;
    /**
     * Kept as text rather than a boolean. It is outside both the constructor and the toString
     * output, so it must be set separately and does not appear in printed text.
     */
    private String isIdcard;

    public String getIsIdcard() {
        return isIdcard;
    }

    public void setIsIdcard(String isIdcard) {
        this.isIdcard = isIdcard;
    }

    /**
     * Leaves all eighteen fields null, for callers that fill them by setter.
     */
    public ActivityOrderCommitEntity() {
    }

    /**
     * Assigns its sixteen string arguments to the same-named fields in order. Since all share one
     * type, a swapped pair compiles, so callers must keep this order. eventAddr and isIdcard are
     * not parameters and stay null.
     */
    public ActivityOrderCommitEntity(String code, String name, String areaName, String baseCode, String mainUrl, String moneyPrice, String joinUplimit, String tags, String eventDays, String descId, String sortNum, String stockNum, String addrDetail, String startTimeStr,String endTimeStr, String maxPerson) {
        this.code = code;
        this.name = name;
        this.areaName = areaName;
        this.baseCode = baseCode;
        this.mainUrl = mainUrl;
        this.moneyPrice = moneyPrice;
        this.joinUplimit = joinUplimit;
        this.tags = tags;
        this.eventDays = eventDays;
        this.descId = descId;
        this.sortNum = sortNum;
        this.stockNum = stockNum;
        this.addrDetail = addrDetail;
        this.startTimeStr = startTimeStr;
        this.endTimeStr = endTimeStr;
        this.maxPerson = maxPerson;
    }

    @Override
    public String toString() {
        // Prints seventeen fields with each value quoted and null shown as 'null', for example
        // eventAddr='null' right after the sixteen-argument constructor; isIdcard is not included.
        return "ActivityOrderCommitEntity{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", areaName='" + areaName + '\'' +
                ", baseCode='" + baseCode + '\'' +
                ", mainUrl='" + mainUrl + '\'' +
                ", moneyPrice='" + moneyPrice + '\'' +
                ", joinUplimit='" + joinUplimit + '\'' +
                ", tags='" + tags + '\'' +
                ", eventDays='" + eventDays + '\'' +
                ", descId='" + descId + '\'' +
                ", sortNum='" + sortNum + '\'' +
                ", stockNum='" + stockNum + '\'' +
                ", addrDetail='" + addrDetail + '\'' +
                ", startTimeStr='" + startTimeStr + '\'' +
                ", endTimeStr='" + endTimeStr + '\'' +
                ", maxPerson='" + maxPerson + '\'' +
                ", eventAddr='" + eventAddr + '\'' +
                '}';
    }

    /**
     * eventAddr can only be set through this setter, since neither constructor takes it.
     */
    public String getEventAddr() {
        return eventAddr;
    }

    public void setEventAddr(String eventAddr) {
        this.eventAddr = eventAddr;
    }

    public String getMaxPerson() {
        return maxPerson;
    }

    public void setMaxPerson(String maxPerson) {
        this.maxPerson = maxPerson;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getBaseCode() {
        return baseCode;
    }

    public void setBaseCode(String baseCode) {
        this.baseCode = baseCode;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    public void setMainUrl(String mainUrl) {
        this.mainUrl = mainUrl;
    }

    public String getMoneyPrice() {
        return moneyPrice;
    }

    public void setMoneyPrice(String moneyPrice) {
        this.moneyPrice = moneyPrice;
    }

    public String getJoinUplimit() {
        return joinUplimit;
    }

    public void setJoinUplimit(String joinUplimit) {
        this.joinUplimit = joinUplimit;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getEventDays() {
        return eventDays;
    }

    public void setEventDays(String eventDays) {
        this.eventDays = eventDays;
    }

    public String getDescId() {
        return descId;
    }

    public void setDescId(String descId) {
        this.descId = descId;
    }

    /**
     * Returned as text; the class does not relate it to stockNum or maxPerson.
     */
    public String getSortNum() {
        return sortNum;
    }

    public void setSortNum(String sortNum) {
        this.sortNum = sortNum;
    }

    public String getStockNum() {
        return stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public String getAddrDetail() {
        return addrDetail;
    }

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }

    /**
     * Returns the start time as the supplied text; nothing here parses it or checks it against
     * endTimeStr.
     */
    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }
}
