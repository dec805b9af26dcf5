/*
 * Pairs a list of CategroyHotInfo entries with a src_host string; the getters return the stored
 * references, which are null until set.
 */
package cn.qualelor.cartoon.qcbean;

import java.util.List;

public class CategroyHotObj {
	private List<CategroyHotInfo> data;
	private String src_host;

	public String getSrc_host() {
		return src_host;
	}

	public void setSrc_host(String src_host) {
		this.src_host = src_host;
	}

	public List<CategroyHotInfo> getData() {
		return data;
	}

	public void setData(List<CategroyHotInfo> data) {
		this.data = data;
	}

}
