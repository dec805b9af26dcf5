/*
 * Read-only pair of strings: a figureurl and a nickname.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class QQPlatformBean implements Serializable {

	private String figureurl;
	private String nickname;

	public String getFigureurl() {
		return figureurl;
	}

	public String getNickname() {
		return nickname;
	}

}
