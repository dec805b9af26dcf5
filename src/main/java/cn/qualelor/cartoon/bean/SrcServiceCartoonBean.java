package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class SrcServiceCartoonBean implements Serializable {

	private int code;
	private String data;

	public int getCode() {
		return code;
	}

	public String getData() {
		return data;
	}

}
