/*
 * Groups the DanmuBean entries of one image id; the concrete ArrayList is stored and returned by
 * reference, never copied.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageDanmuBean implements Serializable {

	private int imageid;
	private ArrayList<DanmuBean> danmuBean;

	public int getImageid() {
		return imageid;
	}

	public void setImageid(int imageid) {
		this.imageid = imageid;
	}

	public ArrayList<DanmuBean> getDanmuBean() {
		return danmuBean;
	}

	public void setDanmuBean(ArrayList<DanmuBean> danmuBean) {
		this.danmuBean = danmuBean;
	}

}
