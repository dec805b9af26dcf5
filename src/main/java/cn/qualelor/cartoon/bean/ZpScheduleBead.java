/*
 * Read-only record with title, name, author, thumb and chapter_de_cover strings, plus status,
 * view_type and is_last_chapter ints. It also holds the ids bid and cid.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class ZpScheduleBead implements Serializable {

	private String title;
	private int status;
	private String thumb;
	private String chapter_de_cover;
	private String name;
	private int view_type;
	/**
	 * An int, not a boolean, so it is read back exactly as stored; 0 when unset.
	 */
	private int is_last_chapter;
	private int bid;
	private int cid;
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

	public int getBid() {
		return bid;
	}

	public int getCid() {
		return cid;
	}

	public String getAuthor() {
		return author;
	}

}
