/*
 * Read-only pair of an int bid and a long time.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class HitTimeInfo implements Serializable {

	private int bid;
	private long time;

	public int getBid() {
		return bid;
	}

	public long getTime() {
		return time;
	}

}
