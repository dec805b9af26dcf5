/*
 * Mutable record of one work: counts, text, author, a long time and a list of WorkPic objects.
 * Every field has a getter and a setter that assigns directly, with no range or null checks.
 * Fields start at 0, 0L or null until set.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SquareDSWork implements Serializable {

	private int id;
	private int share_count;
	private int comment_num;
	private String content;
	private int page_count;
	private int src_server_id;
	private String thumb;
	/**
	 * Stored by reference. setWork_pic keeps the caller's list, and getWork_pic returns that same
	 * list, so an edit through either side is seen by both. Null until set, so check before
	 * iterating.
	 */
	private ArrayList<WorkPic> work_pic;
	private String author;
	/**
	 * The only long field here; every count and id is an int.
	 */
	private long time;
	/**
	 * praise and praised are separate ints. No setter keeps them in step, so a caller that changes
	 * one must also change the other.
	 */
	private int praise;
	private int praised;
	private int userid;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getShare_count() {
		return share_count;
	}

	public void setShare_count(int share_count) {
		this.share_count = share_count;
	}

	public int getComment_num() {
		return comment_num;
	}

	public void setComment_num(int comment_num) {
		this.comment_num = comment_num;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getPage_count() {
		return page_count;
	}

	public void setPage_count(int page_count) {
		this.page_count = page_count;
	}

	public int getSrc_server_id() {
		return src_server_id;
	}

	public void setSrc_server_id(int src_server_id) {
		this.src_server_id = src_server_id;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public ArrayList<WorkPic> getWork_pic() {
		return work_pic;
	}

	public void setWork_pic(ArrayList<WorkPic> work_pic) {
		this.work_pic = work_pic;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getPraise() {
		return praise;
	}

	public void setPraise(int praise) {
		this.praise = praise;
	}

	public int getPraised() {
		return praised;
	}

	public void setPraised(int praised) {
		this.praised = praised;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

}
