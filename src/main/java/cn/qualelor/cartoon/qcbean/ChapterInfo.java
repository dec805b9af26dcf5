/*
 * Serializable record of one chapter's fields: ids such as bookid, cid and sid, page counts, the
 * name and sname strings, size and time values, urlzip and state. It has direct getters and
 * setters with no validation, and toString is the only method that combines fields.
 */
package cn.qualelor.cartoon.qcbean;

import java.io.Serializable;

public class ChapterInfo implements Serializable {
	private int bookid;
	private int cid;
	private int page;
	private String name;
	private int catvip;
	/**
	 * size, updatetime and submit_time are longs, so they can hold values beyond the int range
	 * used by the other numeric fields.
	 */
	private long size;
	private long updatetime;
	private long submit_time;
	private int sid;
	private String sname;
	private int spage;
	private String urlzip;
	private int state;

	public int getCid() {
		return cid;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCatvip() {
		return catvip;
	}

	public void setCatvip(int catvip) {
		this.catvip = catvip;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public long getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(long updatetime) {
		this.updatetime = updatetime;
	}

	public long getSubmit_time() {
		return submit_time;
	}

	public void setSubmit_time(long submit_time) {
		this.submit_time = submit_time;
	}

	public int getBookid() {
		return bookid;
	}

	public void setBookid(int bookid) {
		this.bookid = bookid;
	}

	public int getSid() {
		return sid;
	}

	public void setSid(int sid) {
		this.sid = sid;
	}

	public String getSname() {
		return sname;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}

	public int getSpage() {
		return spage;
	}

	public void setSpage(int spage) {
		this.spage = spage;
	}

	public String getUrlzip() {
		return urlzip;
	}

	public void setUrlzip(String urlzip) {
		this.urlzip = urlzip;
	}

	@Override
	public String toString() {
		// Builds a debug string listing all thirteen fields in declaration order, with String
		// fields wrapped in single quotes; a null string prints as 'null', so an unset name
		// appears as name='null'.
		return "ChapterInfo{" + "bookid=" + bookid + ", cid=" + cid + ", page=" + page + ", name='" + name + '\''
				+ ", catvip=" + catvip + ", size=" + size + ", updatetime=" + updatetime + ", submit_time="
				+ submit_time + ", sid=" + sid + ", sname='" + sname + '\'' + ", spage=" + spage + ", urlzip='" + urlzip
				+ '\'' + ", state=" + state + '}';
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

}
