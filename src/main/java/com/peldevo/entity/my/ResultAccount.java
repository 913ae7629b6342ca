/*
 * Holds an account summary as ten Strings, set all at once through a single constructor. The
 * fields cover the balance, the two frozen amounts, charge and cash totals, invested and
 * in-investment money, interest figures and an investment count. No no-argument constructor
 * exists, so every instance must be built with all ten values. Setters can replace any of them
 * later.
 */
package com.peldevo.entity.my;

public class ResultAccount {
    /**
     * Every amount here is text, so summing or comparing them needs conversion first. A null
     * passed to the constructor stays null.
     */
    private String balance ;
    private String freezeInvest ;
    private String freezeCash ;
    private String charge ;
    private String cash ;
    private String investedMoney ;
    private String inInvestMoney ;
    private String repaidInt ;
    private String intBearing ;
    private String investCount ;

    /**
     * All ten parameters are Strings and bind by position. The call must list them in declared
     * field order, balance first and investCount last. A swapped pair, such as charge and cash,
     * still compiles and stores each value in the wrong field.
     */
    public ResultAccount(String balance, String freezeInvest, String freezeCash, String charge, String cash, String investedMoney, String inInvestMoney, String repaidInt, String intBearing, String investCount) {
        this.balance = balance;
        this.freezeInvest = freezeInvest;
        this.freezeCash = freezeCash;
        this.charge = charge;
        this.cash = cash;
        this.investedMoney = investedMoney;
        this.inInvestMoney = inInvestMoney;
        this.repaidInt = repaidInt;
        this.intBearing = intBearing;
        this.investCount = investCount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getFreezeInvest() {
        return freezeInvest;
    }

    public void setFreezeInvest(String freezeInvest) {
        this.freezeInvest = freezeInvest;
    }

    public String getFreezeCash() {
        return freezeCash;
    }

    public void setFreezeCash(String freezeCash) {
        this.freezeCash = freezeCash;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getInvestedMoney() {
        return investedMoney;
    }

    public void setInvestedMoney(String investedMoney) {
        this.investedMoney = investedMoney;
    }

    public String getInInvestMoney() {
        return inInvestMoney;
    }

    public void setInInvestMoney(String inInvestMoney) {
        this.inInvestMoney = inInvestMoney;
    }

    public String getRepaidInt() {
        return repaidInt;
    }

    public void setRepaidInt(String repaidInt) {
        this.repaidInt = repaidInt;
    }

    public String getIntBearing() {
        return intBearing;
    }

    public void setIntBearing(String intBearing) {
        this.intBearing = intBearing;
    }

    public String getInvestCount() {
        return investCount;
    }

    public void setInvestCount(String investCount) {
        this.investCount = investCount;
    }
}
