/*
 * Wraps a list of ResultQuestBean questions with an isShow value that is kept as text and never
 * parsed.
 */
package com.peldevo.entity.djb;

import java.util.List;

public class ResultQuestData {
    private String isShow;
    private List<ResultQuestBean> questionsInfoVolist;

    /**
     * Keeps the given list itself, not a copy.
     */
    public ResultQuestData(String isShow, List<ResultQuestBean> questionsInfoVolist) {
        this.isShow = isShow;
        this.questionsInfoVolist = questionsInfoVolist;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public List<ResultQuestBean> getQuestionsInfoVolist() {
        return questionsInfoVolist;
    }

    public void setQuestionsInfoVolist(List<ResultQuestBean> questionsInfoVolist) {
        this.questionsInfoVolist = questionsInfoVolist;
    }

    /**
     * Leaves isShow and the question list null until the setters run.
     */
    public ResultQuestData() {
    }

    @Override
    public String toString() {
        return "ResultQuestData{" +
                "isShow='" + isShow + '\'' +
                ", questionsInfoVolist=" + questionsInfoVolist +
                '}';
    }
}
