/*
 * Holds one bill entry with id, times, title and coin; coin is kept as a String, not a number.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class Bill implements Serializable {

	private int id;
	private long times;
	private String title;
	private String coin;

	public int getId() {
		return id;
	}

	public long getTimes() {
		return times;
	}

	public String getTitle() {
		return title;
	}

	public String getCoin() {
		return coin;
	}

}
