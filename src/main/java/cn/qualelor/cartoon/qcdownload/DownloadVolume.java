/*
 * Holds one volume's download details: id, size, title and subtitle, name, page and chapter
 * counts, timestamp, a chapter list, a ChapterDownloadTask reference and a three-value state
 * (waiting, downloading, paused). A new volume starts waiting with an empty title and subtitle.
 * markPaused is the only state change offered here, and selected has no setter in this class.
 */
package cn.qualelor.cartoon.qcdownload;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.qcbean.ChapterInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 册下载信息
 * 
 * 
 */
public class DownloadVolume {
	
	protected static final int STATE_WAITING = 0x00;
	protected static final int STATE_DOWNING = 0x01;
	protected static final int STATE_PAUSED = 0x02;
	
	protected int volumeId;
	protected int size;
	protected String title;
	protected String url = ApiUrls.CDN_URL;
	protected int state;
	protected AppContext context;
	protected String name;
	protected int pageCount; 
	protected int chapterCount;
	protected long timestamp;
	/**
	 * Starts empty and only grows through addChapters.
	 */
	protected List<ChapterInfo> chapters = new ArrayList<ChapterInfo>(); 
	/**
	 * Holds a ChapterDownloadTask itself; getListener and setListener read and write it.
	 */
	protected ChapterDownloadTask listener = null;
	protected boolean selected = false;
	protected String subtitle;
	
	public DownloadVolume(AppContext context) {
		this.context = context;
		this.state = STATE_WAITING;
		this.title = "";
		this.subtitle = "";
	}
	public boolean isWaiting(){
		return this.state == STATE_WAITING;
	}
	public boolean isDowning(){
		return this.state == STATE_DOWNING;
	}
	
	public void markPaused(){
		this.state = STATE_PAUSED;
	}
	
	public boolean isPaused(){
		return this.state == STATE_PAUSED;
	}
	public ChapterDownloadTask getListener() {
		return listener;
	}
	public void setListener(ChapterDownloadTask listener) {
		this.listener = listener;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	public long getTimestamp() {
		return timestamp;
	}
	public int getSize() {
		return size;
	}
	public void setSize(int size) {
		this.size = size;
	}
	/**
	 * Returns the live list, so any change a caller makes also changes this volume's chapters.
	 */
	public List<ChapterInfo> getChapters() {
		return chapters;
	}
	/**
	 * Appends without filtering duplicates; passing null makes ArrayList.addAll throw
	 * NullPointerException.
	 */
	public void addChapters(List<ChapterInfo> chapters) {
		this.chapters.addAll(chapters);
	}
	public int getVolumeId() {
		return volumeId;
	}
	public void setVolumeId(int volumeId) {
		this.volumeId = volumeId;
	}
	public int getChapterCount() {
		return chapterCount;
	}
	public void setChapterCount(int chapterCount) {
		this.chapterCount = chapterCount;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTitle() {
		return title;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public int getPageCount() {
		return pageCount;
	}
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
	public boolean isSelected() {
		return selected;
	}
	
	
}
