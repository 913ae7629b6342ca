/*
 * Carries one event record in twenty-three fields: codes and names, an image URL, start and end
 * times held both as longs and as strings, a text price, integer limits, ids, sort order and
 * stock, an address, and two string flags. Values enter through the full constructor or the
 * setters and leave unchanged through the getters. No method validates ranges or keeps the long
 * and string time fields in step, so callers must set both.
 */
package com.peldevo.entity.home;

import java.io.Serializable;

/**
 * 首页活动
 */
public class EventEntity implements Serializable {

    private int id;
    private String code;
    private String name;
    private String areaName;
    private String baseCode;
    private String mainUrl;
    private long startTime;
    private long endTime;
    /**
     * The price is text, so parse it before doing arithmetic.
     */
    private String moneyPrice;
    /**
     * joinUplimit and maxPerson are separate ints with no check between them, and both start at 0
     * when the default constructor is used.
     */
    private int joinUplimit;
    private int maxPerson;
    private String tags;
    /**
     * eventDays is an int here, unlike the activityDays String in ActivityEntity.
     */
    private int eventDays;
    /**
     * appContentId, outHrefId and descId are plain ints. An unset one reads 0, since an int cannot
     * be null.
     */
    private int appContentId;
    private int outHrefId;
    private int descId;
    /**
     * No method here compares or sorts by sortNum; it is only stored.
     */
    private int sortNum;
    private int stockNum;
    private String addrDetail;
    private String startTimeStr;
    private String endTimeStr;
    /**
     * isSetup and enabled are Strings, not booleans, so checks on them must compare text, and an
     * unset value is null.
     */
    private String isSetup;
    private String enabled;

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public String getMoneyPrice() {
        return moneyPrice;
    }

    public void setMoneyPrice(String moneyPrice) {
        this.moneyPrice = moneyPrice;
    }

    public int getJoinUplimit() {
        return joinUplimit;
    }

    public void setJoinUplimit(int joinUplimit) {
        this.joinUplimit = joinUplimit;
    }

    public int getMaxPerson() {
        return maxPerson;
    }

    public void setMaxPerson(int maxPerson) {
        this.maxPerson = maxPerson;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getEventDays() {
        return eventDays;
    }

    public void setEventDays(int eventDays) {
        this.eventDays = eventDays;
    }

    public int getAppContentId() {
        return appContentId;
    }

    public void setAppContentId(int appContentId) {
        this.appContentId = appContentId;
    }

    public int getOutHrefId() {
        return outHrefId;
    }

    public void setOutHrefId(int outHrefId) {
        this.outHrefId = outHrefId;
    }

    public int getDescId() {
        return descId;
    }

    public void setDescId(int descId) {
        this.descId = descId;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public String getAddrDetail() {
        return addrDetail;
    }

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }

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

    public String getIsSetup() {
        return isSetup;
    }

    public void setIsSetup(String isSetup) {
        this.isSetup = isSetup;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    /**
     * Takes all twenty-three fields in declaration order. The six int parameters from eventDays to
     * stockNum sit side by side, as do joinUplimit and maxPerson, so transposing two of them
     * compiles silently. Match any call against the field order above.
     */
    public EventEntity(int id, String code, String name, String areaName,
                       String baseCode, String mainUrl, long startTime, long endTime,
                       String moneyPrice, int joinUplimit, int maxPerson, String tags,
                       int eventDays, int appContentId, int outHrefId, int descId,
                       int sortNum, int stockNum, String addrDetail, String startTimeStr,
                       String endTimeStr, String isSetup, String enabled) {
        super();
        this.id = id;
        this.code = code;
        this.name = name;
        this.areaName = areaName;
        this.baseCode = baseCode;
        this.mainUrl = mainUrl;
        this.startTime = startTime;
        this.endTime = endTime;
        this.moneyPrice = moneyPrice;
        this.joinUplimit = joinUplimit;
        this.maxPerson = maxPerson;
        this.tags = tags;
        this.eventDays = eventDays;
        this.appContentId = appContentId;
        this.outHrefId = outHrefId;
        this.descId = descId;
        this.sortNum = sortNum;
        this.stockNum = stockNum;
        this.addrDetail = addrDetail;
        this.startTimeStr = startTimeStr;
        this.endTimeStr = endTimeStr;
        this.isSetup = isSetup;
        this.enabled = enabled;
    }

    /**
     * Leaves every number at 0, including the time longs, and every String at null.
     */
    public EventEntity() {
        super();
    }

    /**
     * Prints all twenty-three fields in declaration order and quotes the Strings, so a null one
     * shows as 'null'.
     */
    @Override
    public String toString() {
        return "EventEntity{" +
                "id=" + id +
                ", code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", areaName='" + areaName + '\'' +
                ", baseCode='" + baseCode + '\'' +
                ", mainUrl='" + mainUrl + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", moneyPrice='" + moneyPrice + '\'' +
                ", joinUplimit=" + joinUplimit +
                ", maxPerson=" + maxPerson +
                ", tags='" + tags + '\'' +
                ", eventDays=" + eventDays +
                ", appContentId=" + appContentId +
                ", outHrefId=" + outHrefId +
                ", descId=" + descId +
                ", sortNum=" + sortNum +
                ", stockNum=" + stockNum +
                ", addrDetail='" + addrDetail + '\'' +
                ", startTimeStr='" + startTimeStr + '\'' +
                ", endTimeStr='" + endTimeStr + '\'' +
                ", isSetup='" + isSetup + '\'' +
                ", enabled='" + enabled + '\'' +
                '}';
    }
}
