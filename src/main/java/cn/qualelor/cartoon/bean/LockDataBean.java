/*
 * Holds a list of BookImageInfo entries together with the cdn string and a page number, with no
 * checks in its accessors.
 */
package cn.qualelor.cartoon.bean;

import java.util.List;

public class LockDataBean {

	private List<BookImageInfo> data;

	public List<BookImageInfo> getData() {
		return data;
	}

	public void setData(List<BookImageInfo> data) {
		this.data = data;
	}

	private String cdn;
	private int page;

	public String getCdn() {
		return cdn;
	}

	public void setCdn(String cdn) {
		this.cdn = cdn;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

}
