package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class ReportDetailInfo implements Serializable {

	private int opid;
	private String content;
	private String time;

	public ReportDetailInfo(String arg0, int arg1, long arg2) {
	}

	public ReportDetailInfo() {
	}

	public int getOpid() {
		return opid;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}

}
