/*
 * Serializable holder for the out and cdn strings and the src_id integer, each set and read
 * through plain accessors with no validation.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class ServerList implements Serializable {
	private String out;
	private int src_id;
	private String cdn;

	public String getOut() {
		return out;
	}

	public void setOut(String out) {
		this.out = out;
	}

	public int getSrc_id() {
		return src_id;
	}

	public void setSrc_id(int src_id) {
		this.src_id = src_id;
	}

	public String getCdn() {
		return cdn;
	}

	public void setCdn(String cdn) {
		this.cdn = cdn;
	}

}
