/*
 * Holds the detail view of one limited-time product entry as a Serializable bean of thirteen
 * String fields, set through the implicit no-argument constructor and setters. Nothing parses or
 * derives values, so related pairs such as totalAmount and originalTotalAmount, or fixDays and
 * days, are only as consistent as the caller makes them. toString prints eleven of the fields and
 * omits fixCode and code.
 */
package com.peldevo.entity.product.bill;

import java.io.Serializable;

public class MyHolidayLimitedDetailsEntity implements Serializable{
    private String fixName;
    private String introduction;
    private String totalAmount;
    /**
     * Stored separately from totalAmount; no method compares the two or computes either one from
     * the other.
     */
    private String originalTotalAmount;
    private String fixDays;
    /**
     * days and fixDays are independent text values, and nothing here checks that one does not
     * exceed the other.
     */
    private String days;
    private String invalidDate;
    private String startDate;
    /**
     * Free text; no method here switches on it or links it to how earningAmount or earning are
     * filled.
     */
    private String earningType;
    private String earningAmount;
    private String earning;
    private String fixCode;

    public String getFixCode() {
        return fixCode;
    }

    public void setFixCode(String fixCode) {
        this.fixCode = fixCode;
    }

    /**
     * Reads code, which is declared below these accessors; Java lets methods refer to fields
     * declared later, so the placement has no effect.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Kept separate from fixCode; each is set independently, and neither appears in toString.
     */
    private String code;
    public String getFixName() {
        return fixName;
    }

    public void setFixName(String fixName) {
        this.fixName = fixName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getOriginalTotalAmount() {
        return originalTotalAmount;
    }

    public void setOriginalTotalAmount(String originalTotalAmount) {
        this.originalTotalAmount = originalTotalAmount;
    }

    public String getFixDays() {
        return fixDays;
    }

    public void setFixDays(String fixDays) {
        this.fixDays = fixDays;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getInvalidDate() {
        return invalidDate;
    }

    public void setInvalidDate(String invalidDate) {
        this.invalidDate = invalidDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEarningType() {
        return earningType;
    }

    public void setEarningType(String earningType) {
        this.earningType = earningType;
    }

    public String getEarningAmount() {
        return earningAmount;
    }

    public void setEarningAmount(String earningAmount) {
        this.earningAmount = earningAmount;
    }

    public String getEarning() {
        return earning;
    }

    public void setEarning(String earning) {
        this.earning = earning;
    }

    @Override
    public String toString() {
        // Prints eleven fields with single-quoted values but leaves out fixCode and code, so two
        // objects that differ only in those codes log identically.
        return "MyHolidayLimitedDetailsEntity{" +
                "fixName='" + fixName + '\'' +
                ", introduction='" + introduction + '\'' +
                ", totalAmount='" + totalAmount + '\'' +
                ", originalTotalAmount='" + originalTotalAmount + '\'' +
                ", fixDays='" + fixDays + '\'' +
                ", days='" + days + '\'' +
                ", invalidDate='" + invalidDate + '\'' +
                ", startDate='" + startDate + '\'' +
                ", earningType='" + earningType + '\'' +
                ", earningAmount='" + earningAmount + '\'' +
                ", earning='" + earning + '\'' +
                '}';
    }
}
