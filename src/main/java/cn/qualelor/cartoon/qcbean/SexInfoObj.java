package cn.qualelor.cartoon.qcbean;

import java.io.Serializable;

/**
 * Holds only a label_id, read-only, which is 0 when the key is absent.
 */
public class SexInfoObj implements Serializable {

	private int label_id;

	public int getLabel_id() {
		return label_id;
	}

}
