package cn.qualelor.cartoon.qcbean;

import java.io.Serializable;

/**
 * Read-only pair of a url and a bookid; with no setters, its values arrive only through reflection
 * or deserialization.
 */
public class BookImageBean implements Serializable {

	private String url;
	private int bookid;

	public String getUrl() {
		return url;
	}

	public int getBookid() {
		return bookid;
	}

}
