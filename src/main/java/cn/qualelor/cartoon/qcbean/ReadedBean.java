/*
 * Three ints with setters, so a record can be built in code as well as read; any field not set
 * stays 0.
 */
package cn.qualelor.cartoon.qcbean;

import java.io.Serializable;

/**
 * One novel chapter a user has read (qc_novel_readed).
 */
public class ReadedBean implements Serializable {
	private int userid;
	private int bid;
	private int cid;

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public int getBid() {
		return bid;
	}

	public void setBid(int bid) {
		this.bid = bid;
	}

	public int getCid() {
		return cid;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}
}
