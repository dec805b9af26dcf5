/*
 * Holds a book id, a coid and an update time, with plain getters and setters and no checks. The
 * time is kept as a long, and this class fixes no unit for it.
 */
package cn.qualelor.cartoon.qcbean;

public class NovelUpdateTimeInfo {

	private int bookid;
	private int coid;
	private long updatetime;

	public int getBookid() {
		return bookid;
	}

	public void setBookid(int bookid) {
		this.bookid = bookid;
	}

	public int getCoid() {
		return coid;
	}

	public void setCoid(int coid) {
		this.coid = coid;
	}

	public long getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(long updatetime) {
		this.updatetime = updatetime;
	}

}
