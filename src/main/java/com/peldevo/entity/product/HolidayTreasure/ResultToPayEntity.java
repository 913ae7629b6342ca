/*
 * Pairs two string values, djbLive and wyb. An instance is built either empty and filled through
 * setters, or all at once through the two-argument constructor.
 */
package com.peldevo.entity.product.HolidayTreasure;

/**
 * Unlike the other entities in this package, it does not implement Serializable.
 */
public class ResultToPayEntity {

    private String djbLive;
    private String wyb;

    public ResultToPayEntity() {
    }

    public String getDjbLive() {
        return djbLive;
    }

    public void setDjbLive(String djbLive) {
        this.djbLive = djbLive;
    }

    public String getWyb() {
        return wyb;
    }

    public void setWyb(String wyb) {
        this.wyb = wyb;
    }

    public ResultToPayEntity(String djbLive, String wyb) {
        this.djbLive = djbLive;
        this.wyb = wyb;
    }

    @Override
    public String toString() {
        return "ResultToPayEntity{" +
                "djbLive='" + djbLive + '\'' +
                ", wyb='" + wyb + '\'' +
                '}';
    }
}
