package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class PropsListInfo implements Serializable {

	private String data;
	private long time;

	public String getData() {
		return data;
	}

	public long getTime() {
		return time;
	}

}
