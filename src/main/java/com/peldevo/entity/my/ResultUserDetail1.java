/*
 * Combines a User, its ResultAccount, two counts held as Strings and the isBuyNew flag into one
 * result object.
 */
package com.peldevo.entity.my;

import com.peldevo.entity.User;

public class ResultUserDetail1 {

    private User user;
    private  ResultAccount account;
    private String  inInvestCount;
    private String  validCouponCount;
    /**
     * Public and without accessors, unlike the other fields, so it is read and written directly.
     */
    public boolean isBuyNew;

    /**
     * The two counts are both Strings and bind by position, inInvestCount before validCouponCount.
     */
    public ResultUserDetail1(User user, ResultAccount account, String inInvestCount, String validCouponCount,boolean isBuyNew) {
        this.user = user;
        this.account = account;
        this.inInvestCount = inInvestCount;
        this.validCouponCount = validCouponCount;
        this.isBuyNew = isBuyNew;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public ResultAccount getAccount() {
        return account;
    }

    public void setAccount(ResultAccount account) {
        this.account = account;
    }

    public String getInInvestCount() {
        return inInvestCount;
    }

    public void setInInvestCount(String inInvestCount) {
        this.inInvestCount = inInvestCount;
    }

    public String getValidCouponCount() {
        return validCouponCount;
    }

    public void setValidCouponCount(String validCouponCount) {
        this.validCouponCount = validCouponCount;
    }
}
