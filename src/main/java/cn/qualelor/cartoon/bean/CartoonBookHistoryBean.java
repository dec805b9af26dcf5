/*
 * Holds a list of CartoonBookReadStateInfo entries behind a getter only; the class never assigns
 * the list itself, so it stays null until an instance is filled from outside.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class CartoonBookHistoryBean implements Serializable {

	private List<CartoonBookReadStateInfo> data;

	public List<CartoonBookReadStateInfo> getData() {
		return data;
	}

}
