/*
 * Read-only result: an int code, a riskLevel string and a detail string.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class SMTextBean implements Serializable {

	private int code;
	private String riskLevel;
	private String detail;

	public int getCode() {
		return code;
	}

	public String getRiskLevel() {
		return riskLevel;
	}

	public String getDetail() {
		return detail;
	}

}
