/*
 * Holds two 借贷宝 rule texts, one for withdrawal and one for transfer out, as plain strings.
 */
package com.peldevo.entity.sys;

/**
 *
 * 借贷宝系统常量 实体类
 */
public class DictsData {

    private String djbwithdraw;//	借贷宝 提现规则
    private String djbshift;//	借贷宝 转出规则

    public String getDjbwithdraw() {
        return djbwithdraw;
    }

    public void setDjbwithdraw(String djbwithdraw) {
        this.djbwithdraw = djbwithdraw;
    }

    public String getDjbshift() {
        return djbshift;
    }

    public void setDjbshift(String djbshift) {
        this.djbshift = djbshift;
    }

    public DictsData() {
    }

    /**
     * The withdrawal rule comes first and the transfer-out rule second; both are Strings, so
     * swapped arguments still compile.
     */
    public DictsData(String djbwithdraw, String djbshift) {

        this.djbwithdraw = djbwithdraw;
        this.djbshift = djbshift;
    }

    @Override
    public String toString() {
        return "DictsData{" +
                "djbwithdraw='" + djbwithdraw + '\'' +
                ", djbshift='" + djbshift + '\'' +
                '}';
    }
}
