/*
 * Two read-only string fields, name and idCard, each with a getter only.
 */
package com.peldevo.entity.authentication;

/**
 * 实名认证详情：姓名与身份证号
 */
public class ResultAuthenticationSucceed1 {

    private String name;
    private String idCard;

    public String getName() {
        return name;
    }

    public String getIdCard() {
        return idCard;
    }
}
