/*
 * Read-only bookid, view_type, thumb, title and author; ints default to 0 and strings to null
 * until filled.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class ZpRisingBean implements Serializable {

	private int view_type;
	private int bookid;
	private String thumb;
	private String title;
	private String author;

	public int getView_type() {
		return view_type;
	}

	public int getBookid() {
		return bookid;
	}

	public String getThumb() {
		return thumb;
	}

	public String getTitle() {
		return title;
	}

	public String getAuthor() {
		return author;
	}

}
