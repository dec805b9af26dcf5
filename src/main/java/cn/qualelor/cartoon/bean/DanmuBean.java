/*
 * Mutable record of one line: comic_id, cid and imgid locate it, alongside its text, an int rgb
 * value, a long time and the user id.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

/**
 * One barrage line shown on a chapter image (chapter_danmu keeps them per image).
 */
public class DanmuBean implements Serializable {
	private int comic_id;
	private int cid;
	private int imgid;
	private String content;
	private int rgb;
	private long time;
	private int user_id;

	/**
	 * user_id has a setter but no getter, so nothing in this class reads it back.
	 */
	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public int getComic_id() {
		return comic_id;
	}

	public void setComic_id(int comic_id) {
		this.comic_id = comic_id;
	}

	public int getCid() {
		return cid;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public int getImgid() {
		return imgid;
	}

	public void setImgid(int imgid) {
		this.imgid = imgid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getRgb() {
		return rgb;
	}

	/**
	 * rgb is kept as a single int exactly as given; the class applies no range check.
	 */
	public void setRgb(int rgb) {
		this.rgb = rgb;
	}

	public long getTime() {
		return time;
	}

	/**
	 * time is stored as given; the class does not fix its unit or check it.
	 */
	public void setTime(long time) {
		this.time = time;
	}
}
