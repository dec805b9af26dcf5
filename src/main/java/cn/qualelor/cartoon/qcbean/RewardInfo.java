package cn.qualelor.cartoon.qcbean;

import java.io.Serializable;

/**
 * A reward as an int type, a value kept as a String whatever the type, and a description.
 */
public class RewardInfo implements Serializable {

	private int type;
	private String value;
	private String description;

	public int getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	public String getDescription() {
		return description;
	}

}
