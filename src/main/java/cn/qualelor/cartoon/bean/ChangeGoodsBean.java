/*
 * Serializable holder for a list of PayBean entries and an int extra_ratio. Serializing succeeds
 * only if the PayBean entries are serializable too.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ChangeGoodsBean implements Serializable {
	private ArrayList<PayBean> data ;
	private int extra_ratio;


	public ArrayList<PayBean> getData() {
		return data;
	}

	public void setData(ArrayList<PayBean> data) {
		this.data = data;
	}


	public int getExtra_ratio() {
		return extra_ratio;
	}

	public void setExtra_ratio(int extra_ratio) {
		this.extra_ratio = extra_ratio;
	}
}
