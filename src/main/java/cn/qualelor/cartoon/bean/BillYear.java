package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class BillYear implements Serializable {

	private List result;
	private long times;

	public List getResult() {
		return result;
	}

	public long getTimes() {
		return times;
	}

	public void setTimes(long times) {
		this.times = times;
	}

}
