/*
 * A reply holding a code, a message and a Birthday as its data, exposed through getters only.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class BirthdayBean implements Serializable {

	private int code;
	private Birthday data;
	private String msg;

	public int getCode() {
		return code;
	}

	public Birthday getData() {
		return data;
	}

	public String getMsg() {
		return msg;
	}

}
