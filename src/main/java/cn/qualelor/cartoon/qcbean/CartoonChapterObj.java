/*
 * Mutable holder for one chapter response: integer ids and counters, the cdn and chapter_de_cover
 * strings, a list of CartoonBookChapterInfo entries and a list of strings under praise_info. Every
 * accessor reads or writes its field directly with no checks, so an unset int reads as 0 and an
 * unset String or list reads as null. The setters keep the caller's list object rather than
 * copying it, so later changes to that list show through getData and getPraise_info.
 */
package cn.qualelor.cartoon.qcbean;

import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;

import java.util.ArrayList;

public class CartoonChapterObj {
	private int type;
	private int chapterid;
	private String book_num;
	/**
	 * Holds the list passed to setData, or null until setData is called, so code that iterates it
	 * needs a null check first.
	 */
	private ArrayList<CartoonBookChapterInfo> data;
	private int userid;
	private int lock_type;
	private int error_line;
	private int all_num;
	private int id;
	private String cdn;
	private int comment_num;
	private String chapter_de_cover;
	private ArrayList<String> praise_info;

	public int getComment_num() {
		return comment_num;
	}

	public void setComment_num(int comment_num) {
		this.comment_num = comment_num;
	}

	public void setError_line(int error_line) {
		this.error_line = error_line;
	}

	public String getBook_num() {
		return book_num;
	}

	public void setBook_num(String book_num) {
		this.book_num = book_num;
	}

	public int getAll_num() {
		return all_num;
	}

	public void setAll_num(int all_num) {
		this.all_num = all_num;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getChapterid() {
		return chapterid;
	}

	public void setChapterid(int chapterid) {
		this.chapterid = chapterid;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public int getError_line() {
		return error_line;
	}

	public ArrayList<CartoonBookChapterInfo> getData() {
		return data;
	}

	public void setData(ArrayList<CartoonBookChapterInfo> data) {
		this.data = data;
	}

	public String getCdn() {
		return cdn;
	}

	public void setCdn(String cdn) {
		this.cdn = cdn;
	}

	public int getLock_type() {
		return lock_type;
	}

	public void setLock_type(int lock_type) {
		this.lock_type = lock_type;
	}

	public String getChapter_de_cover() {
		return chapter_de_cover;
	}

	public void setChapter_de_cover(String chapter_de_cover) {
		this.chapter_de_cover = chapter_de_cover;
	}

	public ArrayList<String> getPraise_info() {
		return praise_info;
	}

	public void setPraise_info(ArrayList<String> praise_info) {
		this.praise_info = praise_info;
	}

}
