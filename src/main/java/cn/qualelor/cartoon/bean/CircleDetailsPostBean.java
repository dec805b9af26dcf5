/*
 * Pairs a raw List with a work_num string; the list has no element type, so every entry read from
 * it must be cast.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class CircleDetailsPostBean implements Serializable {

	private List data;
	private String work_num;

	public List getData() {
		return data;
	}

	public String getWork_num() {
		return work_num;
	}

}
