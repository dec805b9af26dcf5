package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.Iterator;

public class NovRecomBook implements Serializable {

	private int bookid;
	private String title;
	private String thumb_big;
	private String thumb;
	private String author;
	private String updatetime;
	private String views;
	private Iterator label;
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

	public String getUpdatetime() {
		return updatetime;
	}

	public String getViews() {
		return views;
	}

	public Iterator getLabel() {
		return label;
	}

}
