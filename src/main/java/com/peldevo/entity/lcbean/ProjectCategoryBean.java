/*
 * Sorts ProjectBean entries into four public lists, one per category noted below. Nothing here
 * fills them, so each may be null or empty independently.
 */
package com.peldevo.entity.lcbean;

import java.io.Serializable;
import java.util.List;

public class ProjectCategoryBean implements Serializable {

    private static final long serialVersionUID = 4014860186390445655L;
    /**
     * 新手标
     */
    public List<ProjectBean> newcomer;
    /**
     * 在售标
     */
    public List<ProjectBean> onSale;
    /**
     * 已售完
     */
    public List<ProjectBean> sellOut;
    /**
     * 已回款
     */
    public List<ProjectBean> repaid;

}
