/*
 * Carries four integers, userid, thid, work_id and type, through plain getters and setters;
 * nothing checks their values, so an unset field reads as zero.
 */
package cn.qualelor.cartoon.bean;

public class SetCircleHotInfo {

    private int userid;
    private int thid;
    private int work_id;
    /**
     * type is a bare int with no constants or range check here, so any value passes through
     * unchanged.
     */
    private int type;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getThid() {
        return thid;
    }

    public void setThid(int thid) {
        this.thid = thid;
    }

    public int getWork_id() {
        return work_id;
    }

    public void setWork_id(int work_id) {
        this.work_id = work_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
