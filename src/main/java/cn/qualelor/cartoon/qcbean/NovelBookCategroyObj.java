package cn.qualelor.cartoon.qcbean;

import java.io.Serializable;
import java.util.List;

/**
 * One batch of NovelDetailInfo items bounded by start and end; data stays null when the reply has
 * no list.
 */
public class NovelBookCategroyObj implements Serializable {

	private List<NovelDetailInfo> data;
	private int start;
	private int end;

	public List<NovelDetailInfo> getData() {
		return data;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}

}
