/*
 * Mutable holder for one user's profile, with int fields for the account id, age, gender and
 * follow count and string fields for the text and URLs. It stores whatever it is given without
 * checks, so an unset int reads 0 and an unset string reads null.
 */
package cn.qualelor.cartoon.model;

public class ProfileInfo {

	/**
	 * 用户帐号的ID值
	 */
	private int userId;

	/**
	 * 用户昵称
	 */
	private String nickname;

	/**
	 * 用户头像URL地址
	 */
	private String avatar;

	/**
	 * 用户电子邮件
	 */
	private String email;

	/**
	 * 用户所在城市
	 */
	private String city;

	/**
	 * 个签信息
	 */
	private String signature;

	/**
	 * 用户的年龄
	 */
	private int age;

	/**
	 * 用户的性别
	 */
	private int gender;

	/**
	 * 关注数量
	 */
	private int followCount;

	/**
	 * 用户生日
	 */
	private String birthday;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	/**
	 * Returns the raw int code; no mapping to a label happens here.
	 */
	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public int getFollowCount() {
		return followCount;
	}

	/**
	 * Accepts any int, negative values included; nothing here caps or validates the count.
	 */
	public void setFollowCount(int followCount) {
		this.followCount = followCount;
	}

	/**
	 * Returned as stored text; no date parsing or format check happens here.
	 */
	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	
}
