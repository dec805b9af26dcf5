package cn.qualelor.cartoon.qcbean;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps a NovelBookCollect list; getData hands out the held list itself, not a copy.
 */
public class NovelCollectInfo implements Serializable {

	private List<NovelBookCollect> data;

	public List<NovelBookCollect> getData() {
		return data;
	}

}
