/*
 * Serializable record of one page of text: its value, chapter name and number, line counts for
 * this page and the next, a total line count, a type code, and the bid, cid and sid ids. The title
 * has no setter of its own and is written only together with the new-chapter flag through
 * setNewChapter.
 */
package cn.qualelor.cartoon.qcbean;

import java.io.Serializable;

public class ParagraphBean implements Serializable{
	private String value;
	private String title;
	private String chapterName;
	private int chapterNumber;
	private int thisPageLine;
	private int cid;
	private int bid;
	private int sid;
	private boolean isFlag;
	/**
	 * Starts as false, and title stays null until setNewChapter is called.
	 */
	private boolean isNewChapter = false;
	private int newChapterLine;
	private int totalLines;
	private int type ;
	private int nextPageLine;
	public int getChapterNumber() {
		return chapterNumber;
	}
	public void setChapterNumber(int chapterNumber) {
		this.chapterNumber = chapterNumber;
	}
	public int getNewChapterLine() {
		return newChapterLine;
	}
	public void setNewChapterLine(int newChapterLine) {
		this.newChapterLine = newChapterLine;
	}
	public boolean isNewChapter() {
		return isNewChapter;
	}
	/**
	 * Sets the flag and the title in one call, so clearing the flag also overwrites the title with
	 * whatever is passed, null included.
	 */
	public void setNewChapter(boolean isNewChapter, String title) {
		this.isNewChapter = isNewChapter;
		this.title = title;
	}
	public String getTitle() {
		return title;
	}
	public String getChapterName() {
		return chapterName;
	}
	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}
	public int getTotalLines() {
		return totalLines;
	}
	public void setTotalLines(int totalLines) {
		this.totalLines = totalLines;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public int getThisPageLine() {
		return thisPageLine;
	}
	public void setThisPageLine(int thisPageLine) {
		this.thisPageLine = thisPageLine;
	}
	public int getNextPageLine() {
		return nextPageLine;
	}
	public void setNextPageLine(int nextPageLine) {
		this.nextPageLine = nextPageLine;
	}
	public boolean isFlag() {
		return isFlag;
	}
	public void setIsFlag(boolean isFlag) {
		this.isFlag = isFlag;
	}
	public int getCid() {
		return cid;
	}
	public void setCid(int cid) {
		this.cid = cid;
	}
	public int getBid() {
		return bid;
	}
	public void setBid(int bid) {
		this.bid = bid;
	}
	public int getSid() {
		return sid;
	}
	public void setSid(int sid) {
		this.sid = sid;
	}
}
