/*
 * Wraps a response made of a code, a message and a list of BankEntity items; the code and message
 * are kept as strings and nothing here interprets them.
 */
package com.peldevo.entity.bank;

import java.util.List;

public class ResultBankList {
    private String code;
    private String message;
    private List<BankEntity> data;
    public ResultBankList(String code, String message, List<BankEntity> data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }
    public ResultBankList() {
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

    public List<BankEntity> getData() {
        return data;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes made through the caller's
     * reference appear in getData and toString.
     */
    public void setData(List<BankEntity> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ResultBankList{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
