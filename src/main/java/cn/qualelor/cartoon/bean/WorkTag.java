/*
 * Read-only tag_name with two ints, count and id, defaulting to null and 0.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class WorkTag implements Serializable {

	private String tag_name;
	private int count;
	private int id;

	public String getTag_name() {
		return tag_name;
	}

	public int getCount() {
		return count;
	}

	public int getId() {
		return id;
	}

}
