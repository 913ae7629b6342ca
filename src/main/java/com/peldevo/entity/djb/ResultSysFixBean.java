/*
 * Holds earning, min and top strings, a ResultBarBean announcement, a wapUrl and a list of
 * ResultMyHomeHolidaylist1 entries, the same fields as ResultSysDjbBean. Its constructor fills
 * only four of them, so wapUrl and announcement stay null until their setters are called.
 */
package com.peldevo.entity.djb;

import com.peldevo.entity.product.HolidayTreasure.ResultMyHomeHolidaylist1;

import java.util.List;

public class ResultSysFixBean {
    private String earning;
    private String min;
    private String top;
    private ResultBarBean announcement;

    public ResultBarBean getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(ResultBarBean announcement) {
        this.announcement = announcement;
    }

    /**
     * Declared between methods but still an ordinary instance field; the constructor does not set
     * it.
     */
    private String wapUrl;

    private List<ResultMyHomeHolidaylist1> imgList;

    /**
     * This is the only constructor. It takes earning, min, top and imgList in that order and
     * stores the list itself rather than a copy.
     */
    public ResultSysFixBean(String earning, String min, String top, List<ResultMyHomeHolidaylist1> imgList) {
        this.earning = earning;
        this.min = min;
        this.top = top;
        this.imgList = imgList;
    }

    public String getWapUrl() {
        return wapUrl;
    }

    public void setWapUrl(String wapUrl) {
        this.wapUrl = wapUrl;
    }

    public String getEarning() {
        return earning;
    }

    public void setEarning(String earning) {
        this.earning = earning;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public List<ResultMyHomeHolidaylist1> getImgList() {
        return imgList;
    }

    public void setImgList(List<ResultMyHomeHolidaylist1> imgList) {
        this.imgList = imgList;
    }

    @Override
    public String toString() {
        return "ResultSysDjbBean{" +
                "earning='" + earning + '\'' +
                ", min='" + min + '\'' +
                ", top='" + top + '\'' +
                ", imgList=" + imgList +
                '}';
    }
}
