package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class ReportListInfo implements Serializable {

	private String content;
	private String time;
	private int status;
	private String id;
	private String type;

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}

	public int getStatus() {
		return status;
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

}
