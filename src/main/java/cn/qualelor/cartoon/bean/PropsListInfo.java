package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class PropsListInfo implements Serializable {

	private String data;
	private String time;

	public String getData() {
		return data;
	}

	public String getTime() {
		return time;
	}

}
