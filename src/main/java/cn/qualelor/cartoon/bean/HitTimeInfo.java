package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class HitTimeInfo implements Serializable {

	private long time;

	public long getTime() {
		return time;
	}

}
