/*
 * Holds one account as three strings, accNo, accRealName and thirdAccId; none of them is checked
 * or formatted here.
 */
package com.peldevo.entity.bank;

public class ThirdAliPay {
    private String accNo;
    private String accRealName;
    private String thirdAccId;

    public ThirdAliPay() {
    }

    /**
     * Argument order is accNo, accRealName, thirdAccId, which differs from ThirdBankCard, where
     * thirdAccId comes first.
     */
    public ThirdAliPay(String accNo, String accRealName, String thirdAccId) {
        this.accNo = accNo;
        this.accRealName = accRealName;
        this.thirdAccId = thirdAccId;
    }

    public String getThirdAccId() {
        return thirdAccId;
    }

    public void setThirdAccId(String thirdAccId) {
        this.thirdAccId = thirdAccId;
    }

    public String getAccNo() {
        return accNo;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public String getAccRealName() {
        return accRealName;
    }

    public void setAccRealName(String accRealName) {
        this.accRealName = accRealName;
    }

    /**
     * Prints accNo and accRealName in full, so any log of this object contains them.
     */
    @Override
    public String toString() {
        return "ThirdAliPay{" +
                "accNo='" + accNo + '\'' +
                ", accRealName='" + accRealName + '\'' +
                ", thirdAccId='" + thirdAccId + '\'' +
                '}';
    }
}
