/*
 * Mutable label record with protected fields that subclasses can use directly; picUrl can be set
 * but has no getter in this class, and every field keeps its default of 0 or null until set.
 */
package cn.qualelor.cartoon.model;

import java.io.Serializable;

/**
 * A label as the tag list gives it: its id, name and picture. The label id is also the type that
 * ResourceMapper keys its icons and backgrounds on.
 */
public class TypeEntity implements Serializable {
	protected int labelId;
	protected String labelName;
	protected String picUrl;

	public int getLabelId() {
		return labelId;
	}

	public void setLabelId(int labelId) {
		this.labelId = labelId;
	}

	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
