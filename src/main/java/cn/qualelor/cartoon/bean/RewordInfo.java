/*
 * Mutable record of one good: name, number and picture, all Strings, each with a getter and
 * setter.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class RewordInfo implements Serializable {

	private String good_name;
	private String good_num;
	private String good_picture;

	public String getGood_name() {
		return good_name;
	}

	public void setGood_name(String good_name) {
		this.good_name = good_name;
	}

	public String getGood_num() {
		return good_num;
	}

	/**
	 * good_num is a String, so counts must be parsed before any arithmetic.
	 */
	public void setGood_num(String good_num) {
		this.good_num = good_num;
	}

	public String getGood_picture() {
		return good_picture;
	}

	public void setGood_picture(String good_picture) {
		this.good_picture = good_picture;
	}

}
