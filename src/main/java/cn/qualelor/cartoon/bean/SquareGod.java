/*
 * Mutable record with head and nickname strings, int counts and ids, a list of strings in attr,
 * and a long concern_time. Setters assign with no checks, and unset fields read as 0, 0L or null.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SquareGod implements Serializable {

	private String head;
	private String nickname;
	private int work_num;
	/**
	 * setAttr keeps the given list itself and getAttr returns it, so the bean and the caller share
	 * later edits. Null until set.
	 */
	private ArrayList<String> attr;
	private int id;
	private int userid;
	private long concern_time;
	private int concern_id;
	private String user_auth_url;

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getWork_num() {
		return work_num;
	}

	public void setWork_num(int work_num) {
		this.work_num = work_num;
	}

	public ArrayList<String> getAttr() {
		return attr;
	}

	public void setAttr(ArrayList<String> attr) {
		this.attr = attr;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public void setConcern_time(long concern_time) {
		this.concern_time = concern_time;
	}

	public void setConcern_id(int concern_id) {
		this.concern_id = concern_id;
	}

	public void setUser_auth_url(String user_auth_url) {
		this.user_auth_url = user_auth_url;
	}

}
