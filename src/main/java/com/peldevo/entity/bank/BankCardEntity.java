/*
 * Maps one row of the ORMLite table bankcard to a Java object. Each annotated field becomes a
 * column named after the field, so renaming a field renames its column. When ORMLite reads a row
 * it builds the instance through the no-argument constructor and then sets the fields. The id is
 * the primary key and is never generated, so a caller must set it before creating the row; every
 * other column accepts null. The class is also Serializable, and ResultBankListEntity1, which is
 * Serializable too, holds lists of it.
 */
package com.peldevo.entity.bank;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "bankcard")
public class BankCardEntity implements Serializable {
    /**
     * Primary key supplied by the caller rather than generated; the column is non-null and unique,
     * so a null or repeated id cannot be stored.
     */
    @DatabaseField(canBeNull = false,id = true, unique = true)
    private Long id;
    @DatabaseField(canBeNull = true)
    private String bankName;
    @DatabaseField(canBeNull = true)
    private String bankCode;
    @DatabaseField(canBeNull = true)
    private String iconPath;
    @DatabaseField(canBeNull = true)
    private String accessPlatform;
    @DatabaseField(canBeNull = true)
    private String cardType;
    @DatabaseField(canBeNull = true)
    private String thirdBankCode;


    /**
     * ORMLite needs this empty constructor to create an instance before it sets the columns read
     * from a row.
     */
    public BankCardEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getAccessPlatform() {
        return accessPlatform;
    }

    public void setAccessPlatform(String accessPlatform) {
        this.accessPlatform = accessPlatform;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getThirdBankCode() {
        return thirdBankCode;
    }

    public void setThirdBankCode(String thirdBankCode) {
        this.thirdBankCode = thirdBankCode;
    }

    /**
     * Stores the seven values in field order with no checks, so any of them may be null here even
     * though id must be set before the row is persisted.
     */
    public BankCardEntity(Long id, String bankName, String bankCode, String iconPath, String accessPlatform, String cardType, String thirdBankCode) {
        this.id = id;
        this.bankName = bankName;
        this.bankCode = bankCode;
        this.iconPath = iconPath;
        this.accessPlatform = accessPlatform;
        this.cardType = cardType;
        this.thirdBankCode = thirdBankCode;
    }

    @Override
    public String toString() {
        return "BankCardEntity{" +
                "id=" + id +
                ", bankName='" + bankName + '\'' +
                ", bankCode='" + bankCode + '\'' +
                ", iconPath='" + iconPath + '\'' +
                ", accessPlatform='" + accessPlatform + '\'' +
                ", cardType='" + cardType + '\'' +
                ", thirdBankCode='" + thirdBankCode + '\'' +
                '}';
    }
}
