/*
 * Holds book_notice as an int and dndst_start and dndst_end as longs, each with a plain getter and
 * setter.
 */
package cn.qualelor.cartoon.bean;

public class SettingInfo {
	private int book_notice;
	/**
	 * Both values default to 0 and are never compared with each other here, so nothing stops the
	 * start from exceeding the end.
	 */
	private long dndst_start;
	private long dndst_end;

	public int getBook_notice() {
		return book_notice;
	}

	public void setBook_notice(int book_notice) {
		this.book_notice = book_notice;
	}

	public long getDndst_start() {
		return dndst_start;
	}

	public void setDndst_start(long dndst_start) {
		this.dndst_start = dndst_start;
	}

	public long getDndst_end() {
		return dndst_end;
	}

	public void setDndst_end(long dndst_end) {
		this.dndst_end = dndst_end;
	}

}
