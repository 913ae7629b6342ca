/*
 * Describes one savings product in detail as a Serializable bean of String fields, covering both
 * fixed-term and demand variants. The constructor fills twenty-two core fields at once, while
 * introductUrl, type, discount, cashearning, baseRateNotice, ortherRateNotice and areaName are set
 * only through setters and stay null otherwise. The demand-rate fields are meant to fit together,
 * yet all are plain Strings, and no method computes or checks any relation between them. With a
 * constructor declared and no no-argument one, an instance cannot be created empty.
 */
package com.peldevo.entity.product.bill;

import java.io.Serializable;

public class MyHolidaRegularDetailsEntity implements Serializable {
    /**
     * The fields from fixName through otherRate are exactly the constructor's parameters and
     * exactly the set that toString prints.
     */
    private String fixName;
    private String hotFlag;
    private String code;
    private String intro;
    private String fixDesc;
    private String picId;
    private String picUrl;
    private String baseCode;
    private String fixDays;
    /**
     * Both totals are text; nothing here parses them or ensures the minimum is not above the
     * maximum.
     */
    private String minTotalAmount;
    private String maxTotalAmount;
    private String earning;
    private String endTime;
    private String amount;
    private String scale;
    private String problem;
    private String backWuyou;
    private String maxWuyou;
    /**
     * maxRate and minRate get no ordering check, so for example a maxRate of "5.0" with a minRate
     * of "6.0" is stored without complaint.
     */
    private String maxRate;
    private String minRate;
    private String baseName;
    private String otherRate;
    /**
     * Not a constructor parameter, so it is null until setIntroductUrl is called, and toString
     * leaves it out.
     */
    private String introductUrl;

    public String getIntroductUrl() {
        return introductUrl;
    }

    public void setIntroductUrl(String introductUrl) {
        this.introductUrl = introductUrl;
    }

    /**
     * 宝盈类型 定期或者活期
     */
    private String type;

    /**
     * 活期综合收益率(基础利率+其他利率)
     */
    private String discount;

    /**
     * 活期预期收益(年化收益率)
     */
    private String cashearning;

    /**
     * type, discount and cashearning are declared just above with no initial values, are set only
     * through these setters, and are all omitted from toString.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * discount is stored independently of baseRateNotice and ortherRateNotice, and no getter
     * derives one from the others. If a base of "3.0" and an other rate of "0.5" are set, discount
     * keeps whatever was last set, so a caller that wants "3.5" must also set that value itself.
     */
    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getCashearning() {
        return cashearning;
    }

    public void setCashearning(String cashearning) {
        this.cashearning = cashearning;
    }

    /**
     * baseRateNotice and ortherRateNotice are declared after these accessors; Java lets methods
     * refer to fields declared later in the class body, so the placement has no effect.
     */
    public String getBaseRateNotice() {
        return baseRateNotice;
    }

    public void setBaseRateNotice(String baseRateNotice) {
        this.baseRateNotice = baseRateNotice;
    }

    public String getOrtherRateNotice() {
        return ortherRateNotice;
    }

    public void setOrtherRateNotice(String ortherRateNotice) {
        this.ortherRateNotice = ortherRateNotice;
    }

    /**
     * 活期综合基础收益率(基础利率)
     */
    private String baseRateNotice;
    /**
     * 活期其他收益率(奖励利率+地区利率)
     */
    private String ortherRateNotice;

    /**
     * Copies all twenty-two arguments into their same-named fields. Every parameter is a String,
     * so passing two in swapped order, say maxRate and minRate, compiles and silently stores them
     * crosswise.
     */
    public MyHolidaRegularDetailsEntity(String fixName, String hotFlag, String code, String intro, String fixDesc,
                                        String picId, String picUrl, String baseCode, String fixDays, String minTotalAmount, String maxTotalAmount,
                                        String earning, String endTime, String amount, String scale, String problem, String backWuyou, String maxWuyou,
                                        String maxRate, String minRate, String baseName, String otherRate) {
        this.fixName = fixName;
        this.hotFlag = hotFlag;
        this.code = code;
        this.intro = intro;
        this.fixDesc = fixDesc;
        this.picId = picId;
        this.picUrl = picUrl;
        this.baseCode = baseCode;
        this.fixDays = fixDays;
        this.minTotalAmount = minTotalAmount;
        this.maxTotalAmount = maxTotalAmount;
        this.earning = earning;
        this.endTime = endTime;
        this.amount = amount;
        this.scale = scale;
        this.problem = problem;
        this.backWuyou = backWuyou;
        this.maxWuyou = maxWuyou;
        this.maxRate = maxRate;
        this.minRate = minRate;
        this.baseName = baseName;
        this.otherRate = otherRate;
    }


    /**
     * Declared after the constructor and not one of its parameters, so it starts null, and
     * toString omits it.
     */
    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getBackWuyou() {
        return backWuyou;
    }

    public void setBackWuyou(String backWuyou) {
        this.backWuyou = backWuyou;
    }


    public String getFixName() {
        return fixName;
    }

    public void setFixName(String fixName) {
        this.fixName = fixName;
    }

    public String getHotFlag() {
        return hotFlag;
    }

    public void setHotFlag(String hotFlag) {
        this.hotFlag = hotFlag;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getFixDesc() {
        return fixDesc;
    }

    public void setFixDesc(String fixDesc) {
        this.fixDesc = fixDesc;
    }

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getBaseCode() {
        return baseCode;
    }

    public void setBaseCode(String baseCode) {
        this.baseCode = baseCode;
    }

    public String getFixDays() {
        return fixDays;
    }

    public void setFixDays(String fixDays) {
        this.fixDays = fixDays;
    }

    public String getMinTotalAmount() {
        return minTotalAmount;
    }

    public void setMinTotalAmount(String minTotalAmount) {
        this.minTotalAmount = minTotalAmount;
    }

    public String getMaxTotalAmount() {
        return maxTotalAmount;
    }

    public void setMaxTotalAmount(String maxTotalAmount) {
        this.maxTotalAmount = maxTotalAmount;
    }

    public String getEarning() {
        return earning;
    }

    public void setEarning(String earning) {
        this.earning = earning;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getMaxWuyou() {
        return maxWuyou;
    }

    public void setMaxWuyou(String maxWuyou) {
        this.maxWuyou = maxWuyou;
    }

    public String getMaxRate() {
        return maxRate;
    }

    public void setMaxRate(String maxRate) {
        this.maxRate = maxRate;
    }

    public String getMinRate() {
        return minRate;
    }

    public void setMinRate(String minRate) {
        this.minRate = minRate;
    }

    public String getBaseName() {
        return baseName;
    }

    public void setBaseName(String baseName) {
        this.baseName = baseName;
    }

    public String getOtherRate() {
        return otherRate;
    }

    public void setOtherRate(String otherRate) {
        this.otherRate = otherRate;
    }

    @Override
    public String toString() {
        // Prints only the twenty-two constructor fields, single-quoted and in constructor order;
        // an unset field prints as 'null'.
        return "MyHolidaRegularDetailsEntity{" +
                "fixName='" + fixName + '\'' +
                ", hotFlag='" + hotFlag + '\'' +
                ", code='" + code + '\'' +
                ", intro='" + intro + '\'' +
                ", fixDesc='" + fixDesc + '\'' +
                ", picId='" + picId + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", baseCode='" + baseCode + '\'' +
                ", fixDays='" + fixDays + '\'' +
                ", minTotalAmount='" + minTotalAmount + '\'' +
                ", maxTotalAmount='" + maxTotalAmount + '\'' +
                ", earning='" + earning + '\'' +
                ", endTime='" + endTime + '\'' +
                ", amount='" + amount + '\'' +
                ", scale='" + scale + '\'' +
                ", problem='" + problem + '\'' +
                ", backWuyou='" + backWuyou + '\'' +
                ", maxWuyou='" + maxWuyou + '\'' +
                ", maxRate='" + maxRate + '\'' +
                ", minRate='" + minRate + '\'' +
                ", baseName='" + baseName + '\'' +
                ", otherRate='" + otherRate + '\'' +
                '}';
    }
}
