package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class RecommentMoreBean implements Serializable {

	private List data;
	private int end;

	public List getData() {
		return data;
	}

	public int getEnd() {
		return end;
	}

}
