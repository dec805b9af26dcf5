/*
 * Read-only set of four strings and one int, version_code. package_size is kept as a string, so
 * any size arithmetic needs parsing first.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class Update implements Serializable {

	private String version_name;
	private String package_size;
	private String update_log;
	private int version_code;
	private String url;

	public String getVersion_name() {
		return version_name;
	}

	public String getPackage_size() {
		return package_size;
	}

	public String getUpdate_log() {
		return update_log;
	}

	public int getVersion_code() {
		return version_code;
	}

	public String getUrl() {
		return url;
	}

}
