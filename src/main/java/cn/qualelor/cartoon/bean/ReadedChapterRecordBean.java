/*
 * Tracks, for one book and device, a read count and two shown flags. It implements Serializable,
 * and the accessors store and return each field unchanged.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the fields changes the computed id, and copies
 * saved earlier can no longer be read back.
 */
public class ReadedChapterRecordBean implements Serializable{
    private int bookid ;
    private String devicenumber ;
    /**
     * isshown3 and isshown10 are ints rather than booleans; this class gives them no meaning
     * beyond the stored number.
     */
    private int isshown3 ;
    private int isshown10 ;
    private int readedbumber ;

    public int getBookid() {
        return bookid;
    }

    public void setBookid(int bookid) {
        this.bookid = bookid;
    }

    public String getDevicenumber() {
        return devicenumber;
    }

    public void setDevicenumber(String devicenumber) {
        this.devicenumber = devicenumber;
    }

    public int getIsshown3() {
        return isshown3;
    }

    public void setIsshown3(int isshown3) {
        this.isshown3 = isshown3;
    }

    public int getIsshown10() {
        return isshown10;
    }

    public void setIsshown10(int isshown10) {
        this.isshown10 = isshown10;
    }

    public int getReadedbumber() {
        return readedbumber;
    }

    public void setReadedbumber(int readedbumber) {
        this.readedbumber = readedbumber;
    }
}
