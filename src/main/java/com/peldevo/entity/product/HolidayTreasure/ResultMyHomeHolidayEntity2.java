/*
 * Holds four string values named fix, top, live and zzb. It is built only through the
 * four-argument constructor, since no default constructor is declared.
 */
package com.peldevo.entity.product.HolidayTreasure;

import java.io.Serializable;

public class ResultMyHomeHolidayEntity2 implements Serializable{
    private String fix;
    private String top;

    public String getFix() {
        return fix;
    }

    public void setFix(String fix) {
        this.fix = fix;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    /**
     * Takes fix, top, live and zzb in that order. All four are Strings, so a wrong order compiles
     * without complaint, and none of them is checked for null or format.
     */
    public ResultMyHomeHolidayEntity2(String fix, String top, String live, String zzb) {
        this.fix = fix;
        this.top = top;
        this.live = live;
        this.zzb = zzb;
    }

    private String live;

    public String getZzb() {
        return zzb;
    }

    public void setZzb(String zzb) {
        this.zzb = zzb;
    }

    private String zzb;
    @Override
    public String toString() {
        // Quotes each value, so a null field shows as 'null'.
        return "ResultMyHomeHolidayEntity2{" +
                "fix='" + fix + '\'' +
                ", top='" + top + '\'' +
                ", live='" + live + '\'' +
                ", zzb='" + zzb + '\'' +
                '}';
    }
}
