package cn.qualelor.cartoon.qcbean;

import java.io.Serializable;

public class SexInfoObj implements Serializable {

	private String label_id;

	public String getLabel_id() {
		return label_id;
	}

}
