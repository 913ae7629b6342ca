/*
 * Describes one question: its code, the isHaselse and naireCode strings, its name and type, and a
 * list of OptionsBean entries. Every value except options is a String, so nothing here checks or
 * converts the type or flag values. ResultQuestData holds a list of these.
 */
package com.peldevo.entity.djb;

import java.util.List;

public class ResultQuestBean {
    private String code;
    private String isHaselse;
    private String naireCode;
    private String name;//问题名称
    private String qstType;//题型
    /**
     * Held by reference and null until set through the constructor or setOptions.
     */
    private List<OptionsBean> options;

    public ResultQuestBean() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIsHaselse() {
        return isHaselse;
    }

    public void setIsHaselse(String isHaselse) {
        this.isHaselse = isHaselse;
    }

    public String getNaireCode() {
        return naireCode;
    }

    public void setNaireCode(String naireCode) {
        this.naireCode = naireCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQstType() {
        return qstType;
    }

    public void setQstType(String qstType) {
        this.qstType = qstType;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    /**
     * Arguments follow field order: code, isHaselse, naireCode, name, qstType, options. The first
     * five are all strings, so swapped arguments compile unnoticed.
     */
    public ResultQuestBean(String code, String isHaselse, String naireCode, String name, String qstType, List<OptionsBean> options) {
        this.code = code;
        this.isHaselse = isHaselse;
        this.naireCode = naireCode;
        this.name = name;
        this.qstType = qstType;
        this.options = options;
    }


    /**
     * options prints through each OptionsBean's own toString, and null fields print as null.
     */
    @Override
    public String toString() {
        return "ResultQuestBean{" +
                "code='" + code + '\'' +
                ", isHaselse='" + isHaselse + '\'' +
                ", naireCode='" + naireCode + '\'' +
                ", name='" + name + '\'' +
                ", qstType='" + qstType + '\'' +
                ", options=" + options +
                '}';
    }
}
