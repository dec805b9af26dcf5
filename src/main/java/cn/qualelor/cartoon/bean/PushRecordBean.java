/*
 * Records push state for one user and device, holding a sequence index and the time of the last
 * push. It implements Serializable, so Java object serialization can write it out.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
 * renaming a field changes it, and copies serialized before the change then fail to read back.
 */
public class PushRecordBean  implements Serializable{
    private int userid ;
    private String deviceNumber ;
    private int index;  //用户推送序号
    private long lasttime ; //上次推送时间

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getLasttime() {
        return lasttime;
    }

    public void setLasttime(long lasttime) {
        this.lasttime = lasttime;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
