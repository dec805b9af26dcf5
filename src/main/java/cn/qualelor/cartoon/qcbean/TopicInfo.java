package cn.qualelor.cartoon.qcbean;

import java.io.Serializable;
import java.util.List;

/**
 * Like NovelBookCategroyObj it holds a NovelDetailInfo list with start and end, and it adds a
 * thumb and a description for the topic itself.
 */
public class TopicInfo implements Serializable {

	private List<NovelDetailInfo> data;
	private int start;
	private int end;
	private String thumb;
	private String description;

	public List<NovelDetailInfo> getData() {
		return data;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}

	public String getThumb() {
		return thumb;
	}

	public String getDescription() {
		return description;
	}

}
