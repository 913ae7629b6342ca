/*
 * Holds one bank entry as four strings: thirdAccId, accNo, accRealName and icon. These are the
 * same three fields as ThirdAliPay plus icon. ResultThirdAccEntity1 keeps a list of these under
 * bank.
 */
package com.peldevo.entity.bank;

public class ThirdBankCard {
    private String thirdAccId;
    private String accNo;
    private String accRealName;
    private String icon;

    public ThirdBankCard() {
    }

    /**
     * Arguments run thirdAccId, accNo, accRealName, icon; all are strings, so a wrong order
     * compiles without notice.
     */
    public ThirdBankCard(String thirdAccId, String accNo, String accRealName, String icon) {
        this.thirdAccId = thirdAccId;
        this.accNo = accNo;
        this.accRealName = accRealName;
        this.icon = icon;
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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getThirdAccId() {
        return thirdAccId;
    }

    public void setThirdAccId(String thirdAccId) {
        this.thirdAccId = thirdAccId;
    }

    /**
     * Prints every field, including accNo and accRealName in full.
     */
    @Override
    public String toString() {
        return "ThirdBankCard{" +
                "thirdAccId='" + thirdAccId + '\'' +
                ", accNo='" + accNo + '\'' +
                ", accRealName='" + accRealName + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
