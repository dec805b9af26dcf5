/*
 * Read-only record of one report entry. It holds target_type, target_id, link_id and id ints, plus
 * past_username, past_content and past_userid. It also holds head, input_time and user_auth_url
 * strings.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class ZpReportListBead implements Serializable {

	private String past_username;
	private String past_content;
	private int target_type;
	private String input_time;
	private String head;
	private String user_auth_url;
	/**
	 * A String, while ids elsewhere are ints, so comparing it with a numeric userid needs a parse.
	 */
	private String past_userid;
	private int target_id;
	private int link_id;
	private int id;

	public String getPast_username() {
		return past_username;
	}

	public String getPast_content() {
		return past_content;
	}

	public int getTarget_type() {
		return target_type;
	}

	public String getInput_time() {
		return input_time;
	}

	public String getHead() {
		return head;
	}

	public String getUser_auth_url() {
		return user_auth_url;
	}

	public String getPast_userid() {
		return past_userid;
	}

	public int getTarget_id() {
		return target_id;
	}

	public int getLink_id() {
		return link_id;
	}

	public int getId() {
		return id;
	}

}
