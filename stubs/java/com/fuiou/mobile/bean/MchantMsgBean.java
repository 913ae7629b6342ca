/* Stand-in for the FuYou payment SDK (com.fuiou.mobile), see FyPay: the merchant's order. */
package com.fuiou.mobile.bean;

public class MchantMsgBean {
	private String orderId;
	private String key;
	private String mchntCd;
	private String amt;
	private String userId;
	private String cardNo;
	private String iDcardType;
	private String iDNo;
	private String userName;
	private String backUrl;
	private String payType;

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	public void setMchntCd(String mchntCd) {
		this.mchntCd = mchntCd;
	}

	public String getMchntCd() {
		return mchntCd;
	}

	public void setAmt(String amt) {
		this.amt = amt;
	}

	public String getAmt() {
		return amt;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setIDcardType(String iDcardType) {
		this.iDcardType = iDcardType;
	}

	public void setIDNo(String iDNo) {
		this.iDNo = iDNo;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setBackUrl(String backUrl) {
		this.backUrl = backUrl;
	}

	public String getBackUrl() {
		return backUrl;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}
}
