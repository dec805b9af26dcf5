package cn.qualelor.cartoon.qcbean;

import java.io.Serializable;

/**
 * Read-only book entry with plain fields and one nested StripManLable.
 */
public class StripManInfo implements Serializable {

	private int car_number;
	private int bookid;
	private String title;
	private String update_chapter_name;
	private String author;
	/**
	 * thumb_rank is a String and stays null when absent.
	 */
	private String thumb_rank;
	/**
	 * class_label is a nested StripManLable object, not an id, and is null when the reply omits
	 * it.
	 */
	private StripManLable class_label;
	private int comment_num;
	/**
	 * thid and author_userid are plain ints that read 0 when absent.
	 */
	private int thid;
	private int author_userid;

	public int getCar_number() {
		return car_number;
	}

	public int getBookid() {
		return bookid;
	}

	public String getTitle() {
		return title;
	}

	public String getUpdate_chapter_name() {
		return update_chapter_name;
	}

	public String getAuthor() {
		return author;
	}

	public String getThumb_rank() {
		return thumb_rank;
	}

	public StripManLable getClass_label() {
		return class_label;
	}

	public int getComment_num() {
		return comment_num;
	}

	public int getThid() {
		return thid;
	}

	public int getAuthor_userid() {
		return author_userid;
	}

}
