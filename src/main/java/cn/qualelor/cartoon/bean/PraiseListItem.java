/*
 * Mutable record of one list item: the acting user and the target user, text, title, a long
 * event_time, several ids and two nested title objects. UserTitle and UserLv are inner rather than
 * static classes, so each of their instances is bound to an enclosing PraiseListItem and must be
 * created through one.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class PraiseListItem implements Serializable {

	private int id;
	private String head;
	private String nickname;
	private String target_nickname;
	private String content;
	private String title;
	private long event_time;
	/**
	 * These fields hold inner-class objects, which can only be created from an outer instance, as
	 * in item.new UserTitle().
	 */
	private PraiseListItem.UserTitle user_title;
	private PraiseListItem.UserLv user_lv_title;
	private int type;
	private int userid;
	private int extra_id;
	private int target_userid;
	private int book_id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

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

	public String getTarget_nickname() {
		return target_nickname;
	}

	public void setTarget_nickname(String target_nickname) {
		this.target_nickname = target_nickname;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getEvent_time() {
		return event_time;
	}

	public void setEvent_time(long event_time) {
		this.event_time = event_time;
	}

	public PraiseListItem.UserTitle getUser_title() {
		return user_title;
	}

	public void setUser_title(PraiseListItem.UserTitle user_title) {
		this.user_title = user_title;
	}

	public PraiseListItem.UserLv getUser_lv_title() {
		return user_lv_title;
	}

	public void setUser_lv_title(PraiseListItem.UserLv user_lv_title) {
		this.user_lv_title = user_lv_title;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	/**
	 * extra_id can be set but has no getter, so nothing in the class reads it.
	 */
	public void setExtra_id(int extra_id) {
		this.extra_id = extra_id;
	}

	public int getTarget_userid() {
		return target_userid;
	}

	public void setTarget_userid(int target_userid) {
		this.target_userid = target_userid;
	}

	public int getBook_id() {
		return book_id;
	}

	public void setBook_id(int book_id) {
		this.book_id = book_id;
	}


	/**
	 * As an inner class it keeps a hidden reference to its outer PraiseListItem, so serializing a
	 * UserLv also serializes that item.
	 */
	public class UserLv implements Serializable {

		private int exp_lv_id;
		private String exp_lv_title;

		public int getExp_lv_id() {
			return exp_lv_id;
		}

		public void setExp_lv_id(int exp_lv_id) {
			this.exp_lv_id = exp_lv_id;
		}

		/**
		 * exp_lv_title is write-only; only exp_lv_id has a getter.
		 */
		public void setExp_lv_title(String exp_lv_title) {
			this.exp_lv_title = exp_lv_title;
		}

	}

	/**
	 * Same hidden outer reference as UserLv applies here.
	 */
	public class UserTitle implements Serializable {

		private int title_id;
		private String cur_title;

		/**
		 * title_id is write-only here; only cur_title can be read back.
		 */
		public void setTitle_id(int title_id) {
			this.title_id = title_id;
		}

		public String getCur_title() {
			return cur_title;
		}

		public void setCur_title(String cur_title) {
			this.cur_title = cur_title;
		}

	}
}
