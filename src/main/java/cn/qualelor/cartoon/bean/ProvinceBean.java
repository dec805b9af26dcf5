/*
 * Only name can be read or replaced; id, description and others are set once by the constructor
 * and never read within the class.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class ProvinceBean implements Serializable {

	private long id;
	private String name;
	private String description;
	private String others;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ProvinceBean(long id, String name, String description, String others) {
		this.id = id;
		this.name = name;
		this.description = description;
		this.others = others;
	}
}
