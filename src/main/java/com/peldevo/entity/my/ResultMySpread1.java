/*
 * Carries a user's sharing data as nine Strings: id, phone number, user code, new-user flag, tip
 * text, and the title, picture, URL and description used for sharing. Instances come only from the
 * nine-argument constructor, and setters allow later changes. toString lists every field.
 */
package com.peldevo.entity.my;

public class ResultMySpread1 {
    private String id ;
    private String telNum ;
    private String userCode ;
    /**
     * Stored as a String rather than a boolean, so callers compare its text value.
     */
    private String isNewUser ;
    private String tips ;
    private String shareTitle ;
    private String sharePic ;
    private String shareUrl ;
    private String shareDesc ;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTelNum() {
        return telNum;
    }

    public void setTelNum(String telNum) {
        this.telNum = telNum;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(String isNewUser) {
        this.isNewUser = isNewUser;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getSharePic() {
        return sharePic;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    /**
     * All nine parameters are Strings and bind by position in declared field order, id first and
     * shareDesc last. Swapping two of them, such as shareUrl and sharePic, compiles without error
     * and stores each value in the other's field.
     */
    public ResultMySpread1(String id, String telNum, String userCode, String isNewUser, String tips, String shareTitle, String sharePic, String shareUrl, String shareDesc) {
        this.id = id;
        this.telNum = telNum;
        this.userCode = userCode;
        this.isNewUser = isNewUser;
        this.tips = tips;
        this.shareTitle = shareTitle;
        this.sharePic = sharePic;
        this.shareUrl = shareUrl;
        this.shareDesc = shareDesc;
    }

    @Override
    public String toString() {
        // Prints every field in single quotes, telNum included, so the full phone number appears
        // wherever this string is written. A null field prints as 'null'.
        return "ResultMySpread1{" +
                "id='" + id + '\'' +
                ", telNum='" + telNum + '\'' +
                ", userCode='" + userCode + '\'' +
                ", isNewUser='" + isNewUser + '\'' +
                ", tips='" + tips + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", sharePic='" + sharePic + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareDesc='" + shareDesc + '\'' +
                '}';
    }
}
