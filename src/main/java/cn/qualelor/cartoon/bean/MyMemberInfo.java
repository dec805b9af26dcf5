/*
 * Wraps a ZpChineseCountryBead, given once at construction and kept in a public field, with a
 * letter string set afterwards.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class MyMemberInfo implements Serializable {

	private String letter;
	public ZpChineseCountryBead userInfo;

	public String getLetter() {
		return letter;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

	public MyMemberInfo(ZpChineseCountryBead userInfo) {
		this.userInfo = userInfo;
	}
}
