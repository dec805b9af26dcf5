/*
 * Holds one read-only nickname string, null unless filled from outside.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class WinnerInfo implements Serializable {

	private String nickname;

	public String getNickname() {
		return nickname;
	}

}
