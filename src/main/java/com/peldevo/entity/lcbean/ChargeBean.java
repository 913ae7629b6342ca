/*
 * Groups the fields of a charge request as public Strings with no behavior or validation. They
 * cover the order number, the payer's name and id details, card, amount, backUrl, signature and
 * version.
 */
package com.peldevo.entity.lcbean;

import java.io.Serializable;

public class ChargeBean implements Serializable {

    public String orderNo;
    public String name;
    public String cardNo;
    public String idNo;
    public String thirdId;

    public String userId;


    public String sign;
    public String money;
    public String backUrl;
    public String type;
    public String version;
    public String signType;
    public String idType;


}
