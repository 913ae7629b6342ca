/*
 * Pairs a live value with a minimum amount, both stored as text. Neither field is parsed or
 * range-checked here.
 */
package com.peldevo.entity.sys;

/**
 * @类描述 易班信息。特殊情况呢
 */
public class ResultLive1 {
    private String live;

    /**
     * A money amount held as a String; convert it before comparing, because string order puts
     * "100" before "20".
     */
    private String minMoney;

    public ResultLive1() {
    }

    public ResultLive1(String live, String minMoney) {
        this.live = live;
        this.minMoney = minMoney;
    }

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public String getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(String minMoney) {
        this.minMoney = minMoney;
    }

    @Override
    public String toString() {
        return "ResultLive1{" +
                "live='" + live + '\'' +
                ", minMoney='" + minMoney + '\'' +
                '}';
    }
}
