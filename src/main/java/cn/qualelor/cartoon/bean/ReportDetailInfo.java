/*
 * Record of an opid, content text and long time, set only by the constructor and exposed through
 * getters.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class ReportDetailInfo implements Serializable {

	private int opid;
	private String content;
	private long time;

	public int getOpid() {
		return opid;
	}

	public String getContent() {
		return content;
	}

	public long getTime() {
		return time;
	}

	/**
	 * The parameters come as content, opid, time, which is not the field order, so callers must
	 * pass them in this sequence.
	 */
	public ReportDetailInfo(String content, int opid, long time) {
		this.content = content;
		this.opid = opid;
		this.time = time;
	}
}
