/*
 * Bundles earning, min and top strings with a wapUrl, a list of ResultMyHomeHolidaylist1 entries
 * and a ResultBarBean announcement. ResultSysDjbEaringBean uses it as its live part, next to the
 * fix and zzb beans, which hold the same fields.
 */
package com.peldevo.entity.djb;

import com.peldevo.entity.product.HolidayTreasure.ResultMyHomeHolidaylist1;

import java.util.List;

public class ResultSysDjbBean {
    /**
     * earning, min and top are kept as text, so no numeric check, such as min not exceeding top,
     * happens here.
     */
    private String earning;
    private String min;
    private String top;
    private List<ResultMyHomeHolidaylist1> imgList;
    private String wapUrl;
    private ResultBarBean announcement;

    /**
     * Argument order differs from field order: wapUrl comes before imgList, and announcement is
     * last. All six are given here, as this is the only constructor.
     */
    public ResultSysDjbBean(String earning, String min, String top, String wapUrl, List<ResultMyHomeHolidaylist1> imgList, ResultBarBean announcement) {
        this.earning = earning;
        this.min = min;
        this.top = top;
        this.wapUrl = wapUrl;
        this.imgList = imgList;
        this.announcement = announcement;
    }

    public ResultBarBean getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(ResultBarBean announcement) {
        this.announcement = announcement;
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
