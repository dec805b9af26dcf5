/*
 * Carries access key fields with their expiration, plus the target object, bucket, endpoint and a
 * plaza_pic_head string; the key fields are read-only while the four location fields have setters.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class OssVoucherInfo implements Serializable {

	private String accessKeyId;
	private String accessKeySecret;
	private String securityToken;
	/**
	 * expiration is kept as an unparsed String; the class does no time checks.
	 */
	private String expiration;
	private String object;
	private String bucket;
	private String endpoint;
	private String plaza_pic_head;

	public String getAccessKeyId() {
		return accessKeyId;
	}

	public String getAccessKeySecret() {
		return accessKeySecret;
	}

	public String getSecurityToken() {
		return securityToken;
	}

	public String getExpiration() {
		return expiration;
	}

	public String getObject() {
		return object;
	}

	public void setObject(String object) {
		this.object = object;
	}

	public String getBucket() {
		return bucket;
	}

	public void setBucket(String bucket) {
		this.bucket = bucket;
	}

	public String getEndpoint() {
		return endpoint;
	}

	public void setEndpoint(String endpoint) {
		this.endpoint = endpoint;
	}

	public String getPlaza_pic_head() {
		return plaza_pic_head;
	}

	public void setPlaza_pic_head(String plaza_pic_head) {
		this.plaza_pic_head = plaza_pic_head;
	}

}
