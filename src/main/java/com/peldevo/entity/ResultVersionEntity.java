/*
 * Wraps the version payload in its data field, read through getData.
 */
package com.peldevo.entity;

/**
 * /sys/getAndroidVersion.htm 的应答
 */
public class ResultVersionEntity {

    private ResultVersionEntity1 data;

    public ResultVersionEntity1 getData() {
        return data;
    }
}
