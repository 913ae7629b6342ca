/*
 * Holds display data for one savings product listing as a Serializable bean built through its
 * implicit no-argument constructor and setters. Every field is a String, including amounts,
 * counts, rates and the hot-sale flag, so nothing here parses or checks numbers. toString reports
 * the thirteen listing fields but leaves out type, discount and cashearning.
 */
package com.peldevo.entity.product.bill;

import java.io.Serializable;

public class HolidayTreasure implements Serializable{
	/**
	 * No constructor is declared, so Java provides the no-argument one, and every field stays null
	 * until its setter runs.
	 */
	private String fixName;
	private String code;
	private String fixDesc;
	private String picUrl;//产品图片 
	private String fixDays;//锁定期
	/**
	 * The minimum and maximum totals are separate Strings, and nothing here ensures the minimum
	 * does not exceed the maximum.
	 */
	private String minTotalAmount;
	private String maxTotalAmount;
	/**
	 * Kept as text even though it counts subscribed shares, so a caller adding to it must parse it
	 * first.
	 */
	private String isSaled;//已认购份数（首次显示0）
	private String earning;//预期年化 
	private String hotFlag;//热销标识返回0普通，返回1热销
	private String scale;//月七日年
	/**
	 * backWuyou and maxWuyou pass through their accessors unchanged and are never read by any
	 * other method here.
	 */
	private String backWuyou;
	private String maxWuyou;
	
	/**
	 * type, discount and cashearning have accessors but are absent from toString, so logged output
	 * never shows them.
	 */
	private String type;
	private String discount;
	private String cashearning;//预期收益(活期产品使用)
	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getDiscount() {
		return discount;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public String getCashearning() {
		return cashearning;
	}
	public void setCashearning(String cashearning) {
		this.cashearning = cashearning;
	}
	@Override
	public String toString() {
		// Concatenates the listing fields in declaration order with single-quoted values; a field
		// that was never set prints as 'null'.
		return "HolidayTreasure{" +
				"fixName='" + fixName + '\'' +
				", code='" + code + '\'' +
				", fixDesc='" + fixDesc + '\'' +
				", picUrl='" + picUrl + '\'' +
				", fixDays='" + fixDays + '\'' +
				", minTotalAmount='" + minTotalAmount + '\'' +
				", maxTotalAmount='" + maxTotalAmount + '\'' +
				", isSaled='" + isSaled + '\'' +
				", earning='" + earning + '\'' +
				", hotFlag='" + hotFlag + '\'' +
				", scale='" + scale + '\'' +
				", backWuyou='" + backWuyou + '\'' +
				", maxWuyou='" + maxWuyou + '\'' +
				'}';
	}

	public String getMaxWuyou() {
		return maxWuyou;
	}

	public void setMaxWuyou(String maxWuyou) {
		this.maxWuyou = maxWuyou;
	}

	public String getBackWuyou() {
		return backWuyou;
	}
	
	public void setBackWuyou(String backWuyou) {
		this.backWuyou = backWuyou;
	}


	public String getScale() {
		return scale;
	}
	public void setScale(String scale) {
		this.scale = scale;
	}
	public String getHotFlag() {
		return hotFlag;
	}
	public void setHotFlag(String hotFlag) {
		this.hotFlag = hotFlag;
	}
	public String getFixName() {
		return fixName;
	}
	public void setFixName(String fixName) {
		this.fixName = fixName;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getFixDesc() {
		return fixDesc;
	}
	public void setFixDesc(String fixDesc) {
		this.fixDesc = fixDesc;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public String getFixDays() {
		return fixDays;
	}
	public void setFixDays(String fixDays) {
		this.fixDays = fixDays;
	}
	public String getMinTotalAmount() {
		return minTotalAmount;
	}
	public void setMinTotalAmount(String minTotalAmount) {
		this.minTotalAmount = minTotalAmount;
	}
	public String getMaxTotalAmount() {
		return maxTotalAmount;
	}
	public void setMaxTotalAmount(String maxTotalAmount) {
		this.maxTotalAmount = maxTotalAmount;
	}
	public String getIsSaled() {
		return isSaled;
	}
	public void setIsSaled(String isSaled) {
		this.isSaled = isSaled;
	}
	public String getEarning() {
		return earning;
	}
	public void setEarning(String earning) {
		this.earning = earning;
	}
	
}
