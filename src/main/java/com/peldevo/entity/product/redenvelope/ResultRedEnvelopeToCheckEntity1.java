/*
 * Read-only coupon record of six strings with getters only; value and both limits stay text and
 * are not parsed here, and validTime and invalidTime give the two ends of the validity period as
 * strings.
 */
package com.peldevo.entity.product.redenvelope;

import java.io.Serializable;

/**
 * 红包：面值、产品期限下限（天）、投资金额下限、有效期
 */
public class ResultRedEnvelopeToCheckEntity1 implements Serializable {

    private String id;
    private String value;
    private String limitCycle;
    private String limitMoney;
    private String validTime;
    private String invalidTime;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public String getLimitCycle() {
        return limitCycle;
    }

    public String getLimitMoney() {
        return limitMoney;
    }

    public String getValidTime() {
        return validTime;
    }

    public String getInvalidTime() {
        return invalidTime;
    }
}
