/*
 * A read-only holding record. money, interest, rate and cycle are all strings, so any arithmetic
 * or formatting has to parse them first. No field has a setter.
 */
package com.peldevo.entity.invest;

/**
 * 持有中的一笔投资：项目名、金额、预期收益、年化利率、剩余天数
 */
public class InvestEntity {

    private String investId;
    private String subjName;
    private String money;
    private String interest;
    private String rate;
    private String cycle;

    public String getInvestId() {
        return investId;
    }

    public String getSubjName() {
        return subjName;
    }

    public String getMoney() {
        return money;
    }

    public String getInterest() {
        return interest;
    }

    public String getRate() {
        return rate;
    }

    public String getCycle() {
        return cycle;
    }
}
