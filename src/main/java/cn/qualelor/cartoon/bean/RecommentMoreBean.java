/*
 * Read-only list of RecommendMoreDetialBean entries with an int end value.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class RecommentMoreBean implements Serializable {

	private List<RecommendMoreDetialBean> data;
	private int end;

	public List<RecommendMoreDetialBean> getData() {
		return data;
	}

	public int getEnd() {
		return end;
	}

}
