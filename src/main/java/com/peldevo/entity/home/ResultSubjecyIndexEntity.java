/*
 * Wraps the response payload in data, a ResultSubjecyIndexEntity1 returned by getData.
 */
package com.peldevo.entity.home;

/**
 * /joy/subject/index.json 的应答
 */
public class ResultSubjecyIndexEntity {

    private ResultSubjecyIndexEntity1 data;

    public ResultSubjecyIndexEntity1 getData() {
        return data;
    }
}
