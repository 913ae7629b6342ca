/*
 * Combines three image lists of ResultMyHomeHolidaylist1 entries, named liveImage, fixImage and
 * zzbImage, with one ResultMyHomeHolidayEntity2 earning object. No no-argument constructor is
 * declared, so every instance comes from the four-argument constructor; the setters can then
 * replace any part.
 */
package com.peldevo.entity.product.HolidayTreasure;

import java.io.Serializable;
import java.util.List;

public class ResultMyHomeHolidayEntity1 implements Serializable{
    private List<ResultMyHomeHolidaylist1> liveImage;

    public List<ResultMyHomeHolidaylist1> getLiveImage() {
        return liveImage;
    }

    public void setLiveImage(List<ResultMyHomeHolidaylist1> liveImage) {
        this.liveImage = liveImage;
    }

    public ResultMyHomeHolidayEntity2 getEarning() {
        return earning;
    }

    public void setEarning(ResultMyHomeHolidayEntity2 earning) {
        this.earning = earning;
    }

    private ResultMyHomeHolidayEntity2 earning;

    /**
     * Parameter order is liveImage, earning, fixImage, zzbImage. The three lists share one type,
     * so swapping two of them compiles and stores the images under the wrong field. Lists are
     * stored by reference, not copied.
     */
    public ResultMyHomeHolidayEntity1(List<ResultMyHomeHolidaylist1> liveImage, ResultMyHomeHolidayEntity2 earning, List<ResultMyHomeHolidaylist1> fixImage, List<ResultMyHomeHolidaylist1> zzbImage) {
        this.liveImage = liveImage;
        this.earning = earning;
        this.fixImage = fixImage;
        this.zzbImage = zzbImage;
    }

    public List<ResultMyHomeHolidaylist1> getFixImage() {
        return fixImage;
    }

    public void setFixImage(List<ResultMyHomeHolidaylist1> fixImage) {
        this.fixImage = fixImage;
    }

    private List<ResultMyHomeHolidaylist1> fixImage;

    public List<ResultMyHomeHolidaylist1> getZzbImage() {
        return zzbImage;
    }

    public void setZzbImage(List<ResultMyHomeHolidaylist1> zzbImage) {
        this.zzbImage = zzbImage;
    }

    private List<ResultMyHomeHolidaylist1> zzbImage;
    @Override
    public String toString() {
        // Prints the parts in constructor order, with the nested earning object and the lists
        // rendered through their own toString.
        return "ResultMyHomeHolidayEntity1{" +
                "liveImage=" + liveImage +
                ", earning=" + earning +
                ", fixImage=" + fixImage +
                ", zzbImage=" + zzbImage +
                '}';
    }
}
