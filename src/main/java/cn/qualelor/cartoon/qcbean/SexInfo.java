package cn.qualelor.cartoon.qcbean;

import java.io.Serializable;

/**
 * A label made of label_id and labelname; unlike SexInfoObj it has setters, so code can build or
 * change one.
 */
public class SexInfo implements Serializable {

	private int label_id;
	private String labelname;

	public int getLabel_id() {
		return label_id;
	}

	public void setLabel_id(int label_id) {
		this.label_id = label_id;
	}

	public String getLabelname() {
		return labelname;
	}

	public void setLabelname(String labelname) {
		this.labelname = labelname;
	}

}
