/*
 * Serializable user profile of contact, location and personal text fields plus an int gender, with
 * nothing parsed or validated. Email, signature, province, birthday, note and nickname have
 * getters and setters, while avatar, phone, address, city, zip code, gender and remark can only be
 * set through this class.
 */
package cn.qualelor.cartoon.model;

import java.io.Serializable;

public class UserProfile implements Serializable {

	private String email;
	private String signature;
	private String province;
	/**
	 * Kept as a string, so its format is whatever the caller supplies.
	 */
	private String birthday;
	private String note;
	private String nickname;
	private String avatar;
	private String phone;
	private String address;
	private String city;
	/**
	 * Stored as text, so leading zeros are kept.
	 */
	private String zipCode;
	private int gender;
	private String remark;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
