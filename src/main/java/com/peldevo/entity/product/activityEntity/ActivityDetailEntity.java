/*
 * Holds the full detail of one activity as strings, plus a list of picture strings and an
 * ActivityShareVo for sharing. It is built either empty and filled by setters, or in one call by
 * the twenty-argument constructor. Accessors only store and return references, with no validation,
 * defaults or copying. Start and end times arrive already formatted as text rather than as
 * numbers.
 */
package com.peldevo.entity.product.activityEntity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so any field change alters the computed one. Serializing also
 * writes shareVo and the picUrl list, so ActivityShareVo and the list object held must both be
 * serializable, or writing throws NotSerializableException.
 */
public class ActivityDetailEntity implements Serializable {

    private String id;
    /**
     * 活动编码
     */
    private String code;

    /**
     * 活动标题
     */
    private String name;

    /**
     * 活动分类
     */
    private String areaName;

    /**
     * 活动分布区域编码
     */
    private String baseCode;

    /**
     * 活动开始时间
     */
    private String startTimeStr;

    /**
     * 活动结束时间
     */
    private String endTimeStr;

    /**
     * 活动价格
     */
    private String moneyPrice;


    /**
     * Only stored, like maxPerson and sortNum; the class never compares these limits with
     * stockNum.
     */
    private String joinUplimit;
    /**
     * 活动标签
     */
    private String tags;

    /**
     * 活动富文本内容
     */
    private String appContent;

    /**
     * 活动文本
     */
    private String desc;

    /**
     * 限购总数
     */
    private String sortNum;

    /**
     * 库存总数
     */
    private String stockNum;

    /**
     * 限购名额
     */
    private String maxPerson;

    /**
     * 活动详细地点
     */
    private String addrDetail;

    /**
     * 预约地点
     */
    private String eventAddr;

    /**
     * 是否过期
     */
    private String isExpired;

    /**
     * 图片详情
     */
    private List<String> picUrl;

    /**
     * 分享文件
     */
    private ActivityShareVo shareVo;

    /**
     * Assigns each argument to the field of the same name. With eighteen String parameters in a
     * row before picUrl and shareVo, swapping two arguments still compiles, so callers must follow
     * this order exactly.
     */
    public ActivityDetailEntity(String id, String code, String name, String areaName, String baseCode, String startTimeStr, String endTimeStr, String moneyPrice, String joinUplimit, String tags, String appContent, String desc, String sortNum, String stockNum, String maxPerson, String addrDetail, String eventAddr, String isExpired, List<String> picUrl, ActivityShareVo shareVo) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.areaName = areaName;
        this.baseCode = baseCode;
        this.startTimeStr = startTimeStr;
        this.endTimeStr = endTimeStr;
        this.moneyPrice = moneyPrice;
        this.joinUplimit = joinUplimit;
        this.tags = tags;
        this.appContent = appContent;
        this.desc = desc;
        this.sortNum = sortNum;
        this.stockNum = stockNum;
        this.maxPerson = maxPerson;
        this.addrDetail = addrDetail;
        this.eventAddr = eventAddr;
        this.isExpired = isExpired;
        this.picUrl = picUrl;
        this.shareVo = shareVo;
    }

    /**
     * Leaves every field null, including picUrl and shareVo, so code reading the list must handle
     * null rather than an empty list.
     */
    public ActivityDetailEntity() {
    }

    /**
     * A text value, not a boolean; the class attaches no meaning to it and never derives it from
     * the times.
     */
    public String getIsExpired() {
        return isExpired;
    }

    public void setIsExpired(String isExpired) {
        this.isExpired = isExpired;
    }

    public String getMaxPerson() {
        return maxPerson;
    }

    public void setMaxPerson(String maxPerson) {
        this.maxPerson = maxPerson;
    }

    public String getEventAddr() {
        return eventAddr;
    }

    public void setEventAddr(String eventAddr) {
        this.eventAddr = eventAddr;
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

    /**
     * Returns the time exactly as supplied; the class neither parses it nor checks it against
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

    public String getAppContent() {
        return appContent;
    }

    public void setAppContent(String appContent) {
        this.appContent = appContent;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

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

    /**
     * Returns the same maxPerson field as getMaxPerson. setMaxPerson and setmaxPerson both write
     * it, so the last call through either wins.
     */
    public String getmaxPerson() {
        return maxPerson;
    }

    public void setmaxPerson(String maxPerson) {
        this.maxPerson = maxPerson;
    }

    public String getAddrDetail() {
        return addrDetail;
    }

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this entity's
     * pictures too.
     */
    public List<String> getPicUrl() {
        return picUrl;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setPicUrl(List<String> picUrl) {
        this.picUrl = picUrl;
    }

    public ActivityShareVo getShareVo() {
        return shareVo;
    }

    public void setShareVo(ActivityShareVo shareVo) {
        this.shareVo = shareVo;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, with picUrl and shareVo shown through their own
        // toString. appContent is printed whole, so a long rich-text body makes a long line.
        return "ActivityDetailEntity{" +
                "id='" + id + '\'' +
                ", code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", areaName='" + areaName + '\'' +
                ", baseCode='" + baseCode + '\'' +
                ", startTimeStr='" + startTimeStr + '\'' +
                ", endTimeStr='" + endTimeStr + '\'' +
                ", moneyPrice='" + moneyPrice + '\'' +
                ", joinUplimit='" + joinUplimit + '\'' +
                ", tags='" + tags + '\'' +
                ", appContent='" + appContent + '\'' +
                ", desc='" + desc + '\'' +
                ", sortNum='" + sortNum + '\'' +
                ", stockNum='" + stockNum + '\'' +
                ", maxPerson='" + maxPerson + '\'' +
                ", addrDetail='" + addrDetail + '\'' +
                ", eventAddr='" + eventAddr + '\'' +
                ", isExpired='" + isExpired + '\'' +
                ", picUrl=" + picUrl +
                ", shareVo=" + shareVo +
                '}';
    }
}
