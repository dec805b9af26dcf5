/*
 * Describes one chapter download: ids, names, page counts, size, timestamps, thumbnail and a
 * four-value status that starts at Wait and changes through the mark methods. Accessor names
 * differ from field names: the volume id is stored in chapterId, the chapter id in chapterIndex,
 * the book id in pageIndex and the chapter URL in bookName, so read and write these through the
 * accessors. BookDownloadData uses isFirstPage to recognise its default list item.
 */
package cn.qualelor.cartoon.qcdownload;

import cn.qualelor.cartoon.model.ApiUrls;

public class DownloadTask {
	public enum DownloadStatus {
		DownStatus_Wait, DownStatus_Downing, DownStatus_Pause, DownStatus_Complete
	};

	protected int chapterId;// 册ID(sid)
	protected String volumeName;// 书籍名(bookname)
	private int pageNo;// 页码(page)
	protected int chapterIndex;// 章节ID(cid)
	protected String chapterName;// 章节名称(name)
	protected int pageIndex;// 书籍ID(bid)
	protected int pageCount;
	protected DownloadStatus status = DownloadStatus.DownStatus_Wait;// 下载状态(status)
	protected int pageTotal;// 总页数(spage)
	protected long totalBytes;// 册大小(size)
	protected long updateTime;// 章节的提交时间(submit_time)
	protected long createTime;// 章节的更新时间(updatetime)
	protected String thumbUrl;// 书籍缩略图
	protected String bookName;// 册名(sname)
	protected String url = ApiUrls.CDN_URL;

	/**
	 * When true, DownloadQueue skips the paused-record insert in executeTask and the
	 * finish-and-save step in onTaskRemoved.
	 */
	private boolean cashed = false;// 是否已缓存
	private String extra;// 额外数据

	public int getChapterId() {
		return chapterIndex;
	}

	public void setChapterId(int chapterId) {
		this.chapterIndex = chapterId;
	}

	public String getChapterName() {
		return chapterName;
	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	// 册ID为0表示列表中的默认占位项
	public boolean isFirstPage() {
		return chapterId == 0;
	}

	public int getVolumeId() {
		return chapterId;
	}

	public void setVolumeId(int id) {
		this.chapterId = id;
	}

	public int getBookId() {
		return pageIndex;
	}

	public void setBookId(int id) {
		this.pageIndex = id;
	}

	public String getVolumeName() {
		return volumeName;
	}

	public void setVolumeName(String name) {
		this.volumeName = name;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(String thumb) {
		// A null thumbnail is stored as an empty string, so getThumbUrl returns null only if this
		// setter was never called.
		if (thumb == null) {
			this.thumbUrl = "";
		} else {
			this.thumbUrl = thumb;
		}

	}

	public boolean isComplete() {
		return status == DownloadStatus.DownStatus_Complete;
	}

	public boolean isWaiting() {
		return status == DownloadStatus.DownStatus_Wait;
	}

	public boolean isPaused() {
		return status == DownloadStatus.DownStatus_Pause;
	}

	public boolean isDowning() {
		return status == DownloadStatus.DownStatus_Downing;
	}

	public void markComplete() {
		setStatus(DownloadStatus.DownStatus_Complete);
	}

	public void markPaused() {
		setStatus(DownloadStatus.DownStatus_Pause);
	}

	public void markDowning() {
		setStatus(DownloadStatus.DownStatus_Downing);
	}

	public void markWaiting() {
		setStatus(DownloadStatus.DownStatus_Wait);
	}

	/**
	 * Protected, so outside code changes status only through the four mark methods.
	 */
	protected void setStatus(DownloadStatus status) {
		this.status = status;
	}

	public String getChapterUrl() {
		return bookName;
	}

	public void setChapterUrl(String url) {
		this.bookName = url;
	}

	public long getTotalBytes() {
		return totalBytes;
	}

	public void setTotalBytes(long bytes) {
		totalBytes = bytes;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int count) {
		// The page count can only grow: with pageCount 5, setPageCount(3) keeps 5 and
		// setPageCount(8) stores 8. Starting from 0, the first non-negative value is always taken.
		if (count >= pageCount) {
			pageCount = count;
		}
	}

	public int getPageTotal() {
		return pageTotal;
	}

	public void setPageTotal(int pageTotal) {
		this.pageTotal = pageTotal;
	}


	public boolean isCashed() {
		return cashed;
	}

	public void setCashed(boolean cashed) {
		this.cashed = cashed;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}
