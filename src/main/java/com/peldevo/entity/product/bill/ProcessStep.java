/*
 * One progress step with four string fields and getters only; isComplete is a "T" or "F" string,
 * not a boolean, so it is checked as text.
 */
package com.peldevo.entity.product.bill;

/**
 * 进度中的一步：图标地址、是否完成（"T"/"F"）、标题、说明
 */
public class ProcessStep {

    private String icon;
    private String isComplete;
    private String title;
    private String desc;

    public String getIcon() {
        return icon;
    }

    public String getIsComplete() {
        return isComplete;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
