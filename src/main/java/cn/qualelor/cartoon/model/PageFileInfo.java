/*
 * Serializable description of one stored page image: its number, remote URL, local path, MD5 text
 * and size can be read and written, while the page id and timestamp can only be set. fileSize is
 * an int, so it holds at most Integer.MAX_VALUE, and nothing here checks the MD5 against a file.
 */
package cn.qualelor.cartoon.model;

import java.io.Serializable;

public class PageFileInfo implements Serializable {

	private int pageId;
	private int pageNumber;
	private String imageUrl;
	private String localPath;
	private String md5;
	private int fileSize;
	private long timestamp;

	public void setPageId(int pageId) {
		this.pageId = pageId;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public int getFileSize() {
		return fileSize;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

}
