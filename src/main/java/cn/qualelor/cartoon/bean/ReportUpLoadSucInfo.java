/*
 * Read-only reply carrying an int id, default_reply and op_head strings, endpoint, object and
 * bucket location strings, and content text.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class ReportUpLoadSucInfo implements Serializable {

	private int id;
	private String default_reply;
	private String op_head;
	/**
	 * Unlike the matching fields of OssVoucherInfo, these three have no setters here.
	 */
	private String endpoint;
	private String object;
	private String bucket;
	private String content;

	public int getId() {
		return id;
	}

	public String getDefault_reply() {
		return default_reply;
	}

	public String getOp_head() {
		return op_head;
	}

	public String getEndpoint() {
		return endpoint;
	}

	public String getObject() {
		return object;
	}

	public String getBucket() {
		return bucket;
	}

	public String getContent() {
		return content;
	}

}
