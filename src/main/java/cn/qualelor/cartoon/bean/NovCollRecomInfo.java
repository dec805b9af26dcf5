/*
 * Read-only list of NovRecomBook entries with an int end value.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class NovCollRecomInfo implements Serializable {

	private List<NovRecomBook> data;
	private int end;

	public List<NovRecomBook> getData() {
		return data;
	}

	public int getEnd() {
		return end;
	}

}
