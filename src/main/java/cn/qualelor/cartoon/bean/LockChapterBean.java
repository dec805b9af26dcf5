/*
 * Holds a locked chapter's data: its image list, the cdn string, the chapter id, the user, the
 * is_reduce and lock_type ints, and pop_data for a payment dialog, all through plain getters and
 * setters.
 */
package cn.qualelor.cartoon.bean;

import java.util.ArrayList;

public class LockChapterBean {

	private ArrayList<BookImageInfo> data;
	private int cid;
	private String cdn;
	private int is_reduce;
	private int lock_type;
	private int userid;

	public String getCdn() {
		return cdn;
	}

	public void setCdn(String cdn) {
		this.cdn = cdn;
	}

	public int getCid() {
		return cid;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public ArrayList<BookImageInfo> getData() {
		return data;
	}

	public void setData(ArrayList<BookImageInfo> data) {
		this.data = data;
	}

	/**
	 * Declared after the first accessors but an ordinary field like the rest; null until set.
	 */
	private PayDialogBean pop_data;

	public PayDialogBean getPop_data() {
		return pop_data;
	}

	public void setPop_data(PayDialogBean pop_data) {
		this.pop_data = pop_data;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public int getIs_reduce() {
		return is_reduce;
	}

	public void setIs_reduce(int is_reduce) {
		this.is_reduce = is_reduce;
	}

	public int getLock_type() {
		return lock_type;
	}

	public void setLock_type(int lock_type) {
		this.lock_type = lock_type;
	}

	
}
