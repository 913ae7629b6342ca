/*
 * Wraps the user index reply; the user detail is reached through getData.
 */
package com.peldevo.entity.my;

/**
 * /joy/user/index.json 的应答
 */
public class ResultUserDetail {

    private ResultUserDetail1 data;

    public ResultUserDetail1 getData() {
        return data;
    }
}
