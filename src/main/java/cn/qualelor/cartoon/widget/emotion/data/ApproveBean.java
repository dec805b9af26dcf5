/*
 * Mutable pair of a marker string and an int named res, set in the constructor and changed through
 * plain getters and setters.
 */
package cn.qualelor.cartoon.widget.emotion.data;

public class ApproveBean {
    private String markStr;
    private int res;

    public ApproveBean(String markStr, int res) {
        this.markStr = markStr;
        this.res = res;
    }

    public String getMarkStr() {
        return markStr;
    }

    public void setMarkStr(String markStr) {
        this.markStr = markStr;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }
}
