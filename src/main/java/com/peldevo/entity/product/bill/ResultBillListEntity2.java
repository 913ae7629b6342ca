/*
 * Serves as the element type of ResultBillListEntity1's items, holding thirteen strings. All of
 * them are set together by the only constructor, then read or replaced one at a time through
 * getters and setters. Nothing is parsed, validated or derived here.
 */
package com.peldevo.entity.product.bill;

/**
 * 账单列表
 */
public class ResultBillListEntity2 {
    private String id;
    private String img;
    private String userId;
    private String orderNo;
    private String accType;
    private String useType;
    private String optType;
    /**
     * The amount fields are plain strings, so their numeric format comes from whoever builds the
     * object; no method here checks it or relates one amount to another.
     */
    private String beforeAmount;
    private String useAmount;
    private String leftAmount;
    private String occDate;
    private String desc;
    private String symbol;

    /**
     * This thirteen-argument constructor is the only one, so there is no empty instance and
     * callers must supply every field, even if only as null. All parameters are strings, so the
     * compiler cannot catch two swapped arguments, such as useAmount passed where beforeAmount
     * belongs. Call sites must keep this exact order, which starts id, img, userId, unlike the
     * field order of ResultBillDetailEntity1.
     */
    public ResultBillListEntity2(String id, String img, String userId, String orderNo, String accType, String useType, String optType, String beforeAmount, String useAmount, String leftAmount, String occDate, String desc, String symbol) {
        this.id = id;
        this.img = img;
        this.userId = userId;
        this.orderNo = orderNo;
        this.accType = accType;
        this.useType = useType;
        this.optType = optType;
        this.beforeAmount = beforeAmount;
        this.useAmount = useAmount;
        this.leftAmount = leftAmount;
        this.occDate = occDate;
        this.desc = desc;
        this.symbol = symbol;
    }

    /**
     * Getters and setters touch the fields directly, so a setter called after construction simply
     * overwrites the value the constructor stored.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAccType() {
        return accType;
    }

    public void setAccType(String accType) {
        this.accType = accType;
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public String getOptType() {
        return optType;
    }

    public void setOptType(String optType) {
        this.optType = optType;
    }

    public String getBeforeAmount() {
        return beforeAmount;
    }

    public void setBeforeAmount(String beforeAmount) {
        this.beforeAmount = beforeAmount;
    }

    public String getUseAmount() {
        return useAmount;
    }

    public void setUseAmount(String useAmount) {
        this.useAmount = useAmount;
    }

    public String getLeftAmount() {
        return leftAmount;
    }

    public void setLeftAmount(String leftAmount) {
        this.leftAmount = leftAmount;
    }

    public String getOccDate() {
        return occDate;
    }

    public void setOccDate(String occDate) {
        this.occDate = occDate;
    }

    /**
     * Each string field it prints is wrapped in quotes, and unset ones appear as 'null'.
     */
    @Override
    public String toString() {
        return "ResultBillListEntity2{" +
                "img='" + img + '\'' +
                ", userId='" + userId + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", accType='" + accType + '\'' +
                ", useType='" + useType + '\'' +
                ", optType='" + optType + '\'' +
                ", beforeAmount='" + beforeAmount + '\'' +
                ", useAmount='" + useAmount + '\'' +
                ", leftAmount='" + leftAmount + '\'' +
                ", occDate='" + occDate + '\'' +
                ", desc='" + desc + '\'' +
                ", symbol='" + symbol + '\'' +
                '}';
    }
}
