/*
 * Holds the descriptive fields of one product group: an id, project name, nick name, year and
 * price descriptions, base code, buy tips and an info link, all Strings, plus a list of sub URLs.
 * An instance can start empty and be filled by setters, or be built whole through the
 * nine-argument constructor.
 */
package com.peldevo.entity.product;

import java.io.Serializable;
import java.util.List;

public class ResultProductGroup implements Serializable{

    private String id;
    private String prdProjectName;
    private String nickName;
    private String yearDesc;
    private String priceDesc;
    private String baseCode;
    private String buyTips;
    private String infoHref;
    /**
     * A list of strings kept by reference, so null and empty are distinct. The getter hands back
     * the same list, so changes made through it affect this object.
     */
    private List<String> subUrl;

    /**
     * Every field, including subUrl, starts null.
     */
    public ResultProductGroup() {
    }

    /**
     * Takes id first and subUrl last. The eight String parameters in between can be swapped
     * without a compile error, which stores values under the wrong fields.
     */
    public ResultProductGroup(String id, String prdProjectName, String nickName, String yearDesc, String priceDesc, String baseCode, String buyTips, String infoHref, List<String> subUrl) {
        this.id = id;
        this.prdProjectName = prdProjectName;
        this.nickName = nickName;
        this.yearDesc = yearDesc;
        this.priceDesc = priceDesc;
        this.baseCode = baseCode;
        this.buyTips = buyTips;
        this.infoHref = infoHref;
        this.subUrl = subUrl;
    }

    public String getInfoHref() {
        return infoHref;
    }

    public void setInfoHref(String infoHref) {
        this.infoHref = infoHref;
    }

    public String getPrdProjectName() {
        return prdProjectName;
    }

    public void setPrdProjectName(String prdProjectName) {
        this.prdProjectName = prdProjectName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getYearDesc() {
        return yearDesc;
    }

    public void setYearDesc(String yearDesc) {
        this.yearDesc = yearDesc;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public String getBaseCode() {
        return baseCode;
    }

    public void setBaseCode(String baseCode) {
        this.baseCode = baseCode;
    }

    public String getBuyTips() {
        return buyTips;
    }

    public void setBuyTips(String buyTips) {
        this.buyTips = buyTips;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getSubUrl() {
        return subUrl;
    }

    public void setSubUrl(List<String> subUrl) {
        this.subUrl = subUrl;
    }

    @Override
    public String toString() {
        // Quotes each string field, while subUrl prints bare through the list's own toString.
        return "ResultProductGroup{" +
                "id='" + id + '\'' +
                ", prdProjectName='" + prdProjectName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", yearDesc='" + yearDesc + '\'' +
                ", priceDesc='" + priceDesc + '\'' +
                ", baseCode='" + baseCode + '\'' +
                ", buyTips='" + buyTips + '\'' +
                ", infoHref='" + infoHref + '\'' +
                ", subUrl=" + subUrl +
                '}';
    }
}
