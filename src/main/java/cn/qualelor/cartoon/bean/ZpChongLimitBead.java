package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class ZpChongLimitBead implements Serializable {

	private List list;
	private String curtime;

	public List getList() {
		return list;
	}

	public String getCurtime() {
		return curtime;
	}

}
