package cn.qualelor.cartoon.bean;

import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.ui.helper.upload.ImageDataSource;

import java.io.Serializable;
import java.util.List;

/**
 * Serves imgPath as the image source through getImgData.
 */
public class UpLoadInfo implements ImageDataSource, Serializable {
	private int userid;
	private int thid;
	
	private int page_count;
	private String content;
	private String arr_tag;

	private String sign;

	public String getArr_tag() {
		return arr_tag;
	}

	public void setArr_tag(String arr_tag) {
		this.arr_tag = arr_tag;
	}


	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}


	public int getPage_count() {
		return page_count;
	}

	/**
	 * @param page_count
	 *            the page_count to set
	 */
	public void setPage_count(int page_count) {
		this.page_count = page_count;
	}

	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * @param content
	 *            the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * @return the thid
	 */
	public int getThid() {
		return thid;
	}

	/**
	 * @param thid
	 *            the thid to set
	 */
	public void setThid(int thid) {
		this.thid = thid;
	}

	/**
	 * @return the sign
	 */
	public String getSign() {
		return sign;
	}

	/**
	 * @param sign
	 *            the sign to set
	 */
	public void setSign(String sign) {
		this.sign = sign;
	}

	/***
	 * 需要上传的图片列表
	 */
	private List<String> imgPath;

	/**
	 * @return the files
	 */
	public List<String> getImgPath() {
		return imgPath;
	}

	/**
	 * @param files
	 *            the files to set
	 */
	public void setImgPath(List<String> files) {
		this.imgPath = files;
	}

	/**
	 * True if any of content, arr_tag or imgPath is non-empty. Example: null content, empty tag
	 * and one image gives true; all three empty or null gives false.
	 */
	public boolean checkData() {
		boolean flag = false;
		// An empty or null text falls through to the tag check, then the image check.
		if (content == null || content.isEmpty()) {
			if (arr_tag == null || StringUtils.isEmpty(arr_tag)) {
				if (imgPath != null && imgPath.size() != 0) {
					flag = true;
				}
			} else {
				flag = true;
			}
		} else {
			flag = true;
		}
		return flag;
	}

	@Override
	public List<String> getImgData() {
		// Returns the same list as getImgPath, which may be null.
		return imgPath;

	}

}
