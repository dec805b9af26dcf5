/*
 * One recommended book: read-only id, title, two thumbs, author, long updatetime, views and a
 * label list, plus two public booleans that code flips directly.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class NovRecomBook implements Serializable {

	private int bookid;
	private String title;
	private String thumb_big;
	private String thumb;
	private String author;
	private long updatetime;
	private int views;
	private List<CollBookLabInfo> label;
	/**
	 * Both flags are public, start false and have no accessors, so code sets and reads them as
	 * plain fields.
	 */
	public boolean isCollecting;
	public boolean isCollect;

	public int getBookid() {
		return bookid;
	}

	public String getTitle() {
		return title;
	}

	public String getThumb_big() {
		return thumb_big;
	}

	public String getThumb() {
		return thumb;
	}

	public String getAuthor() {
		return author;
	}

	public long getUpdatetime() {
		return updatetime;
	}

	public int getViews() {
		return views;
	}

	public List<CollBookLabInfo> getLabel() {
		return label;
	}

}
