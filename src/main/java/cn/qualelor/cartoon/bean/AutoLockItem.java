package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class AutoLockItem implements Serializable {

	private String ctitle;
	private int discount;
	private String cid;

	public String getCtitle() {
		return ctitle;
	}

	public int getDiscount() {
		return discount;
	}

	public String getCid() {
		return cid;
	}

}
