/*
 * Read-only report entry: content, a long time, and an int status, id and type.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class ReportListInfo implements Serializable {

	private String content;
	private long time;
	private int status;
	private int id;
	private int type;

	public String getContent() {
		return content;
	}

	public long getTime() {
		return time;
	}

	public int getStatus() {
		return status;
	}

	public int getId() {
		return id;
	}

	public int getType() {
		return type;
	}

}
