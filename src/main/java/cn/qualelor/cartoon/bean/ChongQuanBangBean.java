/*
 * Wraps a list of CircleRankBean entries with a cdn string and an int end; all three fields are
 * package-private and also have accessors.
 */
package cn.qualelor.cartoon.bean;

import java.util.List;

public class ChongQuanBangBean {
	String cdn;
	List<CircleRankBean> data;
	int end;
	public List<CircleRankBean> getData() {
		return data;
	}
	public void setData(List<CircleRankBean> data) {
		this.data = data;
	}
	public String getCdn() {
		return cdn;
	}
	public void setCdn(String cdn) {
		this.cdn = cdn;
	}
	public int getEnd() {
		return end;
	}
	public void setEnd(int end) {
		this.end = end;
	}
	
	
}
