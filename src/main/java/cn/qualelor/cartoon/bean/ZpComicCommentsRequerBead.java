/*
 * One comment as a read-mostly record. It holds ids for the message, book and chapter, author
 * fields and content, plus a LevelInfo and a ZpFansMedalBead. Only support, is_praise and
 * top_index have setters, so those three are the values that can change after the bean is filled.
 * The rest stay as loaded.
 */
package cn.qualelor.cartoon.bean;

import cn.qualelor.cartoon.qcbean.LevelInfo;
import java.io.Serializable;

public class ZpComicCommentsRequerBead implements Serializable {

	private int mes_id;
	private int reply_count;
	private int id;
	private int bookid;
	private int chapterid;
	private String from;
	private String head;
	private int support;
	private int is_praise;
	private int top_index;
	/**
	 * Returned by reference with no copy. It is null when the comment came without it, so check
	 * before use; the same holds for cur_medal_data.
	 */
	private LevelInfo user_lv_title;
	private String username;
	/**
	 * A String, not a number, returned exactly as stored.
	 */
	private String creat_at;
	private String content;
	private int user_type;
	private String user_auth_url;
	private ZpFansMedalBead cur_medal_data;
	/**
	 * author_userid and userid are separate ints; nothing here compares them.
	 */
	private int author_userid;
	private int userid;

	public int getMes_id() {
		return mes_id;
	}

	public int getReply_count() {
		return reply_count;
	}

	public int getId() {
		return id;
	}

	public int getBookid() {
		return bookid;
	}

	public int getChapterid() {
		return chapterid;
	}

	public String getFrom() {
		return from;
	}

	public String getHead() {
		return head;
	}

	public int getSupport() {
		return support;
	}

	public void setSupport(int support) {
		this.support = support;
	}

	public int getIs_praise() {
		return is_praise;
	}

	public void setIs_praise(int is_praise) {
		this.is_praise = is_praise;
	}

	public int getTop_index() {
		return top_index;
	}

	public void setTop_index(int top_index) {
		this.top_index = top_index;
	}

	public LevelInfo getUser_lv_title() {
		return user_lv_title;
	}

	public String getUsername() {
		return username;
	}

	public String getCreat_at() {
		return creat_at;
	}

	public String getContent() {
		return content;
	}

	public int getUser_type() {
		return user_type;
	}

	public String getUser_auth_url() {
		return user_auth_url;
	}

	public ZpFansMedalBead getCur_medal_data() {
		return cur_medal_data;
	}

	public int getAuthor_userid() {
		return author_userid;
	}

	public int getUserid() {
		return userid;
	}

}
