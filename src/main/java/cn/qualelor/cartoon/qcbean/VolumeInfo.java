/*
 * Serializable record of one volume of a book: its sid, book id, spage, names, thumbnail, an
 * ordered list of ChapterInfo entries, and a selection flag. setChapter appends chapters one at a
 * time. getSize adds the chapters' sizes to the base value set by setSize, computing the total
 * fresh on each call.
 */
package cn.qualelor.cartoon.qcbean;

import java.io.Serializable;
import java.util.ArrayList;

public class VolumeInfo implements Serializable {

	private int sid;
	private int bookid;
	private int spage;
	private String sname;
	private String bookname;
	private String bookThumb;
	/**
	 * Starts as an empty list, so setChapter can append right away. getChapterlist returns this
	 * same list, so a caller that adds or removes entries changes it here.
	 */
	private ArrayList<ChapterInfo> chapterlist = new ArrayList<ChapterInfo>();
	private boolean isSelect = false;

	private long mSize;

	public int getSid() {
		return sid;
	}

	public void setSid(int sid) {
		this.sid = sid;
	}

	public int getBookid() {
		return bookid;
	}

	public void setBookid(int bookid) {
		this.bookid = bookid;
	}

	public int getSpage() {
		return spage;
	}

	public void setSpage(int spage) {
		this.spage = spage;
	}

	public String getSname() {
		return sname;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}

	public ArrayList<ChapterInfo> getChapterlist() {
		return chapterlist;
	}

	/**
	 * Appends rather than replaces. Passing the same chapter twice lists it twice and counts its
	 * size twice in getSize.
	 */
	public void setChapter(ChapterInfo info) {
		chapterlist.add(info);
	}

	/**
	 * Sets only the base part of the total; getSize returns exactly this value only when the list
	 * is empty.
	 */
	public void setSize(long value) {
		this.mSize = value;
	}

	public String getBookname() {
		return bookname;
	}

	public void setBookname(String bookname) {
		this.bookname = bookname;
	}

	public String getBookThumb() {
		return bookThumb;
	}

	public void setBookThumb(String bookThumb) {
		this.bookThumb = bookThumb;
	}

	/**
	 * Adds each chapter's getSize to the base mSize and returns the result; for example, a base of
	 * 0 with chapters of 10 and 20 gives 30 on every call.
	 */
	public long getSize() {
		long size = 0;
		if (chapterlist != null) {
			for (int i = 0; i < chapterlist.size(); i++) {
				size = size + chapterlist.get(i).getSize();
			}
			size = size + mSize;
		}
		return size;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setIsSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

}
