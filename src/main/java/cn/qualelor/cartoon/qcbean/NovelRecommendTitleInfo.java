package cn.qualelor.cartoon.qcbean;

import java.io.Serializable;

/**
 * A recommend title whose posid is kept as a String, not a number, beside its name.
 */
public class NovelRecommendTitleInfo implements Serializable {

	private String posid;
	private String name;

	public String getPosid() {
		return posid;
	}

	public String getName() {
		return name;
	}

}
