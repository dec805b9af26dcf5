package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class HitTimeInfo implements Serializable {

	private String time;

	public String getTime() {
		return time;
	}

}
