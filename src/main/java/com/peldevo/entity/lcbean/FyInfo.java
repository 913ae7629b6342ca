/*
 * Serializable pair of reply strings with getters and setters; keeping responseCode as text
 * preserves leading zeros in a code such as 0000.
 */
package com.peldevo.entity.lcbean;

import java.io.Serializable;

/**
 * 富友支付的应答：响应码（0000 为成功）与响应描述
 */
public class FyInfo implements Serializable {

    private String responseCode;
    private String responseMsg;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }
}
