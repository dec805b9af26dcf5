package cn.qualelor.cartoon.qcbean;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps a NovelUpdateTimeInfo list, which is null when the reply carries none.
 */
public class NovelUpdateTimeObj implements Serializable {

	private List<NovelUpdateTimeInfo> data;

	public List<NovelUpdateTimeInfo> getData() {
		return data;
	}

}
