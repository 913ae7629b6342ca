/*
 * Describes one activity as a flat set of values: text identifiers, prices, limits and four long
 * times, with isExpired and stockNum held alongside. Instances come either empty from the
 * no-argument constructor and are then filled by setters, or from the all-values constructor. In
 * both cases every accessor just stores or returns a field, with no checks or conversion. The four
 * times are plain longs and the prices and counts are strings, so any unit or number format is
 * left to whoever fills and reads them.
 */
package com.peldevo.entity.product.activites;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime computes one from the class shape.
 * Adding, removing or retyping a field changes it, and bytes written before such a change then
 * fail to deserialize.
 */
public class ResultFragmentActivityEntity2 implements Serializable {

    private String isExpired;
    private String id;
    private String code;
    private String name;
    private String areaName;
    private String baseCode;
    private String mainUrl;
    /**
     * The time fields are primitives, so an instance never filled from data holds 0 in each rather
     * than null.
     */
    private long startTime;
    private long endTime;
    private long useStartTime;
    private long useEndTime;
    /**
     * Prices and counts are strings, so comparing them as text puts "10" before "9"; parse them
     * first for any numeric work.
     */
    private String moneyPrice;
    private String moneminPersonyPrice;
    private String maxPerson;
    private String joinUplimit;
    private String eventDays;
    private String appContentId;
    private String outHrefId;
    private String sortstockNum;
    private String addrDetail;
    private String tags;
    private String stockNum;

    /**
     * Leaves every string field null and every long at 0, for callers that fill the object through
     * setters.
     */
    public ResultFragmentActivityEntity2() {
    }

    /**
     * Copies each argument into the field of the same name. Most parameters are strings, so a
     * swapped pair still compiles, and callers must match this order exactly. isExpired is not
     * among the parameters and stays null.
     */
    public ResultFragmentActivityEntity2(String id, String code, String name, String areaName, String baseCode, String mainUrl, long startTime, long endTime, long useStartTime, long useEndTime, String moneyPrice, String moneminPersonyPrice, String maxPerson, String joinUplimit, String eventDays, String appContentId, String outHrefId, String sortstockNum, String stockstockNum, String addrDetail, String tags, String stockNum) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.areaName = areaName;
        this.baseCode = baseCode;
        this.mainUrl = mainUrl;
        this.startTime = startTime;
        this.endTime = endTime;
        this.useStartTime = useStartTime;
        this.useEndTime = useEndTime;
        this.moneyPrice = moneyPrice;
        this.moneminPersonyPrice = moneminPersonyPrice;
        this.maxPerson = maxPerson;
        this.joinUplimit = joinUplimit;
        this.eventDays = eventDays;
        this.appContentId = appContentId;
        this.outHrefId = outHrefId;
        this.sortstockNum = sortstockNum;
        this.addrDetail = addrDetail;
        this.tags = tags;
        this.stockNum = stockNum;
    }

    public String getStockNum() {
        return stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    /**
     * Returned as text, not a boolean; the class attaches no meaning to its values.
     */
    public String getIsExpired() {
        return isExpired;
    }

    public void setIsExpired(String isExpired) {
        this.isExpired = isExpired;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getUseStartTime() {
        return useStartTime;
    }

    public void setUseStartTime(long useStartTime) {
        this.useStartTime = useStartTime;
    }

    public long getUseEndTime() {
        return useEndTime;
    }

    public void setUseEndTime(long useEndTime) {
        this.useEndTime = useEndTime;
    }

    public String getMoneyPrice() {
        return moneyPrice;
    }

    public void setMoneyPrice(String moneyPrice) {
        this.moneyPrice = moneyPrice;
    }

    public String getMoneminPersonyPrice() {
        return moneminPersonyPrice;
    }

    public void setMoneminPersonyPrice(String moneminPersonyPrice) {
        this.moneminPersonyPrice = moneminPersonyPrice;
    }

    public String getMaxPerson() {
        return maxPerson;
    }

    public void setMaxPerson(String maxPerson) {
        this.maxPerson = maxPerson;
    }

    public String getJoinUplimit() {
        return joinUplimit;
    }

    public void setJoinUplimit(String joinUplimit) {
        this.joinUplimit = joinUplimit;
    }

    public String getEventDays() {
        return eventDays;
    }

    public void setEventDays(String eventDays) {
        this.eventDays = eventDays;
    }

    public String getAppContentId() {
        return appContentId;
    }

    public void setAppContentId(String appContentId) {
        this.appContentId = appContentId;
    }

    public String getOutHrefId() {
        return outHrefId;
    }

    public void setOutHrefId(String outHrefId) {
        this.outHrefId = outHrefId;
    }

    public String getSortstockNum() {
        return sortstockNum;
    }

    public void setSortstockNum(String sortstockNum) {
        this.sortstockNum = sortstockNum;
    }

    public String getAddrDetail() {
        return addrDetail;
    }

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * Reads the same stockNum field as getStockNum, so a value set through setStockNum or
     * setstockNum is returned by both getters.
     */
    public String getstockNum() {
        return stockNum;
    }

    /**
     * Writes the same field as setStockNum, so the last call through either setter wins.
     */
    public void setstockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    @Override
    public String toString() {
        // Lists the fields from id through tags only, with long times as bare numbers (startTime=0
        // when never set) and strings in quotes (null shown as 'null'). isExpired and stockNum are
        // left out of the text.
        return "ResultFragmentActivityEntity2{" +
                "id='" + id + '\'' +
                ", code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", areaName='" + areaName + '\'' +
                ", baseCode='" + baseCode + '\'' +
                ", mainUrl='" + mainUrl + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", useStartTime=" + useStartTime +
                ", useEndTime=" + useEndTime +
                ", moneyPrice='" + moneyPrice + '\'' +
                ", moneminPersonyPrice='" + moneminPersonyPrice + '\'' +
                ", maxPerson='" + maxPerson + '\'' +
                ", joinUplimit='" + joinUplimit + '\'' +
                ", eventDays='" + eventDays + '\'' +
                ", appContentId='" + appContentId + '\'' +
                ", outHrefId='" + outHrefId + '\'' +
                ", sortstockNum='" + sortstockNum + '\'' +
                ", addrDetail='" + addrDetail + '\'' +
                ", tags='" + tags + '\'' +
                '}';
    }
}
