/*
 * Plain serializable record of one collected book for one user. Its times, reading position and
 * display fields are set one by one through setters, or the id, title, cover and view type are
 * copied together from a book detail by loadFromDetailInfo. isOutdated, which compares remoteTime
 * with localTime, is the only derived value; nothing else is computed or checked.
 */
package cn.qualelor.cartoon.model;

import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;

import java.io.Serializable;

/**
 * A collected book (collect_book) with what the favourites list shows of it.
 */
public class BookCacheEntry implements Serializable {
	private int userId;
	private int bookId;
	private int type;
	private long addTime;
	private long updateTime;
	private int viewType;
	private String title;
	private String thumbUrl;
	/**
	 * lastReadPage, totalPages and readProgress are stored as given; readProgress is never
	 * computed from the other two here.
	 */
	private int lastReadPage;
	private int totalPages;
	private int readProgress;
	/**
	 * Compared with localTime by isOutdated, so both must use the same unit and clock for the
	 * result to mean anything.
	 */
	private long remoteTime;
	private long localTime;
	private long cacheTime;
	private int collectType;
	private int group;
	private int typeId;
	private int noticeState;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getBookId() {
		return bookId;
	}

	public void setBookId(int bookId) {
		this.bookId = bookId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getAddTime() {
		return addTime;
	}

	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public int getViewType() {
		return viewType;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public int getLastReadPage() {
		return lastReadPage;
	}

	public void setLastReadPage(int lastReadPage) {
		this.lastReadPage = lastReadPage;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

	public int getReadProgress() {
		return readProgress;
	}

	public void setReadProgress(int readProgress) {
		this.readProgress = readProgress;
	}

	public long getRemoteTime() {
		return remoteTime;
	}

	public void setRemoteTime(long remoteTime) {
		this.remoteTime = remoteTime;
	}

	public long getLocalTime() {
		return localTime;
	}

	public void setLocalTime(long localTime) {
		this.localTime = localTime;
	}

	public long getCacheTime() {
		return cacheTime;
	}

	public void setCacheTime(long cacheTime) {
		this.cacheTime = cacheTime;
	}

	public int getCollectType() {
		return collectType;
	}

	public void setCollectType(int collectType) {
		this.collectType = collectType;
	}

	public int getGroup() {
		return group;
	}

	public void setGroup(int group) {
		this.group = group;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public int getNoticeState() {
		return noticeState;
	}

	public void setNoticeState(int noticeState) {
		this.noticeState = noticeState;
	}

	/** True when the book was updated on the server after it was last read. */
	public boolean isOutdated() {
		// Strictly greater, so equal times count as current: remoteTime 1500 with localTime 1200
		// gives true, and both 0, as on a new entry, gives false.
		return remoteTime > localTime;
	}

	/** Fills the entry from a book's detail: its id, title, cover and view type. */
	public void loadFromDetailInfo(CartoonBookDetailInfo info) {
		// Only these four fields change; the user, times, reading position and the rest keep their
		// values, so an entry can be refreshed from a newer detail without losing progress.
		bookId = info.getBookid();
		title = info.getTitle();
		thumbUrl = info.getThumb();
		viewType = info.getView_type();
	}
}
