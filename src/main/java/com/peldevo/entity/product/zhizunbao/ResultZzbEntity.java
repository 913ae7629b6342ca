/*
 * Carries one 直转包 record row, with twelve fields that are all Strings, including price, term,
 * earnings and the flags. Numbers and yes/no values therefore arrive as text, and nothing here
 * parses, validates or formats them. Getters and setters pass values straight through, and the
 * full constructor fills every field at once. toString is not overridden, so printing a list of
 * these in ResultZzb1.toString shows the default object identity rather than field values.
 */
package com.peldevo.entity.product.zhizunbao;

/**
 * 直转包:投资记录 实体
 */
public class ResultZzbEntity {

    private  String zzbName;//直转包名称
    private  String code;//编码
    private  String zzbDesc;//说明
    private  String endTime;//结束时间
    private  String zzbDays;//期限
    /**
     * A flag kept as a String; this class fixes no encoding for true or false, so compare against
     * whatever values the producer sends.
     */
    private  String hotFlag;//是否热卖
    private  String price;//价格
    private  String backWuyou;//返现或无忧
    private  String isSaled;//是否卖完
    /**
     * Per the field note, this text may contain more than one earning part, so it should not be
     * assumed to be a single number.
     */
    private  String earning;//收益(存在包含或）
    private  String second;//秒金数
    private  String isProtect;//是否开启保鲜

    public String getIsProtect() {
        return isProtect;
    }

    public void setIsProtect(String isProtect) {
        this.isProtect = isProtect;
    }

    public  String getSecond() {
        return second;
    }

    public void setSecond( String second) {
        this.second = second;
    }

    public String getZzbName() {
        return zzbName;
    }

    public void setZzbName(String zzbName) {
        this.zzbName = zzbName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getZzbDesc() {
        return zzbDesc;
    }

    public void setZzbDesc(String zzbDesc) {
        this.zzbDesc = zzbDesc;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getZzbDays() {
        return zzbDays;
    }

    public void setZzbDays(String zzbDays) {
        this.zzbDays = zzbDays;
    }

    public String getHotFlag() {
        return hotFlag;
    }

    public void setHotFlag(String hotFlag) {
        this.hotFlag = hotFlag;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBackWuyou() {
        return backWuyou;
    }

    public void setBackWuyou(String backWuyou) {
        this.backWuyou = backWuyou;
    }

    public String getIsSaled() {
        return isSaled;
    }

    public void setIsSaled(String isSaled) {
        this.isSaled = isSaled;
    }

    public String getEarning() {
        return earning;
    }

    public void setEarning(String earning) {
        this.earning = earning;
    }

    /**
     * Leaves all twelve fields null.
     */
    public ResultZzbEntity() {
    }

    /**
     * Parameters follow the field declaration order, from zzbName to isProtect. Because all twelve
     * are Strings, swapping two arguments still compiles and silently puts values in the wrong
     * fields.
     */
    public ResultZzbEntity(String zzbName, String code, String zzbDesc, String endTime,
                           String zzbDays, String hotFlag, String price, String backWuyou,
                           String isSaled, String earning, String second, String isProtect) {
        this.zzbName = zzbName;
        this.code = code;
        this.zzbDesc = zzbDesc;
        this.endTime = endTime;
        this.zzbDays = zzbDays;
        this.hotFlag = hotFlag;
        this.price = price;
        this.backWuyou = backWuyou;
        this.isSaled = isSaled;
        this.earning = earning;
        this.second = second;
        this.isProtect = isProtect;
    }
}
