package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class RecommentMoreBean implements Serializable {

	private String data;
	private int end;

	public String getData() {
		return data;
	}

	public int getEnd() {
		return end;
	}

}
