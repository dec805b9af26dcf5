/*
 * Carries a single watermark flag, whose value meanings are given on the field.
 */
package cn.qualelor.cartoon.bean;

public class WaterMarkBean {
	/**
	 * 0：无水印,1：有水印
	 */
	private int mark_set;

	public int getMark_set() {
		return mark_set;
	}

	public void setMark_set(int mark_set) {
		this.mark_set = mark_set;
	}
}
