/*
 * A Serializable bean holding one limited-time product entry as seven String fields, filled
 * through the implicit no-argument constructor and setters and all printed by toString.
 */
package com.peldevo.entity.product.bill;

import java.io.Serializable;

public class MyHolidayLimiteEntity implements Serializable {
    /**
     * An identifier kept as text; nothing here parses it or enforces uniqueness.
     */
    private String id;
    private String fixName;
    private String fixCode;
    private String fixDays;
    /**
     * A date kept as text, so comparing it with the current date requires the caller to parse it
     * in its producer's format.
     */
    private String invalidDate;
    /**
     * An amount kept as text, such as "1000.00", so any arithmetic needs parsing first.
     */
    private String totalAmount;
    private String introduction;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFixName() {
        return fixName;
    }

    public void setFixName(String fixName) {
        this.fixName = fixName;
    }

    public String getFixCode() {
        return fixCode;
    }

    public void setFixCode(String fixCode) {
        this.fixCode = fixCode;
    }

    public String getFixDays() {
        return fixDays;
    }

    public void setFixDays(String fixDays) {
        this.fixDays = fixDays;
    }

    public String getInvalidDate() {
        return invalidDate;
    }

    public void setInvalidDate(String invalidDate) {
        this.invalidDate = invalidDate;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    @Override
    public String toString() {
        // Lists all seven fields in declaration order with single-quoted values; an unset field
        // prints as 'null'.
        return "MyHolidayLimiteEntity{" +
                "id='" + id + '\'' +
                ", fixName='" + fixName + '\'' +
                ", fixCode='" + fixCode + '\'' +
                ", fixDays='" + fixDays + '\'' +
                ", invalidDate='" + invalidDate + '\'' +
                ", totalAmount='" + totalAmount + '\'' +
                ", introduction='" + introduction + '\'' +
                '}';
    }
}
