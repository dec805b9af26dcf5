/*
 * Serializable record of a user's payment identifier: the user id, an identifier type code, the
 * identifier string, and two long time values, create_time and past_time. All fields go through
 * plain accessors, and no time unit is fixed here.
 */
package cn.qualelor.cartoon.qcbean;

import java.io.Serializable;

public class Payinfo implements Serializable {
	private int userid;
	/**
	 * Stored as given; no code values are checked or mapped here.
	 */
	private int ident_type;
	private String pay_ident;
	private long create_time;
	private long past_time;
	public int getUserid() {
		return userid;
	}
	public void setUserid(int userid) {
		this.userid = userid;
	}
	public int getIdent_type() {
		return ident_type;
	}
	public void setIdent_type(int ident_type) {
		this.ident_type = ident_type;
	}

	public String getPay_ident() {
		return pay_ident;
	}
	public void setPay_ident(String pay_ident) {
		this.pay_ident = pay_ident;
	}
	public long getCreate_time() {
		return create_time;
	}
	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}
	public long getPast_time() {
		return past_time;
	}
	public void setPast_time(long past_time) {
		this.past_time = past_time;
	}

}
