/*
 * Read-only entry for one followed user: int userid, nickname, head, user_auth_url, and work_num
 * and concern_id kept as strings rather than numbers.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class NewSquareFocusBean implements Serializable {

	private int userid;
	private String nickname;
	private String head;
	private String user_auth_url;
	private String work_num;
	private String concern_id;

	public int getUserid() {
		return userid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getHead() {
		return head;
	}

	public String getUser_auth_url() {
		return user_auth_url;
	}

	public String getWork_num() {
		return work_num;
	}

	public String getConcern_id() {
		return concern_id;
	}

}
