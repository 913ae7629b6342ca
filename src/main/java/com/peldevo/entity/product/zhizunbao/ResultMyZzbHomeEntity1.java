/*
 * Holds an amount string alongside a list of ResultMyZzbHomeEntity2 entries, and serves as the
 * data payload of ResultMyZzbHomeEntity.
 */
package com.peldevo.entity.product.zhizunbao;

import java.util.List;

/**
 * 至尊宝-我的至尊宝-首页
 */
public class ResultMyZzbHomeEntity1 {
    private String amount;
    private List<ResultMyZzbHomeEntity2> list;


    /**
     * amount is stored apart from the list, so it is never recomputed from the entries. The list
     * reference is kept as given.
     */
    public ResultMyZzbHomeEntity1(String amount, List<ResultMyZzbHomeEntity2> list) {
        this.amount = amount;
        this.list = list;
    }

    public ResultMyZzbHomeEntity1() {
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public List<ResultMyZzbHomeEntity2> getList() {
        return list;
    }

    public void setList(List<ResultMyZzbHomeEntity2> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "ResultMyZzbHomeEntity1{" +
                "amount='" + amount + '\'' +
                ", list=" + list +
                '}';
    }
}
