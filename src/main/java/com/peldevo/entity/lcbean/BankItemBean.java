/*
 * Describes one bank by id, name and four limit strings, and turns two of those limits into a
 * display sentence.
 */
package com.peldevo.entity.lcbean;

import java.io.Serializable;

public class BankItemBean implements Serializable {

    private static final long serialVersionUID = -2681270670737279297L;

    public int id;

    public String name;

    public String onceLimit;
    public String dateLimit;
    public String monthLimit;
    public String dateCountLimit;


    /*
    * 单笔支付限额100万，单日支付限额50万。
    * */
    public String getLimitContent() {
        // Inserts the raw strings with no checks: onceLimit "100" and dateLimit "50" give 100万 and
        // 50万, and a null limit appears as the text "null".
        return "单笔支付限额" + onceLimit + "万，单日支付限额" + dateLimit + "万";
    }

}
