/*
 * Read-only record of three strings; amount and time are not parsed here, so callers format or
 * convert them, and Serializable lets it be put into an Intent or Bundle.
 */
package com.peldevo.entity.my;

import java.io.Serializable;

/**
 * 一条获奖（或推广）记录：说明、金额、时间
 */
public class ResultMySpreadList1 implements Serializable {

    private String desc;
    private String amount;
    private String time;

    public String getDesc() {
        return desc;
    }

    public String getAmount() {
        return amount;
    }

    public String getTime() {
        return time;
    }
}
