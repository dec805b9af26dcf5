/*
 * Mutable record of one work: id, head, author and content, share, comment and praise counts,
 * page_count, two ints w and h, src_server_id, thumb and userid. Setters assign directly without
 * checks. Unset fields read as 0 or null.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class SquareThemeWork implements Serializable {

	private int id;
	private String head;
	private String author;
	private String content;
	private int share_count;
	private int comment_num;
	private int praise;
	private int page_count;
	/**
	 * w and h are only stored and returned. Nothing here ties them together or checks them, so
	 * both stay 0 until set.
	 */
	private int w;
	private int h;
	private int src_server_id;
	private String thumb;
	private int userid;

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

	public int getPraise() {
		return praise;
	}

	public void setPraise(int praise) {
		this.praise = praise;
	}

	public int getPage_count() {
		return page_count;
	}

	public void setPage_count(int page_count) {
		this.page_count = page_count;
	}

	public int getW() {
		return w;
	}

	public void setW(int w) {
		this.w = w;
	}

	public int getH() {
		return h;
	}

	public void setH(int h) {
		this.h = h;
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

	public void setUserid(int userid) {
		this.userid = userid;
	}

}
