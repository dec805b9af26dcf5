package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class ScoreDetailBean implements Serializable {

	private String score;
	private String content;
	private int add_time;
	private String support;
	private int is_parise;
	private String cid;
	private String head;
	private String nickname;
	private String userid;

	public String getScore() {
		return score;
	}

	public String getContent() {
		return content;
	}

	public int getAdd_time() {
		return add_time;
	}

	public String getSupport() {
		return support;
	}

	public int getIs_parise() {
		return is_parise;
	}

	public void setIs_parise(int is_parise) {
		this.is_parise = is_parise;
	}

	public String getCid() {
		return cid;
	}

	public String getHead() {
		return head;
	}

	public String getNickname() {
		return nickname;
	}

	public String getUserid() {
		return userid;
	}

}
