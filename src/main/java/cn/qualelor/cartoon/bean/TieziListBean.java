/*
 * Read-only page of CircleDetailPostInfo posts with start and end ints. getData returns the stored
 * list itself, or null.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TieziListBean implements Serializable {

	private int end;
	private ArrayList<CircleDetailPostInfo> data;
	private int start;

	public int getEnd() {
		return end;
	}

	public ArrayList<CircleDetailPostInfo> getData() {
		return data;
	}

	public int getStart() {
		return start;
	}

}
