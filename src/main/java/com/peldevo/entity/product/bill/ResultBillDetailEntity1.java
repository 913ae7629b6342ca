/*
 * Holds one bill entry's details as a plain mutable holder. Every value is a String except the
 * step list, and each getter and setter reads or writes its field directly. toString renders all
 * sixteen fields for logging. No method parses, checks or derives anything, so whatever text a
 * caller sets is returned unchanged.
 */
package com.peldevo.entity.product.bill;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so an instance starts with every field null
 * and is filled through the setters.
 */
public class ResultBillDetailEntity1 {
	private String id;
	private String djbId;
	private String userId;
	private String orderNo;
	private String accType;
	private String useType;
	private String optType;
	/**
	 * The three amount fields are independent strings; no method here computes one from the others
	 * or checks that they agree.
	 */
	private String beforeAmount;
	private String useAmount;
	private String leftAmount;
	private String occDate;
	private String img;
	private String desc;
	/**
	 * The getter and setter pass the same list reference straight through without copying, so
	 * edits a caller makes to that list show through this object.
	 */
	private List<ProcessStep> processList;
	private String symbol;
	private String invalidTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDjbId() {
		return djbId;
	}

	public void setDjbId(String djbId) {
		this.djbId = djbId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getAccType() {
		return accType;
	}

	public void setAccType(String accType) {
		this.accType = accType;
	}

	public String getUseType() {
		return useType;
	}

	public void setUseType(String useType) {
		this.useType = useType;
	}

	public String getOptType() {
		return optType;
	}

	public void setOptType(String optType) {
		this.optType = optType;
	}

	public String getBeforeAmount() {
		return beforeAmount;
	}

	public void setBeforeAmount(String beforeAmount) {
		this.beforeAmount = beforeAmount;
	}

	public String getUseAmount() {
		return useAmount;
	}

	public void setUseAmount(String useAmount) {
		this.useAmount = useAmount;
	}

	public String getLeftAmount() {
		return leftAmount;
	}

	public void setLeftAmount(String leftAmount) {
		this.leftAmount = leftAmount;
	}

	public String getOccDate() {
		return occDate;
	}

	public void setOccDate(String occDate) {
		this.occDate = occDate;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public List<ProcessStep> getProcessList() {
		return processList;
	}

	public void setProcessList(List<ProcessStep> processList) {
		this.processList = processList;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public String getInvalidTime() {
		return invalidTime;
	}

	public void setInvalidTime(String invalidTime) {
		this.invalidTime = invalidTime;
	}

	/**
	 * Null fields print as the text null, inside quotes for the strings (e.g. id='null').
	 * processList is rendered by the list's own toString and prints a bare null when unset.
	 */
	@Override
	public String toString() {
		return "ResultBillDetailEntity1{" +
				"id='" + id + '\'' +
				", djbId='" + djbId + '\'' +
				", userId='" + userId + '\'' +
				", orderNo='" + orderNo + '\'' +
				", accType='" + accType + '\'' +
				", useType='" + useType + '\'' +
				", optType='" + optType + '\'' +
				", beforeAmount='" + beforeAmount + '\'' +
				", useAmount='" + useAmount + '\'' +
				", leftAmount='" + leftAmount + '\'' +
				", occDate='" + occDate + '\'' +
				", img='" + img + '\'' +
				", desc='" + desc + '\'' +
				", processList=" + processList +
				", symbol='" + symbol + '\'' +
				", invalidTime='" + invalidTime + '\'' +
				'}';
	}
}
