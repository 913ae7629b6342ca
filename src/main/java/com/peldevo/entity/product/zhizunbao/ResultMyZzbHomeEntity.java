/*
 * Wraps a code, a message and a ResultMyZzbHomeEntity1 payload into one Serializable response
 * object. It can be built in one call, or built empty and filled through setters.
 */
package com.peldevo.entity.product.zhizunbao;

import java.io.Serializable;

/**
 * 至尊宝-我的至尊宝-首页
 */
public class ResultMyZzbHomeEntity implements Serializable {
    private String code;
    private String message;
    private ResultMyZzbHomeEntity1 data;


    /**
     * Stores all three values as given. The data object is kept by reference, so later changes to
     * it show through this wrapper, and toString prints it through that object's own toString.
     */
    public ResultMyZzbHomeEntity(String code, String message, ResultMyZzbHomeEntity1 data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public ResultMyZzbHomeEntity() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultMyZzbHomeEntity1 getData() {
        return data;
    }

    public void setData(ResultMyZzbHomeEntity1 data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ResultMyZzbHomeEntity{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
