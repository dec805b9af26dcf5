/*
 * One rank entry held by MainRank: an int rank_id, which is 0 until set, and pic_url and rank_name
 * strings, which are null until set.
 */
package cn.qualelor.cartoon.qcbean;

public class MainRankInfo {
    private int rank_id;
    private String pic_url;
    private String rank_name;

    public int getRank_id() {
	return rank_id;
    }

    public void setRank_id(int rank_id) {
	this.rank_id = rank_id;
    }

    public String getPic_url() {
	return pic_url;
    }

    public void setPic_url(String pic_url) {
	this.pic_url = pic_url;
    }

    public String getRank_name() {
	return rank_name;
    }

    public void setRank_name(String rank_name) {
	this.rank_name = rank_name;
    }

}
