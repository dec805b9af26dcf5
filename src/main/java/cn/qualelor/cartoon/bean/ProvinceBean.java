package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class ProvinceBean implements Serializable {

	private String name;

	public ProvinceBean(long arg0, String arg1, String arg2, String arg3) {
	}

	public ProvinceBean(int arg0, String arg1, String arg2, String arg3) {
	}

	public ProvinceBean() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
