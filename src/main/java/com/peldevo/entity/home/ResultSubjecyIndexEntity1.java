/*
 * Holds ten String values describing one subject record, set only through the ten-argument
 * constructor or the setters. Unlike the other entities here it does not implement Serializable.
 * Because it declares only that constructor, Java adds no no-arg one, so it cannot be created
 * empty.
 */
package com.peldevo.entity.home;

public class ResultSubjecyIndexEntity1 {

	private String subjId;
	/**
	 * The field is name, but its accessors are getSubjName and setSubjName. Bean tools that go by
	 * getters therefore see a property called subjName, not name.
	 */
	private String name;
	private String rate;
	private String cycle;
	/**
	 * The money amounts and the rate are Strings, so parse them before comparing or computing.
	 */
	private String money;
	private String collMoney;
	private String status;
	private String baseMoney;
	private String type;
	private String repayTime;
	
	public String getSubjId() {
		return subjId;
	}
	public void setSubjId(String subjId) {
		this.subjId = subjId;
	}
	public String getSubjName() {
		return name;
	}
	public void setSubjName(String subjName) {
		this.name = subjName;
	}
	public String getRate() {
		return rate;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}
	public String getCycle() {
		return cycle;
	}
	public void setCycle(String cycle) {
		this.cycle = cycle;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getCollMoney() {
		return collMoney;
	}
	public void setCollMoney(String collMoney) {
		this.collMoney = collMoney;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getBaseMoney() {
		return baseMoney;
	}
	public void setBaseMoney(String baseMoney) {
		this.baseMoney = baseMoney;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getRepayTime() {
		return repayTime;
	}
	public void setRepayTime(String repayTime) {
		this.repayTime = repayTime;
	}
	/**
	 * The subjName argument is stored into name, and the rest map one to one onto same-named
	 * fields. All ten are Strings, so the compiler cannot catch two swapped arguments.
	 */
	public ResultSubjecyIndexEntity1(String subjId, String subjName,
			String rate, String cycle, String money, String collMoney,
			String status, String baseMoney, String type, String repayTime) {
		super();
		this.subjId = subjId;
		this.name = subjName;
		this.rate = rate;
		this.cycle = cycle;
		this.money = money;
		this.collMoney = collMoney;
		this.status = status;
		this.baseMoney = baseMoney;
		this.type = type;
		this.repayTime = repayTime;
	}
	@Override
	public String toString() {
		return "ResultSubjecyIndexEntity1{subjId='" + subjId + "', subjName='"
				+ name + "', rate='" + rate + "', cycle='" + cycle + "', money='"
				+ money + "', collMoney='" + collMoney + "', status='" + status
				+ "', baseMoney='" + baseMoney + "', type='" + type
				+ "', repayTime='" + repayTime + "'}";
	}
	
	
}
