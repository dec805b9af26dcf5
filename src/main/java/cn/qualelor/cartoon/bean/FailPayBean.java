/*
 * Mutable record of one payment: user id, an int preid, order and receipt strings, an int type and
 * an int position, each with a getter and setter.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

/**
 * A payment whose receipt was not confirmed yet (fail_paylist).
 */
public class FailPayBean implements Serializable {
	private int userid;
	private int preid;
	private String order;
	private String receipt;
	private int type;
	private int position;

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public int getPreid() {
		return preid;
	}

	public void setPreid(int preid) {
		this.preid = preid;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getReceipt() {
		return receipt;
	}

	public void setReceipt(String receipt) {
		this.receipt = receipt;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getPosition() {
		return position;
	}

	/**
	 * No field is checked on the way in; ints default to 0 and strings to null until set.
	 */
	public void setPosition(int position) {
		this.position = position;
	}
}
