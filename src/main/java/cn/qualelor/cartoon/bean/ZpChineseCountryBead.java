/*
 * Four strings for one country entry. countryName, phoneCode and countryCode have setters, but
 * countryPinyin has only a getter.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class ZpChineseCountryBead implements Serializable {

	/**
	 * No setter exists for this field. A bean built with new and filled through setters keeps it
	 * null. Only reflection or deserialization can fill it.
	 */
	private String countryPinyin;
	private String countryName;
	private String phoneCode;
	private String countryCode;

	public String getCountryPinyin() {
		return countryPinyin;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getPhoneCode() {
		return phoneCode;
	}

	public void setPhoneCode(String phoneCode) {
		this.phoneCode = phoneCode;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

}
