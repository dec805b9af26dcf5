/*
 * Bill line record with getters and setters only; description, order number and target id are
 * stored as given.
 */
package cn.qualelor.cartoon.bean;

public class BillDetail {
    private String description;
    private String order_sn;
    /**
     * coin is kept as text, so any sum or comparison needs the caller to parse it; committime is a
     * long whose unit this class does not fix.
     */
    private String coin;
    private long committime;
    private int id;
    private int target_id;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public long getCommittime() {
        return committime;
    }

    public void setCommittime(long committime) {
        this.committime = committime;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTarget_id() {
        return target_id;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

}
