/*
 * Holds one bank's name, code and picture address as plain mutable strings, with no validation or
 * formatting; ResultBankList carries a list of these in its data field.
 */
package com.peldevo.entity.bank;

public class BankEntity {
    private String bankName;
    private String bankCode;
    private String bankPicUrl;

    /**
     * Leaves all three fields null, for code that fills them through the setters afterwards.
     */
    public BankEntity() {
    }

    public BankEntity(String bankName, String bankCode, String bankPicUrl) {
        this.bankName = bankName;
        this.bankCode = bankCode;
        this.bankPicUrl = bankPicUrl;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankPicUrl() {
        return bankPicUrl;
    }

    public void setBankPicUrl(String bankPicUrl) {
        this.bankPicUrl = bankPicUrl;
    }

    @Override
    public String toString() {
        return "BankEntity{" +
                "bankName='" + bankName + '\'' +
                ", bankCode='" + bankCode + '\'' +
                ", bankPicUrl='" + bankPicUrl + '\'' +
                '}';
    }
}
