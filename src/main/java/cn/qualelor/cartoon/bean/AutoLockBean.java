/*
 * Holds a list of AutoLockItem entries plus an end value, exposed through getters only.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AutoLockBean implements Serializable {

	private ArrayList<AutoLockItem> data;
	private int end;

	public ArrayList<AutoLockItem> getData() {
		return data;
	}

	public int getEnd() {
		return end;
	}

}
