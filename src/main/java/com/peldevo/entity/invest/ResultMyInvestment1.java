/*
 * A read-only investment row with three string fields. LLRechargeAdapter shows mobile, money with
 * a yuan suffix, and investTime.
 */
package com.peldevo.entity.invest;

/**
 * 项目的一笔投资：投资人（隐去中间四位的手机号）、金额、时间
 */
public class ResultMyInvestment1 {

    private String mobile;
    private String money;
    private String investTime;

    public String getMobile() {
        return mobile;
    }

    public String getMoney() {
        return money;
    }

    public String getInvestTime() {
        return investTime;
    }
}
