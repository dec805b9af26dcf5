/*
 * Read-only wrapper around a list of RecomBook entries.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class CollRecomInfo implements Serializable {

	private List<RecomBook> data;

	public List<RecomBook> getData() {
		return data;
	}

}
