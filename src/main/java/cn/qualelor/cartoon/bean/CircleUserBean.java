/*
 * Holds a list of MyChongQuanBean entries together with an end value and a cdn string, exposed
 * through plain getters and setters.
 */
package cn.qualelor.cartoon.bean;

import java.util.ArrayList;

public class CircleUserBean {
	int end;

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public ArrayList<MyChongQuanBean> getData() {
		return data;
	}

	public void setData(ArrayList<MyChongQuanBean> data) {
		this.data = data;
	}

	String cdn;
	ArrayList<MyChongQuanBean> data;

	
	

	public String getCdn() {
		return cdn;
	}

	public void setCdn(String cdn) {
		this.cdn = cdn;
	}

}
