/*
 * Holds cid, ctitle and discount values, read through getters; the class has no setters.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class AutoLockItem implements Serializable {

	private String ctitle;
	private int discount;
	private int cid;

	public String getCtitle() {
		return ctitle;
	}

	public int getDiscount() {
		return discount;
	}

	public int getCid() {
		return cid;
	}

}
