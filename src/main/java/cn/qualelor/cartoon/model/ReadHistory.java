/*
 * Mutable record of one reading-history entry: the url, title and cover of what was read, its
 * chapter and page position, progress, status, type and a time value.
 */
package cn.qualelor.cartoon.model;

public class ReadHistory {

	private String url;
	private String title;
	private String cover;
	/**
	 * The position fields are stored independently; nothing here checks that pageIndex or progress
	 * fits the chapter, and no scale is imposed on progress.
	 */
	private int chapterId;
	private int pageIndex;
	private int progress;
	private int status;
	private int type;
	/**
	 * A raw long with no conversion; its unit is whatever the caller supplies.
	 */
	private long time;
	
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getCover() {
		return cover;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
	public int getPageIndex() {
		return pageIndex;
	}
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	public int getChapterId() {
		return chapterId;
	}
	public void setChapterId(int chapterId) {
		this.chapterId = chapterId;
	}
	public int getProgress() {
		return progress;
	}
	public void setProgress(int progress) {
		this.progress = progress;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
}
