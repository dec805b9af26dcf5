/*
 * Holds common fields for a download item: a three-value state (waiting, downloading, paused),
 * total and downloaded counts, progress, priority, path, title, tag and the app context. A new
 * item starts waiting with an empty tag, and markPaused is the only method here that changes
 * state.
 */
package cn.qualelor.cartoon.qcdownload;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.model.ApiUrls;

/**
 * 下载项基础信息
 * 
 * 
 */
public class DownloadItemBase {
	protected static final int STATE_WAITING = 0x00;
	protected static final int STATE_DOWNING = 0x01;
	protected static final int STATE_PAUSED = 0x02;

	protected int totalCount;
	protected int downloadedCount;
	protected int progress;
	/**
	 * state is the value read by isWaiting, isDowning and isPaused; status is a separate int that
	 * only getStatus and setStatus use.
	 */
	protected int state;
	protected int status;
	protected int priority ;
	protected String path;

	protected String title;
	protected String tag;

	protected String url = ApiUrls.CDN_URL;
	protected AppContext context;
	protected boolean selected = false;

	public DownloadItemBase(AppContext context) {
		this.context = context;
		state = STATE_WAITING;
		tag = "";
	}

	public boolean isWaiting() {
		return state == STATE_WAITING;
	}

	public boolean isDowning() {
		return state == STATE_DOWNING;
	}

	public void markPaused() {
		state = STATE_PAUSED;
	}

	public boolean isPaused() {
		return state == STATE_PAUSED;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getDownloadedCount() {
		return downloadedCount;
	}

	public void setDownloadedCount(int downloadedCount) {
		this.downloadedCount = downloadedCount;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * Alias pair for the same downloadedCount field used by getDownloadedCount and
	 * setDownloadedCount.
	 */
	public int getDownloadedNumber() {
		return downloadedCount;
	}

	public void setDownloadedNumber(int downloadedNumber) {
		this.downloadedCount = downloadedNumber;
	}

	/**
	 * Alias pair for the tag field, shared with getTag and setTag.
	 */
	public void setTagText(String tagText) {
		this.tag = tagText;
	}

	public String getTagText() {
		return tag;
	}

	public boolean isSelected() {
		return selected;
	}
}
