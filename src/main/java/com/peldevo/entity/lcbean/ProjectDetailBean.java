package com.peldevo.entity.lcbean;

import java.io.Serializable;

public class ProjectDetailBean implements Serializable {

    public String name;//名称
    public double rate;//利率
    public int cycle;//期限
    public int type;//类型
    public long money;//融资额度(总融资额)
    public long collMoney;//已融资额度
    public String repayTime;//还款时间
    public int status;//状态
    public double  stepMoney;//步进值
    public double  maxMoney;//最大可投额
    public int  tenderTimes;//限制投资几次
    public String saleTime;
    public String repayRemark;
    public String intro;
    /**
     * baseMoney is an int here but a double in ProjectBean, so copying between them needs a cast.
     */
    public int baseMoney;
    public long subjId;

}
