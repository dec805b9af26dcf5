/*
 * Pairs a list of Categroyinfo entries with a src_host string; both stay null until set and are
 * returned exactly as stored.
 */
package cn.qualelor.cartoon.qcbean;

import java.util.List;

public class CategoryObj {
	private List<Categroyinfo> data;
	private String src_host;

	public String getSrc_host() {
		return src_host;
	}

	public void setSrc_host(String src_host) {
		this.src_host = src_host;
	}

	public List<Categroyinfo> getData() {
		return data;
	}

	public void setData(List<Categroyinfo> data) {
		this.data = data;
	}

}
