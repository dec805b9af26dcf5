/*
 * Wraps a single int birthday value that is readable only through its getter.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class Birthday implements Serializable {

	private int birthday;

	public int getBirthday() {
		return birthday;
	}

}
