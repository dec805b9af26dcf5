package cn.qualelor.cartoon.qcbean;

import java.io.Serializable;

/**
 * A hot-search entry made of a name and an id, both read-only.
 */
public class NovelHotSearch implements Serializable {

	private String name;
	private int id;

	public String getName() {
		return name;
	}

	public int getId() {
		return id;
	}

}
