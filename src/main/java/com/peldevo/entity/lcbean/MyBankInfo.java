/*
 * Holds a card number, a bank name and an int type code as public fields.
 */
package com.peldevo.entity.lcbean;

import java.io.Serializable;

public class MyBankInfo implements Serializable {

    public String cardNo;
    public String bank;
    public int type;

}
