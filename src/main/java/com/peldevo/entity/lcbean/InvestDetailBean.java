/*
 * Holds one investment record as public, typed fields: money and couponValue are ints, interest
 * and rate are doubles, and the two times stay Strings.
 */
package com.peldevo.entity.lcbean;

import java.io.Serializable;

public class InvestDetailBean implements Serializable {


    public long investId;
    public int status;
    public String investTime;
    public int money;
    public double interest;
    public int couponValue;
    public  String name;

    public  String subjName;
    public double rate;

    public String repayTime;

}
