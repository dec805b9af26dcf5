/*
 * Serializable label holding two independent id and name pairs, label_id/labelname and
 * mLabelId/mLabelName, each with its own getter and setter.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class BookLabel implements Serializable{

    private  int label_id;
    private String labelname;

    /**
     * Despite the trailing notes, these are separate fields; setting label_id never updates
     * mLabelId, and the reverse holds too.
     */
    public  int mLabelId;//label_id;
    public String mLabelName;//labelname;

    public int getLabel_id() {
        return label_id;
    }

    public void setLabel_id(int label_id) {
        this.label_id = label_id;
    }

    public String getLabelname() {
        return labelname;
    }

    public void setLabelname(String labelname) {
        this.labelname = labelname;
    }

    public int getmLabelId() {
        return mLabelId;
    }

    public void setmLabelId(int mLabelId) {
        this.mLabelId = mLabelId;
    }

    public String getmLabelName() {
        return mLabelName;
    }

    public void setmLabelName(String mLabelName) {
        this.mLabelName = mLabelName;
    }
}
