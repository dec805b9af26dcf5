/*
 * Holds a cdn string and a src_id int, the same pair ServerList carries but without out or
 * Serializable.
 */
package cn.qualelor.cartoon.bean;

public class SrcServerBean {

	private String cdn;
	private int src_id;

	public String getCdn() {
		return cdn;
	}

	public void setCdn(String cdn) {
		this.cdn = cdn;
	}

	public int getSrc_id() {
		return src_id;
	}

	public void setSrc_id(int src_id) {
		this.src_id = src_id;
	}

}
