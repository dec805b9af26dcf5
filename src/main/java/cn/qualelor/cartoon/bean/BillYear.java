/*
 * Groups Bill entries under one times value. result starts as an empty ArrayList rather than null,
 * and only times has a setter.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BillYear implements Serializable {

	private List<Bill> result = new ArrayList<Bill>();
	private long times;

	public List<Bill> getResult() {
		return result;
	}

	public long getTimes() {
		return times;
	}

	public void setTimes(long times) {
		this.times = times;
	}

}
