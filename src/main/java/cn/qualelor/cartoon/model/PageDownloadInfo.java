/*
 * Serializable record of one page download: the source url, target path and priority can be read
 * and changed, story id and id can only be read since nothing here sets them, and page index, page
 * counts, title and status can only be set. No field is checked or derived from another, so
 * loadedPages is never compared with totalPages.
 */
package cn.qualelor.cartoon.model;

import java.io.Serializable;

public class PageDownloadInfo implements Serializable {

	private int storyId;
	private int id;
	private String path;
	private String url;
	private int priority;
	private int pageIndex;
	private int totalPages;
	private int loadedPages;
	private String title;
	private int status;

	public int getStoryId() {
		return storyId;
	}

	public int getId() {
		return id;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

	public void setLoadedPages(int loadedPages) {
		this.loadedPages = loadedPages;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
