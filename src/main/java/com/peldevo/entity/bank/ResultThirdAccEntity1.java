/*
 * Pairs a list of ThirdBankCard entries with a list of ThirdAliPay entries; both lists are held by
 * reference and stay null until set.
 */
package com.peldevo.entity.bank;

import java.util.List;

public class ResultThirdAccEntity1 {
    private List<ThirdBankCard> bank;
    private List<ThirdAliPay> alipay;

    public ResultThirdAccEntity1() {
    }

    /**
     * Argument order is the bank list first, then the alipay list.
     */
    public ResultThirdAccEntity1(List<ThirdBankCard> bank, List<ThirdAliPay> alipay) {
        this.bank = bank;
        this.alipay = alipay;
    }

    public List<ThirdBankCard> getBank() {
        return bank;
    }

    public void setBank(List<ThirdBankCard> bank) {
        this.bank = bank;
    }

    public List<ThirdAliPay> getAlipay() {
        return alipay;
    }

    public void setAlipay(List<ThirdAliPay> alipay) {
        this.alipay = alipay;
    }

    @Override
    public String toString() {
        return "ResultThirdAccEntity1{" +
                "bank=" + bank +
                ", alipay=" + alipay +
                '}';
    }
}
