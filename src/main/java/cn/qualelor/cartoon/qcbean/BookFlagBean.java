/*
 * Plain mutable bookmark record with a setter for every field. It is Serializable, so Java
 * serialization writes the whole object, including the select flag.
 */
package cn.qualelor.cartoon.qcbean;

import java.io.Serializable;

/**
 * A novel bookmark (qc_novel_bookflag); select marks it in the edit list.
 */
public class BookFlagBean implements Serializable {
	private int bid;
	private int userid;
	private int cid;
	private String cname;
	private int index;
	private String value;
	private long time;
	/**
	 * Every field here starts at 0, null or false until a setter runs, so a new bookmark is
	 * unselected.
	 */
	private boolean select;

	public int getBid() {
		return bid;
	}

	public void setBid(int bid) {
		this.bid = bid;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public int getCid() {
		return cid;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public boolean isSelect() {
		return select;
	}

	/**
	 * select is written only through setIsSelect; there is no setSelect, so tools that pair
	 * isSelect with setSelect find no setter.
	 */
	public void setIsSelect(boolean select) {
		this.select = select;
	}
}
