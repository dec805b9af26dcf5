/*
 * Mutable state of one upload: works id, page count, user, up_server, test and src_server_id, plus
 * author, content, time, last_id and up_res. Some fields can only be written and upSuccess can
 * only be read, so the class mixes input values with a result.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class PrepareUploadInfo implements Serializable {

	private int works_id;
	private int page_count;
	private int userid;
	private String up_server;
	private String test;
	private int src_server_id;
	/**
	 * upSuccess has no setter and no initializer, so it reads false unless the instance was filled
	 * by deserialization or reflection.
	 */
	private boolean upSuccess;
	private String author;
	private String content;
	private long time;
	private int last_id;
	private int up_res;

	public int getWorks_id() {
		return works_id;
	}

	public void setWorks_id(int works_id) {
		this.works_id = works_id;
	}

	public int getPage_count() {
		return page_count;
	}

	public void setPage_count(int page_count) {
		this.page_count = page_count;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public String getUp_server() {
		return up_server;
	}

	public void setUp_server(String up_server) {
		this.up_server = up_server;
	}

	public String getTest() {
		return test;
	}

	public void setTest(String test) {
		this.test = test;
	}

	public int getSrc_server_id() {
		return src_server_id;
	}

	public void setSrc_server_id(int src_server_id) {
		this.src_server_id = src_server_id;
	}

	public boolean isUpSuccess() {
		return upSuccess;
	}

	/**
	 * author, content, time, last_id and up_res have setters but no getters; nothing in the class
	 * reads them.
	 */
	public void setAuthor(String author) {
		this.author = author;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setLast_id(int last_id) {
		this.last_id = last_id;
	}

	public void setUp_res(int up_res) {
		this.up_res = up_res;
	}

}
