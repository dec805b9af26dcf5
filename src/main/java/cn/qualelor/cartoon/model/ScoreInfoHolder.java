/*
 * Plain holder pairing a name string and a value string with a GetScoreInfo object; it has no
 * logic of its own.
 */
package cn.qualelor.cartoon.model;

import cn.qualelor.cartoon.bean.GetScoreInfo;

public class ScoreInfoHolder {
    private String name;
    private String value;
    private GetScoreInfo scoreInfo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public GetScoreInfo getScoreInfo() {
        return scoreInfo;
    }

    public void setScoreInfo(GetScoreInfo scoreInfo) {
        this.scoreInfo = scoreInfo;
    }
}
