/*
 * Read-only page of MyCommentItemBean entries with int start and end values, shaped like
 * MyFocusBean.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class NewSquareMyCommentBean implements Serializable {

	private int end;
	private ArrayList<MyCommentItemBean> data;
	private int start;

	public int getEnd() {
		return end;
	}

	public ArrayList<MyCommentItemBean> getData() {
		return data;
	}

	public int getStart() {
		return start;
	}

}
