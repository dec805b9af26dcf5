/*
 * Read-only pair of ints, type and support; the class never writes them, so both read 0 unless
 * filled by reflection or deserialization.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class ScorePraiseBean implements Serializable {

	private int type;
	private int support;

	public int getType() {
		return type;
	}

	public int getSupport() {
		return support;
	}

}
