/*
 * Mutable four-field record whose setters assign without checks. value is always a String,
 * whatever type holds, so any conversion of it is left to the reader.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

/**
 * An announcement shown on a comic page; its type and value route a click.
 */
public class ZpAnnouncementComicBead implements Serializable {
	private int pid;
	private String title;
	private int type;
	private String value;

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
