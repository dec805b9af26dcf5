/*
 * Holds one entry of a CategoryObj list: label_id, labelname and pic_url, the same shape as
 * CategroyHotInfo but with pic_url in place of pic_url_2.
 */
package cn.qualelor.cartoon.qcbean;

public class Categroyinfo {
	private int label_id;
	private String labelname;
	private String pic_url;
	public int getLabel_id() {
		return label_id;
	}
	public void setLabel_id(int label_id) {
		this.label_id = label_id;
	}
	public String getLabelname() {
		return labelname;
	}
	public void setLabelname(String labelname) {
		this.labelname = labelname;
	}
	public String getPic_url() {
		return pic_url;
	}
	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}
	
}
