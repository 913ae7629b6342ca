/*
 * Carries a trade number, a goods name and a payable price, all as strings, so the price is never
 * parsed or rounded here.
 */
package com.peldevo.entity.djb;

public class DjbPayInfo {
    private String tradeNo;
    private String goodsName;
    private String payablePrice;

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPayablePrice() {
        return payablePrice;
    }

    public void setPayablePrice(String payablePrice) {
        this.payablePrice = payablePrice;
    }

    /**
     * This is the only constructor, so every instance is created with all three values given, in
     * the order tradeNo, goodsName, payablePrice.
     */
    public DjbPayInfo(String tradeNo, String goodsName, String payablePrice) {
        this.tradeNo = tradeNo;
        this.goodsName = goodsName;
        this.payablePrice = payablePrice;
    }

    @Override
    public String toString() {
        return "DjbPayInfo{" +
                "tradeNo='" + tradeNo + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", payablePrice='" + payablePrice + '\'' +
                '}';
    }
}
