/*
 * Holds one joined circle's cid, name and head picture plus the up_num count, which is the only
 * field that can be reset, through its setter.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class MyChongQuanBean implements Serializable {

	/** One circle the user has joined, as the server's circle-user list gives it. */
	private int cid;
	private String name;
	private String head;
	/** The count of new posts since the user last opened the circle; "0" hides the badge. */
	private String up_num;

	public int getCid() {
		return cid;
	}

	public String getName() {
		return name;
	}

	public String getHead() {
		return head;
	}

	public String getUp_num() {
		return up_num;
	}

	public void setUp_num(String up_num) {
		this.up_num = up_num;
	}
}
