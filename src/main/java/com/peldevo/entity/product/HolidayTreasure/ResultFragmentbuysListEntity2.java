/*
 * Describes one entry through seven values: an id, name, introduction, code, total amount, day
 * count and invalid date, each a String. Only the default constructor exists, so all seven start
 * null and are filled through setters.
 */
package com.peldevo.entity.product.HolidayTreasure;

import java.io.Serializable;

public class ResultFragmentbuysListEntity2 implements Serializable{
    private String id;
    private String fixName;
    private String introduction;
    private String fixCode;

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

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getFixCode() {
        return fixCode;
    }

    public void setFixCode(String fixCode) {
        this.fixCode = fixCode;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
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

    /**
     * The amount, day count and date arrive as text. Nothing here checks that they parse as
     * numbers or dates, so consumers must handle null or malformed values.
     */
    private String totalAmount;
    private String fixDays;
    private String invalidDate;

    @Override
    public String toString() {
        // Wraps each of the seven values in single quotes, so an id of 5 prints as id='5' and a
        // null one as id='null'.
        return "ResultFragmentbuysListEntity2{" +
                "id='" + id + '\'' +
                ", fixName='" + fixName + '\'' +
                ", introduction='" + introduction + '\'' +
                ", fixCode='" + fixCode + '\'' +
                ", totalAmount='" + totalAmount + '\'' +
                ", fixDays='" + fixDays + '\'' +
                ", invalidDate='" + invalidDate + '\'' +
                '}';
    }
}
