/*
 * Holds the account's inviter code, which has a getter but no setter.
 */
package com.peldevo.entity;

/**
 * 登录账号信息，以 JSON 存于偏好设置（AccountService）
 */
public class AccountData {

    private String inviterCode;

    public String getInviterCode() {
        return inviterCode;
    }
}
