package cn.qualelor.cartoon.qcbean;

import java.io.Serializable;

/**
 * Read-only collect entry; view_type is an int whose values are not defined here, and absent keys
 * stay 0 or null.
 */
public class MyCollect implements Serializable {

	private int bookid;
	private String thumb;
	private String title;
	private int view_type;

	public int getBookid() {
		return bookid;
	}

	public String getThumb() {
		return thumb;
	}

	public String getTitle() {
		return title;
	}

	public int getView_type() {
		return view_type;
	}

}
