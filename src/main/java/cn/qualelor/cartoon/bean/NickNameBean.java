/*
 * Read-only response shape: an int code, a msg string and a NickName payload in data.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class NickNameBean implements Serializable {

	private int code;
	private NickName data;
	private String msg;

	public int getCode() {
		return code;
	}

	public NickName getData() {
		return data;
	}

	public String getMsg() {
		return msg;
	}

}
