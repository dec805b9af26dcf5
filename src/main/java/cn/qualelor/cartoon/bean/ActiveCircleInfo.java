/*
 * Serializable holder pairing a cdn string with a list of CircleRankBean entries; both are stored
 * and returned as given, with no defaults or checks.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ActiveCircleInfo implements Serializable {


    private String cdn;

    private ArrayList<CircleRankBean> data;


    public String getCdn() {
        return cdn;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public ArrayList<CircleRankBean> getData() {
        return data;
    }

    public void setData(ArrayList<CircleRankBean> data) {
        this.data = data;
    }
}
