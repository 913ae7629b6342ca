/*
 * Holds the login or register reply, whose data is a single string.
 */
package com.peldevo.entity.time;

/**
 * 登录、注册的应答：data 为登录令牌
 */
public class ResultUser {

    private String data;

    public String getData() {
        return data;
    }
}
