/*
 * Serializable record with plain accessors and no logic: remark, creation time, token and retry
 * count can be read back, while cover name, page, total and version can only be set. retryCount is
 * stored as given and never incremented here, and page is never checked against total.
 */
package cn.qualelor.cartoon.model;

import java.io.Serializable;

public class SyncRecord implements Serializable {

	private String remark;
	private String coverName;
	private int page;
	private int total;
	private long createdAt;
	private String token;
	private int retryCount;
	private int version;

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setCoverName(String coverName) {
		this.coverName = coverName;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public long getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public void setVersion(int version) {
		this.version = version;
	}

}
