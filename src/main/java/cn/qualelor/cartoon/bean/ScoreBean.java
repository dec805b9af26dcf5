/*
 * Holds the bid and userid integers and a nested GetScoreBean, each read and written through a
 * plain getter and setter with no checks.
 */
package cn.qualelor.cartoon.bean;

public class ScoreBean {

	private int bid;

	private GetScoreBean get_score;
	private int userid;

	public int getBid() {
		return bid;
	}

	public void setBid(int bid) {
		this.bid = bid;
	}

	public GetScoreBean getGet_score() {
		return get_score;
	}

	public void setGet_score(GetScoreBean get_score) {
		this.get_score = get_score;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

}
