/*
 * Wraps the authentication detail in its data field, reached through getData.
 */
package com.peldevo.entity.authentication;

/**
 * /user/usrAuthenticationDetail.htm 的应答
 */
public class ResultAuthenticationSucceed {

    private ResultAuthenticationSucceed1 data;

    public ResultAuthenticationSucceed1 getData() {
        return data;
    }
}
