package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class ZpScheduleBead implements Serializable {

	private String title;
	private int status;
	private String thumb;
	private String chapter_de_cover;
	private String name;
	private int view_type;
	private int is_last_chapter;
	private String bid;
	private String cid;
	private String author;

	public String getTitle() {
		return title;
	}

	public int getStatus() {
		return status;
	}

	public String getThumb() {
		return thumb;
	}

	public String getChapter_de_cover() {
		return chapter_de_cover;
	}

	public String getName() {
		return name;
	}

	public int getView_type() {
		return view_type;
	}

	public int getIs_last_chapter() {
		return is_last_chapter;
	}

	public String getBid() {
		return bid;
	}

	public String getCid() {
		return cid;
	}

	public String getAuthor() {
		return author;
	}

}
