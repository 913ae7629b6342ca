/*
 * Read-only record of one invited friend with five string fields and getters only; amount and time
 * stay text, and userType is a string code, so callers must parse or compare them as strings.
 */
package com.peldevo.entity.my;

import java.io.Serializable;

/**
 * 一位邀请来的好友：id、类型（"0" 已注册 / "1" 已投资）、说明（隐去中间四位的手机号）、累计投资、注册时间
 */
public class MyGeneralizeListResult3 implements Serializable {

    private String id;
    private String userType;
    private String desc;
    private String amount;
    private String time;

    public String getId() {
        return id;
    }

    public String getUserType() {
        return userType;
    }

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
