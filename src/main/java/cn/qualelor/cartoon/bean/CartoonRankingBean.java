/*
 * Read-only holder for a list of CartoonBookDetailInfo items plus an int end value; a fresh
 * instance has a null list and end 0.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class CartoonRankingBean implements Serializable {

	private List<CartoonBookDetailInfo> data;
	private int end;

	public List<CartoonBookDetailInfo> getData() {
		return data;
	}

	public int getEnd() {
		return end;
	}

}
