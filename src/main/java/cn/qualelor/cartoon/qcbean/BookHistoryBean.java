/*
 * Mutable record of one novel's place, with a setter for each field, so code can build one by hand
 * or copy it. It is Serializable as a whole, and unset ints stay 0.
 */
package cn.qualelor.cartoon.qcbean;

import java.io.Serializable;

/**
 * A novel's reading position or collect record (qc_read_position, qc_novel_collect).
 */
public class BookHistoryBean implements Serializable {
	private int bid;
	private String bookname;
	private String thumb;
	private int userid;
	private int cid;
	/**
	 * mindex and chapternumber are separate ints; nothing here ties one to the other.
	 */
	private int mindex;
	private int chapternumber;
	/**
	 * Unlike its lowercase neighbours this field is camel case, so a reader that matches by name
	 * needs the key chapterName exactly.
	 */
	private String chapterName;

	public int getBid() {
		return bid;
	}

	public void setBid(int bid) {
		this.bid = bid;
	}

	public String getBookname() {
		return bookname;
	}

	public void setBookname(String bookname) {
		this.bookname = bookname;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public int getCid() {
		return cid;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public int getMindex() {
		return mindex;
	}

	public void setMindex(int mindex) {
		this.mindex = mindex;
	}

	public int getChapternumber() {
		return chapternumber;
	}

	public void setChapternumber(int chapternumber) {
		this.chapternumber = chapternumber;
	}

	public String getChapterName() {
		return chapterName;
	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}
}
