/*
 * Read-only record whose three fields are all strings, so money and time arrive as text and status
 * is a string code rather than a number.
 */
package com.peldevo.entity.invest;

/**
 * 提现或充值记录：金额、状态（"0" 处理中 / "1" 已完成）、时间
 */
public class ResultMyWithdrawCash1 {

    private String money;
    private String status;
    private String time;

    public String getMoney() {
        return money;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }
}
