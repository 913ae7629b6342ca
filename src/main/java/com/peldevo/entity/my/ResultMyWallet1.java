/*
 * Holds wallet figures under the names wuyou, coin, coupon, djb, djbLive, djbFix, djbZzb and cash,
 * plus cardNum, all as Strings. An instance comes either from the nine-argument constructor or
 * from the empty one followed by setters.
 */
package com.peldevo.entity.my;

/*
我的
*/

public class ResultMyWallet1 {
	private String wuyou;
	private String coin;
	private String coupon;
	private String djb;
	private String djbLive ;
	private String djbFix ;
	private String cardNum;
	private String djbZzb;
	private String cash;

	/**
	 * Parameters bind by position in field order, wuyou first and cash last. Because all nine are
	 * Strings, a swapped pair still compiles and stores each value in the wrong field.
	 */
	public ResultMyWallet1(String wuyou, String coin, String coupon, String djb,String djbLive, String djbFix, String cardNum, String djbZzb, String cash) {
		this.wuyou = wuyou;
		this.coin = coin;
		this.coupon = coupon;
		this.djb = djb;
		this.djbLive = djbLive;
		this.djbFix = djbFix;
		this.cardNum = cardNum;
		this.djbZzb = djbZzb;
		this.cash = cash;
	}

	public String getCash() {
		return cash;
	}

	public void setCash(String cash) {
		this.cash = cash;
	}

	public String getWuyou() {
		return wuyou;
	}
	public void setWuyou(String wuyou) {
		this.wuyou = wuyou;
	}
	public String getCoin() {
		return coin;
	}
	public void setCoin(String coin) {
		this.coin = coin;
	}
	public String getCoupon() {
		return coupon;
	}
	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}
	public String getDjb() {
		return djb;
	}
	public void setDjb(String djb) {
		this.djb = djb;
	}
    public String getDjbLive() {
        return djbLive;
    }

    public void setDjbLive(String djbLive) {
        this.djbLive = djbLive;
    }

    public String getDjbFix() {
        return djbFix;
    }

    public void setDjbFix(String djbFix) {
        this.djbFix = djbFix;
    }
    public String getCardNum() {
		return cardNum;
	}
	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}

	/**
	 * Leaves every field null, so each value must be set before it is read.
	 */
	public ResultMyWallet1() {
	}

    public String getDjbZzb() {
        return djbZzb;
    }

    public void setDjbZzb(String djbZzb) {
        this.djbZzb = djbZzb;
    }

    @Override
	public String toString() {
		// Quotes each field, so a field that was never set prints as 'null'.
		return "ResultMyWallet1{" +
				"wuyou='" + wuyou + '\'' +
				", coin='" + coin + '\'' +
				", coupon='" + coupon + '\'' +
				", djb='" + djb + '\'' +
				", djbLive='" + djbLive + '\'' +
				", djbFix='" + djbFix + '\'' +
				", cardNum='" + cardNum + '\'' +
				", djbZzb='" + djbZzb + '\'' +
				", cash='" + cash + '\'' +
				'}';
	}
}
