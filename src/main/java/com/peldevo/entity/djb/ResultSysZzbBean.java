/*
 * Holds the same six fields as ResultSysFixBean and is filled the same way. The constructor sets
 * earning, min, top and imgList, while announcement and wapUrl stay null until set.
 * ResultSysDjbEaringBean holds one of these as its zzb part.
 */
package com.peldevo.entity.djb;

import com.peldevo.entity.product.HolidayTreasure.ResultMyHomeHolidaylist1;

import java.util.List;

public class ResultSysZzbBean {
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

    private List<ResultMyHomeHolidaylist1> imgList;

    /**
     * This is the only constructor, so earning, min, top and imgList are always passed together,
     * in that order; the list is stored by reference.
     */
    public ResultSysZzbBean(String earning, String min, String top, List<ResultMyHomeHolidaylist1> imgList) {
        this.earning = earning;
        this.min = min;
        this.top = top;
        this.imgList = imgList;
    }

    /**
     * Declared after the constructor, which does not set it; it stays null until setWapUrl runs.
     */
    private String wapUrl;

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
