/*
 * Holds sixteen string values describing one record, with getters, setters and a toString for
 * logging. It has two constructors: an empty one whose fields start null, and a full one that sets
 * every field at once. No value is parsed or checked, so dates, amounts and counts are stored
 * exactly as passed.
 */
package com.peldevo.entity.product.zhizunbao;

public class ResultMyZhiZunBaoDetailsEntity1 {

    private String id;
    private String userId;
    /**
     * id, userId, accId and code are four distinct identifiers held side by side; none is derived
     * from the others.
     */
    private String accId;
    private String code;
    private String zzbName;
    private String zzbCode;
    /**
     * totalAmount, earningAmount, earning and price are independent strings. No method here
     * derives one from another; for example, earning is not recomputed when price or num changes.
     */
    private String totalAmount;
    /**
     * zzbDays and days are separate fields, and invalidDate and startDate are never compared.
     * Nothing here makes the dates ordered or the day counts match them.
     */
    private String zzbDays;
    private String days;
    private String invalidDate;
    private String startDate;
    private String earningType;
    private String earningAmount;
    private String earning;
    private String price;
    private String num;

    /**
     * Prints all sixteen fields in declaration order with strings quoted, so an empty instance
     * gives id='null', userId='null' and so on.
     */
    @Override
    public String toString() {
        return "ResultMyZhiZunBaoDetailsEntity1{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", accId='" + accId + '\'' +
                ", code='" + code + '\'' +
                ", zzbName='" + zzbName + '\'' +
                ", zzbCode='" + zzbCode + '\'' +
                ", totalAmount='" + totalAmount + '\'' +
                ", zzbDays='" + zzbDays + '\'' +
                ", days='" + days + '\'' +
                ", invalidDate='" + invalidDate + '\'' +
                ", startDate='" + startDate + '\'' +
                ", earningType='" + earningType + '\'' +
                ", earningAmount='" + earningAmount + '\'' +
                ", earning='" + earning + '\'' +
                ", price='" + price + '\'' +
                ", num='" + num + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getZzbName() {
        return zzbName;
    }

    public void setZzbName(String zzbName) {
        this.zzbName = zzbName;
    }

    public String getZzbCode() {
        return zzbCode;
    }

    public void setZzbCode(String zzbCode) {
        this.zzbCode = zzbCode;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getZzbDays() {
        return zzbDays;
    }

    public void setZzbDays(String zzbDays) {
        this.zzbDays = zzbDays;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * Creates an instance with every field null, to be filled through the setters.
     */
    public ResultMyZhiZunBaoDetailsEntity1() {
    }

    /**
     * Takes sixteen string parameters in field order. Because all share one type, a swapped pair
     * such as startDate and invalidDate compiles silently, so call sites must keep this order.
     * Each argument is stored as given, null included.
     */
    public ResultMyZhiZunBaoDetailsEntity1(String id, String userId, String accId, String code, String zzbName, String zzbCode, String totalAmount, String zzbDays, String days, String invalidDate, String startDate, String earningType, String earningAmount, String earning, String price, String num) {
        this.id = id;
        this.userId = userId;
        this.accId = accId;
        this.code = code;
        this.zzbName = zzbName;
        this.zzbCode = zzbCode;
        this.totalAmount = totalAmount;
        this.zzbDays = zzbDays;
        this.days = days;
        this.invalidDate = invalidDate;
        this.startDate = startDate;
        this.earningType = earningType;
        this.earningAmount = earningAmount;
        this.earning = earning;
        this.price = price;
        this.num = num;
    }
}
