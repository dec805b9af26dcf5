package cn.qualelor.cartoon.qcbean;

import java.io.Serializable;

public class SquareCommentInfo implements Serializable {

	private int read_state;
	private String head;
	private String username;
	private String m_floor_id;
	private String user_lv_title;
	private String content;
	private String creat_at;
	private int user_type;
	private String id;
	private String bookid;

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

	public String getM_floor_id() {
		return m_floor_id;
	}

	public String getUser_lv_title() {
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

	public String getId() {
		return id;
	}

	public String getBookid() {
		return bookid;
	}

}
