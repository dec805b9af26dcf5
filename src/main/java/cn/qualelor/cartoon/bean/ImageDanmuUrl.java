/*
 * Mutable record tying a bookid, a cid and an imageid to one url string, with a getter and setter
 * for each.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class ImageDanmuUrl implements Serializable {

	private int bookid;
	private int cid;
	private int imageid;
	private String url;

	public int getBookid() {
		return bookid;
	}

	public void setBookid(int bookid) {
		this.bookid = bookid;
	}

	public int getCid() {
		return cid;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public int getImageid() {
		return imageid;
	}

	public void setImageid(int imageid) {
		this.imageid = imageid;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * No check is made on the url; null or empty strings are stored as given.
	 */
	public void setUrl(String url) {
		this.url = url;
	}

}
