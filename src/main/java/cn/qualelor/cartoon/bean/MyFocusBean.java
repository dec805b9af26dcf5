/*
 * Read-only page of NewSquareFocusBean entries, held as an ArrayList, with int start and end
 * values.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MyFocusBean implements Serializable {

	private int end;
	private ArrayList<NewSquareFocusBean> data;
	private int start;

	public int getEnd() {
		return end;
	}

	public ArrayList<NewSquareFocusBean> getData() {
		return data;
	}

	public int getStart() {
		return start;
	}

}
