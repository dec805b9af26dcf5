/*
 * Serializable record of a reading position: page number, total pages, chapter number and a
 * free-text note, with no check that pageNo stays within totalPages or that either is positive.
 */
package cn.qualelor.cartoon.model;

import java.io.Serializable;

public class ReadProgress implements Serializable {
	
	private int pageNo;
	private int totalPages;
	private int chapterNo;
	private String note;
	
	public int getPageNo() {
		return pageNo;
	}
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
	public int getTotalPages() {
		return totalPages;
	}
	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}
	public int getChapterNo() {
		return chapterNo;
	}
	public void setChapterNo(int chapterNo) {
		this.chapterNo = chapterNo;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
}
