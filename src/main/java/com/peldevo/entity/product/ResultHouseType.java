/*
 * Describes one house type through nine String values (base id, code, name, size, url, id, maximum
 * persons, bed description and an assort description id) plus a list of QuarterPrice entries. It
 * offers an empty constructor for filling through setters and a ten-argument constructor that sets
 * every field at once.
 */
package com.peldevo.entity.product;

import java.io.Serializable;
import java.util.List;

public class ResultHouseType implements Serializable {
    /**
     * Leaves every field null, including quarterPriceList, so callers iterating the prices must
     * check for null first.
     */
    public ResultHouseType() {}

    /**
     * Parameters follow the order baseId, houseCode, houseName, houseSize, houseUrl, houseId,
     * maxPerson, bedDesc, assortDescId, quarterPriceList. The first nine are all Strings, so two
     * swapped arguments compile and store values under the wrong names. The list is kept by
     * reference.
     */
    public ResultHouseType(String baseId, String houseCode, String houseName, String houseSize, String houseUrl, String houseId, String maxPerson, String bedDesc, String assortDescId, List<QuarterPrice> quarterPriceList) {
        this.baseId = baseId;
        this.houseCode = houseCode;
        this.houseName = houseName;
        this.houseSize = houseSize;
        this.houseUrl = houseUrl;
        this.houseId = houseId;
        this.maxPerson = maxPerson;
        this.bedDesc = bedDesc;
        this.assortDescId = assortDescId;
        this.quarterPriceList = quarterPriceList;
    }

    private String baseId;

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public String getHouseCode() {
        return houseCode;
    }

    public void setHouseCode(String houseCode) {
        this.houseCode = houseCode;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getHouseSize() {
        return houseSize;
    }

    public void setHouseSize(String houseSize) {
        this.houseSize = houseSize;
    }

    public String getHouseUrl() {
        return houseUrl;
    }

    public void setHouseUrl(String houseUrl) {
        this.houseUrl = houseUrl;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getMaxPerson() {
        return maxPerson;
    }

    public void setMaxPerson(String maxPerson) {
        this.maxPerson = maxPerson;
    }

    public String getBedDesc() {
        return bedDesc;
    }

    public void setBedDesc(String bedDesc) {
        this.bedDesc = bedDesc;
    }

    public String getAssortDescId() {
        return assortDescId;
    }

    public void setAssortDescId(String assortDescId) {
        this.assortDescId = assortDescId;
    }

    public List<QuarterPrice> getQuarterPriceList() {
        return quarterPriceList;
    }

    public void setQuarterPriceList(List<QuarterPrice> quarterPriceList) {
        this.quarterPriceList = quarterPriceList;
    }

    private String houseCode;
    private String houseName;
    private String houseSize;
    private String houseUrl;
    private String houseId;
    /**
     * The maximum number of persons is held as text, so turning it into a number needs a parse
     * that can fail on null or non-digit input.
     */
    private String maxPerson;
    private String bedDesc;
    private String assortDescId;
    /**
     * Stored as given, so null and an empty list stay distinct. The getter returns the same list
     * object, so edits made through it change this instance.
     */
    private List<QuarterPrice> quarterPriceList;
    @Override
    public String toString() {
        return "ResultHouseType{" +
                "baseId='" + baseId + '\'' +
                ", houseCode='" + houseCode + '\'' +
                ", houseName='" + houseName + '\'' +
                ", houseSize='" + houseSize + '\'' +
                ", houseUrl='" + houseUrl + '\'' +
                ", houseId='" + houseId + '\'' +
                ", maxPerson='" + maxPerson + '\'' +
                ", bedDesc='" + bedDesc + '\'' +
                ", assortDescId='" + assortDescId + '\'' +
                ", quarterPriceList=" + quarterPriceList +
                '}';
    }
}
