/*
 * Mutable record of one work. It holds author and text strings, comment, share and praise counts,
 * page_count, width and height, src_server_id, rank_id and userid. Every accessor here assigns or
 * returns its field directly with no checks. Unset ints read 0 and strings null.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class SquareHotInfo implements Serializable {

	private int comment_num;
	private int share_count;
	private int praise;
	private int id;
	private String head;
	private String author;
	private String content;
	private String title;
	private int page_count;
	/**
	 * width and height are plain ints with no relation enforced. Either can be 0 when unset, so
	 * check both before dividing one by the other.
	 */
	private int width;
	private int height;
	private int src_server_id;
	/**
	 * The field and its accessors are spelled thubm. Any code that fills or reads the field by
	 * name must use this exact spelling, not thumb as in the sibling beans.
	 */
	private String thubm;
	/**
	 * Kept apart from id; no setter derives one from the other.
	 */
	private int rank_id;
	private int userid;
	private int danmu_count;
	private int thid;

	public int getComment_num() {
		return comment_num;
	}

	public void setComment_num(int comment_num) {
		this.comment_num = comment_num;
	}

	public int getShare_count() {
		return share_count;
	}

	public void setShare_count(int share_count) {
		this.share_count = share_count;
	}

	public int getPraise() {
		return praise;
	}

	public void setPraise(int praise) {
		this.praise = praise;
	}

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

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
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

	public int getPage_count() {
		return page_count;
	}

	public void setPage_count(int page_count) {
		this.page_count = page_count;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getSrc_server_id() {
		return src_server_id;
	}

	public void setSrc_server_id(int src_server_id) {
		this.src_server_id = src_server_id;
	}

	public String getThubm() {
		return thubm;
	}

	public void setThubm(String thubm) {
		this.thubm = thubm;
	}

	public int getRank_id() {
		return rank_id;
	}

	public void setRank_id(int rank_id) {
		this.rank_id = rank_id;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public void setDanmu_count(int danmu_count) {
		this.danmu_count = danmu_count;
	}

	public void setThid(int thid) {
		this.thid = thid;
	}

}
