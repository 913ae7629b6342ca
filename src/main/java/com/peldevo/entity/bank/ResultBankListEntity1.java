/*
 * Groups BankCardEntity rows into a debit list and a credit list, alongside a list of
 * ThirdPayEntity items, as one Serializable value. Every list starts null with the no-argument
 * constructor and is replaced as a whole by its setter.
 */
package com.peldevo.entity.bank;

import java.io.Serializable;
import java.util.List;

public class ResultBankListEntity1 implements Serializable {
    private List<BankCardEntity> debitCardList;
    private List<BankCardEntity> creditCardList;
    private List<ThirdPayEntity> thirdPayList;

    public ResultBankListEntity1() {
    }

    public List<BankCardEntity> getDebitCardList() {
        return debitCardList;
    }

    public void setDebitCardList(List<BankCardEntity> debitCardList) {
        this.debitCardList = debitCardList;
    }

    public List<BankCardEntity> getCreditCardList() {
        return creditCardList;
    }

    public void setCreditCardList(List<BankCardEntity> creditCardList) {
        this.creditCardList = creditCardList;
    }

    /**
     * Order is debit list, credit list, then third-pay list; the first two share a type, so
     * swapping them compiles without any error.
     */
    public ResultBankListEntity1(List<BankCardEntity> debitCardList, List<BankCardEntity> creditCardList, List<ThirdPayEntity> thirdPayList) {
        this.debitCardList = debitCardList;
        this.creditCardList = creditCardList;
        this.thirdPayList = thirdPayList;
    }

    public List<ThirdPayEntity> getThirdPayList() {
        return thirdPayList;
    }

    public void setThirdPayList(List<ThirdPayEntity> thirdPayList) {
        this.thirdPayList = thirdPayList;
    }

    /**
     * Lists print through their own toString, so each BankCardEntity shows all its columns, and a
     * null list prints as null.
     */
    @Override
    public String toString() {
        return "ResultBankListEntity1{" +
                "debitCardList=" + debitCardList +
                ", creditCardList=" + creditCardList +
                ", thirdPayList=" + thirdPayList +
                '}';
    }
}
