package cn.qualelor.cartoon.qcbean;

import java.io.Serializable;
import java.util.List;

/**
 * A list of SquareCommentInfo and an end value; unlike the other list wrappers it has no start
 * field.
 */
public class SquareCommentInfoObj implements Serializable {

	private List<SquareCommentInfo> data;
	private int end;

	public List<SquareCommentInfo> getData() {
		return data;
	}

	public int getEnd() {
		return end;
	}

}
