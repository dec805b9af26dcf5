/*
 * Mutable report a caller fills in: user id, content, a list of image strings, a contact string
 * and an int problem_type, each with a getter and setter.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class ReportUpInfo implements Serializable {

	private int userid;
	private String content;
	private List<String> imgs;
	private String contact;
	private int problem_type;

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<String> getImgs() {
		return imgs;
	}

	/**
	 * The list is kept by reference, so later edits to it show up in getImgs.
	 */
	public void setImgs(List<String> imgs) {
		this.imgs = imgs;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public int getProblem_type() {
		return problem_type;
	}

	/**
	 * Stored as given, with no range check.
	 */
	public void setProblem_type(int problem_type) {
		this.problem_type = problem_type;
	}

}
