package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class RecommentMoreBean implements Serializable {

	private String data;
	private String end;

	public String getData() {
		return data;
	}

	public String getEnd() {
		return end;
	}

}
