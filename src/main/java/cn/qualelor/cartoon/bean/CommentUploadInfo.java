/*
 * Mutable holder a caller fills field by field: user id, comment text, work id, device id, page
 * count and a list of image path strings.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class CommentUploadInfo implements Serializable {

	private int userid;
	private String content;
	private int work_id;
	private String deviceid;
	private int page_count;
	private List<String> imgPath;

	/**
	 * userid can be written but no method of the class returns it.
	 */
	public void setUserid(int userid) {
		this.userid = userid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getWork_id() {
		return work_id;
	}

	public void setWork_id(int work_id) {
		this.work_id = work_id;
	}

	public String getDeviceid() {
		return deviceid;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public int getPage_count() {
		return page_count;
	}

	public void setPage_count(int page_count) {
		this.page_count = page_count;
	}

	public List<String> getImgPath() {
		return imgPath;
	}

	/**
	 * The list is stored by reference, so later changes to the caller's list show through
	 * getImgPath.
	 */
	public void setImgPath(List<String> imgPath) {
		this.imgPath = imgPath;
	}

}
