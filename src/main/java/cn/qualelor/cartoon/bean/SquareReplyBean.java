/*
 * Public-field holder with no methods: integer ids and counts, user and target names, head,
 * user_auth_url and a qcbean LevelInfo.
 */
package cn.qualelor.cartoon.bean;

import cn.qualelor.cartoon.qcbean.LevelInfo;

public class SquareReplyBean {
	public int id;
	public int mid;
	public int thid;
	public int cid;
	public int time;
	public int userid;
	public int work_id;
	public String username;
	public String target_username;
	public String head;
	public  int ticket;
	public int target_userid;
	public int reply_count;
	public String user_auth_url;
	public LevelInfo user_lv_title;
}
