/*
 * Describes one project listing as public fields, such as its status, total and collected amounts,
 * rate, cycle and group.
 */
package com.peldevo.entity.lcbean;

import java.io.Serializable;

public class ProjectBean implements Serializable {

    /**
     * Exposes the two int codes 0 and 1 as public constants. This class never reads them itself,
     * so any comparison with status happens in callers.
     */
    public static final  int PRJECT_CAN_BUY = 0;
    public static final  int PRJECT_UN_CAN_BUY = 1;

    private static final long serialVersionUID = -2681270670737279297L;
    public int status;
    public long money;
    public long collMoney;
    public long subjId;
    public String name;
    public int type;
    public boolean isShowProgressed;
    public int cycle;
    public double rate;
    public double baseMoney;
    public int group;
    public String moduleTitle;
}
