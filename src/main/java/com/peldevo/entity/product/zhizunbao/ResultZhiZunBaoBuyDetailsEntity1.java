/*
 * Holds fourteen string values describing one record, with getters and setters, an empty
 * constructor and a full one, and a toString that prints every field. Nothing here parses or
 * checks the values. Price, amount, limit and end time are kept exactly as given.
 */
package com.peldevo.entity.product.zhizunbao;

public class ResultZhiZunBaoBuyDetailsEntity1 {


    private String zzbName;
    private String code;
    private String intro;
    private String zzbDesc;
    private String endTime;
    private String zzbDays;
    /**
     * hotFlag is a string rather than a boolean, so this class does not fix which values it may
     * take.
     */
    private String hotFlag;
    private String price;
    private String backWuyou;
    private String earning;
    private String problem;
    private String scale;
    private String amount;
    /**
     * limit is a String here, unlike the int limit fields of the paging classes, so callers must
     * parse it before any numeric use.
     */
    private String limit;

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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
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

    public String getEarning() {
        return earning;
    }

    public void setEarning(String earning) {
        this.earning = earning;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    /**
     * Takes fourteen string parameters in field order. Because all share one type, swapping two of
     * them, such as price and amount, compiles silently and stores values in the wrong fields.
     * Each argument is stored as given, null included.
     */
    public ResultZhiZunBaoBuyDetailsEntity1(String zzbName, String code, String intro, String zzbDesc, String endTime, String zzbDays, String hotFlag, String price, String backWuyou, String earning, String problem, String scale, String amount, String limit) {
        this.zzbName = zzbName;
        this.code = code;
        this.intro = intro;
        this.zzbDesc = zzbDesc;
        this.endTime = endTime;
        this.zzbDays = zzbDays;
        this.hotFlag = hotFlag;
        this.price = price;
        this.backWuyou = backWuyou;
        this.earning = earning;
        this.problem = problem;
        this.scale = scale;
        this.amount = amount;
        this.limit = limit;
    }

    /**
     * Leaves every field null until the setters run.
     */
    public ResultZhiZunBaoBuyDetailsEntity1() {
    }

    /**
     * The amount and limit accessors sit after the constructors but behave like the others,
     * reading and writing their fields directly.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    /**
     * Prints all fourteen fields quoted in declaration order; unset ones show as 'null'.
     */
    @Override
    public String toString() {
        return "ResultZhiZunBaoBuyDetailsEntity1{" +
                "zzbName='" + zzbName + '\'' +
                ", code='" + code + '\'' +
                ", intro='" + intro + '\'' +
                ", zzbDesc='" + zzbDesc + '\'' +
                ", endTime='" + endTime + '\'' +
                ", zzbDays='" + zzbDays + '\'' +
                ", hotFlag='" + hotFlag + '\'' +
                ", price='" + price + '\'' +
                ", backWuyou='" + backWuyou + '\'' +
                ", earning='" + earning + '\'' +
                ", problem='" + problem + '\'' +
                ", scale='" + scale + '\'' +
                ", amount='" + amount + '\'' +
                ", limit='" + limit + '\'' +
                '}';
    }
}
