package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class CartoonRankingBean implements Serializable {

	private List data;
	private String end;

	public List getData() {
		return data;
	}

	public String getEnd() {
		return end;
	}

}
