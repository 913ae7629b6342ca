/*
 * Read-only season entry; months is a single string, so any list of months stays encoded in that
 * text.
 */
package com.peldevo.entity.product;

import java.io.Serializable;

/**
 * 房型的一个季节价：季节名与所含月份
 */
public class QuarterPrice implements Serializable {

    private String name;
    private String months;

    public String getName() {
        return name;
    }

    public String getMonths() {
        return months;
    }
}
