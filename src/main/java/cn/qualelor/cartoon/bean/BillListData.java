/*
 * Holds a list of Bill entries plus an end value, exposed through getters only.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class BillListData implements Serializable {

	private List<Bill> datas;
	private int end;

	public List<Bill> getDatas() {
		return datas;
	}

	public int getEnd() {
		return end;
	}

}
