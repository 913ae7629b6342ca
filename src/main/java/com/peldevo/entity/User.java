/*
 * A member record whose fields are mostly strings with paired getters and setters. A few fields
 * differ. userId is an int, and hasBuyNew and isUpDate are booleans that default to false. userId
 * and headIconUrl can only be read, not set, through this class.
 */
package com.peldevo.entity;

/**
 * 当前登录会员，以 JSON 存于偏好设置（UserService），也是 /joy/user/index.json 中 data.user 的类型
 */
public class User {

    private String token;
    /**
     * telNum and mobile are separate fields, each with its own getter and setter, and nothing here
     * keeps them in step.
     */
    private String telNum;
    private String mobile;
    /**
     * An unset userId reads as 0 rather than null, because the field is a primitive int.
     */
    private int userId;
    private String username;
    private String status;
    private String realStatus;
    private String bizSet;
    /**
     * Primitive boolean: an unset value reads as false.
     */
    private boolean hasBuyNew;
    private boolean isUpDate;
    private String realName;
    private String nickname;
    private String email;
    private String certificateNo;
    private String authenticationStatus;
    private String headIconUrl;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTelNum() {
        return telNum;
    }

    public void setTelNum(String telNum) {
        this.telNum = telNum;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRealStatus() {
        return realStatus;
    }

    public void setRealStatus(String realStatus) {
        this.realStatus = realStatus;
    }

    public String getBizSet() {
        return bizSet;
    }

    public void setBizSet(String bizSet) {
        this.bizSet = bizSet;
    }

    /**
     * The getter puts the is prefix in front of the full field name, which gives isHasBuyNew.
     */
    public boolean isHasBuyNew() {
        return hasBuyNew;
    }

    public void setHasBuyNew(boolean hasBuyNew) {
        this.hasBuyNew = hasBuyNew;
    }

    public void setIsUpDate(boolean isUpDate) {
        this.isUpDate = isUpDate;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public String getAuthenticationStatus() {
        return authenticationStatus;
    }

    public void setAuthenticationStatus(String authenticationStatus) {
        this.authenticationStatus = authenticationStatus;
    }

    public String getheadIconUrl() {
        return headIconUrl;
    }
}
