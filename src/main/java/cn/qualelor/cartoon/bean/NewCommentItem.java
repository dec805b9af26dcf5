/*
 * Read-only comment record: an int id, its content text and an int page_count.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class NewCommentItem implements Serializable {

	private int page_count;
	private String content;
	private int id;

	public int getPage_count() {
		return page_count;
	}

	public String getContent() {
		return content;
	}

	public int getId() {
		return id;
	}

}
