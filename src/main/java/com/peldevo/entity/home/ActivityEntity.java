/*
 * Holds one activity record as a Serializable bean: identity (id, code, name), area name, an image
 * URL, a time window, price, capacity and stock. Values go in through the fifteen-argument
 * constructor or the setters and come out through the getters. No method checks or derives
 * anything, so every field holds exactly what the caller last set.
 */
package com.peldevo.entity.home;

import java.io.Serializable;

public class ActivityEntity implements Serializable {

	private int id;
	private String code;
	private String name;
	private String areaName;
	private String mainUrl;
	/**
	 * startTime and endTime are raw longs, while startTimeStr and endTimeStr below are separate
	 * strings. No setter updates one from the other, so a caller that changes a long must also set
	 * the matching string, or the two will disagree.
	 */
	private long startTime;
	private long endTime;
	
	private String activityDays;
	/**
	 * The day count and the price are kept as text, not numbers, so any arithmetic on them must
	 * parse them first.
	 */
	private String moneyPrice;
	private String houseDesc;
	private int maxPerson;
	private String features;
	private int stockNum;
	
	
	private String startTimeStr;
	private String endTimeStr;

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
	public String getActivityDays() {
		return activityDays;
	}
	public void setActivityDays(String activityDays) {
		this.activityDays = activityDays;
	}
	public String getMoneyPrice() {
		return moneyPrice;
	}
	public void setMoneyPrice(String moneyPrice) {
		this.moneyPrice = moneyPrice;
	}
	public String getHouseDesc() {
		return houseDesc;
	}
	public void setHouseDesc(String houseDesc) {
		this.houseDesc = houseDesc;
	}
	public int getMaxPerson() {
		return maxPerson;
	}
	public void setMaxPerson(int maxPerson) {
		this.maxPerson = maxPerson;
	}
	public String getFeatures() {
		return features;
	}
	public void setFeatures(String features) {
		this.features = features;
	}
	public int getStockNum() {
		return stockNum;
	}
	public void setStockNum(int stockNum) {
		this.stockNum = stockNum;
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
	/**
	 * Assigns the arguments to fields in declaration order. maxPerson and stockNum are both int
	 * and the two time longs sit next to each other, so swapping two arguments of the same type
	 * still compiles.
	 */
	public ActivityEntity(int id, String code, String name, String areaName,
			String mainUrl, long startTime, long endTime, String activityDays,
			String moneyPrice, String houseDesc, int maxPerson,
			String features, int stockNum, String startTimeStr,
			String endTimeStr) {
		super();
		this.id = id;
		this.code = code;
		this.name = name;
		this.areaName = areaName;
		this.mainUrl = mainUrl;
		this.startTime = startTime;
		this.endTime = endTime;
		this.activityDays = activityDays;
		this.moneyPrice = moneyPrice;
		this.houseDesc = houseDesc;
		this.maxPerson = maxPerson;
		this.features = features;
		this.stockNum = stockNum;
		this.startTimeStr = startTimeStr;
		this.endTimeStr = endTimeStr;
	}
	/**
	 * Leaves every int and long at 0 and every String at null.
	 */
	public ActivityEntity() {
		super();
	}
	/**
	 * Wraps String fields in single quotes and prints numbers bare, so a null String shows as
	 * 'null'.
	 */
	@Override
	public String toString() {
		return "ActivityEntity{" +
				"id=" + id +
				", code='" + code + '\'' +
				", name='" + name + '\'' +
				", areaName='" + areaName + '\'' +
				", mainUrl='" + mainUrl + '\'' +
				", startTime=" + startTime +
				", endTime=" + endTime +
				", activityDays='" + activityDays + '\'' +
				", moneyPrice='" + moneyPrice + '\'' +
				", houseDesc='" + houseDesc + '\'' +
				", maxPerson=" + maxPerson +
				", features='" + features + '\'' +
				", stockNum=" + stockNum +
				", startTimeStr='" + startTimeStr + '\'' +
				", endTimeStr='" + endTimeStr + '\'' +
				'}';
	}

	
}
