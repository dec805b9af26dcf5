/*
 * Read-only head and nickname strings with an int userid; nothing here writes them.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class WorkPraise implements Serializable {

	private String head;
	private String nickname;
	private int userid;

	public String getHead() {
		return head;
	}

	public String getNickname() {
		return nickname;
	}

	public int getUserid() {
		return userid;
	}

}
