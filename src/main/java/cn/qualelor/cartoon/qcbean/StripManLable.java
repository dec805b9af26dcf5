package cn.qualelor.cartoon.qcbean;

import java.io.Serializable;

/**
 * A class pair of class_id and class_name, read-only, nested in StripManInfo as class_label.
 */
public class StripManLable implements Serializable {

	private int class_id;
	private String class_name;

	public int getClass_id() {
		return class_id;
	}

	public String getClass_name() {
		return class_name;
	}

}
