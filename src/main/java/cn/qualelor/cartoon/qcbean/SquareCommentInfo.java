/*
 * Read-only comment record, except for read_state, together with a nested level object.
 */
package cn.qualelor.cartoon.qcbean;

import java.io.Serializable;

public class SquareCommentInfo implements Serializable {

	/**
	 * read_state is the only field with a setter, so it alone can change locally after the comment
	 * is read.
	 */
	private int read_state;
	private String head;
	private String username;
	private int m_floor_id;
	/**
	 * user_lv_title is a nested LevelInfo object and is null when the reply omits it.
	 */
	private LevelInfo user_lv_title;
	private String content;
	/**
	 * creat_at is a String spelled as declared, so a reader matching by name needs that exact key.
	 */
	private String creat_at;
	private int user_type;
	private int id;
	private int bookid;

	public int getRead_state() {
		return read_state;
	}

	public void setRead_state(int read_state) {
		this.read_state = read_state;
	}

	public String getHead() {
		return head;
	}

	public String getUsername() {
		return username;
	}

	public int getM_floor_id() {
		return m_floor_id;
	}

	public LevelInfo getUser_lv_title() {
		return user_lv_title;
	}

	public String getContent() {
		return content;
	}

	public String getCreat_at() {
		return creat_at;
	}

	public int getUser_type() {
		return user_type;
	}

	public int getId() {
		return id;
	}

	public int getBookid() {
		return bookid;
	}

}
