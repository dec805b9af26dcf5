/*
 * Holds one comment record as plain data: author and identity fields, text and counters, ids that
 * link a reply to its target and thread, a floor range, and nested reply and medal objects. Apart
 * from isActivte, which turns is_active into a boolean, each method only reads or writes one
 * field. No call order is needed, and nothing is checked or copied on the way in or out.
 */
package cn.qualelor.cartoon.bean;

public class MyCommentItemBean {
	int id;
	int userid;
	String username;
	String head;
	long creat_at;
	String content;
	int support;
	int read_state;
	/**
	 * is_active is public and has no getter or setter, so outside code reads and writes it
	 * directly; isActivte is the only method here that interprets it.
	 */
	public int is_active;
	int reply_count;
	int reply_id;
	int work_id;
	int thid;
	int reply_main_id;
	int target_userid;
	String target_username;
	ExpLvBean user_lv_title;
	int floor_id;
	int floor_end_id;
	int author_userid;
	int reply_from_type;
	int is_reply_del;
	private String user_auth_url;
	String from;
	int top_index;
	/**
	 * reply_data is returned by reference from getReply_data, so changes made to the returned
	 * NewCommentItem show up in this object too; it stays null until setReply_data is called.
	 */
	NewCommentItem reply_data;

	/**
	 * page_count sits beside per-comment fields, but nothing in this class ties it to them; it is
	 * stored and returned exactly as set.
	 */
	private int page_count;
	
	public int getPage_count() {
		return page_count;
	}

	public void setPage_count(int page_count) {
		this.page_count = page_count;
	}

	/**
	 * Returns true only when is_active is exactly 1; for example 0, 2 or -1 all give false, and a
	 * new instance, where the int defaults to 0, gives false.
	 */
	public boolean isActivte() {
		return is_active == 1 ? true : false;
	}

	/**
	 * cur_medal_data is null until setCur_medal_data is called, and the getter hands that null
	 * back unchanged.
	 */
	private ZpFansMedalBead cur_medal_data;

	public ZpFansMedalBead getCur_medal_data() {
		return cur_medal_data;
	}

	public void setCur_medal_data(ZpFansMedalBead cur_medal_data) {
		this.cur_medal_data = cur_medal_data;
	}

	public int getId() {
		return id;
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

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	/**
	 * creat_at is a long while the other numeric fields are ints; the getter passes the value back
	 * unchanged, with no unit conversion.
	 */
	public long getCreat_at() {
		return creat_at;
	}

	public void setCreat_at(long creat_at) {
		this.creat_at = creat_at;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getSupport() {
		return support;
	}

	public void setSupport(int support) {
		this.support = support;
	}

	public int getReply_id() {
		return reply_id;
	}

	public void setReply_id(int reply_id) {
		this.reply_id = reply_id;
	}

	public int getWork_id() {
		return work_id;
	}

	public void setWork_id(int work_id) {
		this.work_id = work_id;
	}

	public int getThid() {
		return thid;
	}

	public void setThid(int thid) {
		this.thid = thid;
	}

	public int getReply_main_id() {
		return reply_main_id;
	}

	public void setReply_main_id(int reply_main_id) {
		this.reply_main_id = reply_main_id;
	}

	public int getReply_count() {
		return reply_count;
	}

	public void setReply_count(int reply_count) {
		this.reply_count = reply_count;
	}

	public int getTarget_userid() {
		return target_userid;
	}

	public void setTarget_userid(int target_userid) {
		this.target_userid = target_userid;
	}

	public String getTarget_username() {
		return target_username;
	}

	public void setTarget_username(String target_username) {
		this.target_username = target_username;
	}

	public int getFloor_id() {
		return floor_id;
	}

	public void setFloor_id(int floor_id) {
		this.floor_id = floor_id;
	}

	public int getFloor_end_id() {
		return floor_end_id;
	}

	public void setFloor_end_id(int floor_end_id) {
		this.floor_end_id = floor_end_id;
	}

	public int getTop_index() {
		return top_index;
	}

	public void setTop_index(int top_index) {
		this.top_index = top_index;
	}

	public int getAuthor_userid() {
		return author_userid;
	}

	public void setAuthor_userid(int author_userid) {
		this.author_userid = author_userid;
	}

	public int getRead_state() {
		return read_state;
	}

	public void setRead_state(int read_state) {
		this.read_state = read_state;
	}

	public ExpLvBean getUser_lv_title() {
		return user_lv_title;
	}

	public void setUser_lv_title(ExpLvBean user_lv_title) {
		this.user_lv_title = user_lv_title;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public int getReply_from_type() {
		return reply_from_type;
	}

	public void setReply_from_type(int reply_from_type) {
		this.reply_from_type = reply_from_type;
	}

	public int getIs_reply_del() {
		return is_reply_del;
	}

	public void setIs_reply_del(int is_reply_del) {
		this.is_reply_del = is_reply_del;
	}

	public String getUser_auth_url() {
		return user_auth_url;
	}

	public void setUser_auth_url(String user_auth_url) {
		this.user_auth_url = user_auth_url;
	}

	public NewCommentItem getReply_data() {
		return reply_data;
	}

	public void setReply_data(NewCommentItem reply_data) {
		this.reply_data = reply_data;
	}
}
