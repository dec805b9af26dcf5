/*
 * Holds a list of MyJoinCircleBean entries with a cdn string and an end value; the package-private
 * fields can also be reached directly from this package.
 */
package cn.qualelor.cartoon.bean;

import java.util.List;

public class MyCircleBean {
	int end;

	List<MyJoinCircleBean> data;
	String cdn;
	
	public List<MyJoinCircleBean> getData() {
		return data;
	}

	public void setData(List<MyJoinCircleBean> data) {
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
