/*
 * Read-only score entry by one user: score, content, add_time, support, cid, head, nickname and
 * userid, with is_parise the only field that can be changed later.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class ScoreDetailBean implements Serializable {

	private int score;
	private String content;
	/**
	 * add_time is an int, unlike the long times kept elsewhere in these beans, so its values must
	 * fit in 32 bits.
	 */
	private int add_time;
	private int support;
	private int is_parise;
	private int cid;
	private String head;
	private String nickname;
	private int userid;

	public int getScore() {
		return score;
	}

	public String getContent() {
		return content;
	}

	public int getAdd_time() {
		return add_time;
	}

	public int getSupport() {
		return support;
	}

	public int getIs_parise() {
		return is_parise;
	}

	public void setIs_parise(int is_parise) {
		this.is_parise = is_parise;
	}

	public int getCid() {
		return cid;
	}

	public String getHead() {
		return head;
	}

	public String getNickname() {
		return nickname;
	}

	public int getUserid() {
		return userid;
	}

}
