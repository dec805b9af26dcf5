/*
 * Holds one page of a filter screen: a data list of CartoonBookDetailInfo, an area section with
 * its title, labels and its own book list, and start and end values. The nested AreaLable keeps
 * its label fields as strings only.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class HighsScreBean {

	
	private int start;
	private List<CartoonBookDetailInfo> data;
	private String area_title;
	private List<AreaLable> area_lable;
	private List<CartoonBookDetailInfo>  area_data;
	
	private int end;
	
	
	
	
	public List<CartoonBookDetailInfo> getData() {
		return data;
	}
	public void setData(List<CartoonBookDetailInfo> data) {
		this.data = data;
	}
	public int getStart() {
		return start;
	}
	public void setStart(int start) {
		this.start = start;
	}
	public String getArea_title() {
		return area_title;
	}
	public void setArea_title(String area_title) {
		this.area_title = area_title;
	}
	public List<AreaLable> getArea_lable() {
		return area_lable;
	}
	public void setArea_lable(List<AreaLable> area_lable) {
		this.area_lable = area_lable;
	}
	public List<CartoonBookDetailInfo> getArea_data() {
		return area_data;
	}
	public void setArea_data(List<CartoonBookDetailInfo> area_data) {
		this.area_data = area_data;
	}
	public int getEnd() {
		return end;
	}
	public void setEnd(int end) {
		this.end = end;
	}

	/**
	 * Non-static inner class, so creating one in code requires an enclosing HighsScreBean
	 * instance.
	 */
	public class AreaLable implements Serializable{
		private String label_id;
		private String labelname;
		/**
		 * lab_num and label_id are Strings, unlike the int label_id of CollBookLabInfo, so numeric
		 * use needs parsing.
		 */
		private String lab_num;
		public String getLabel_id() {
			return label_id;
		}
		public void setLabel_id(String label_id) {
			this.label_id = label_id;
		}
		public String getLabelname() {
			return labelname;
		}
		public void setLabelname(String labelname) {
			this.labelname = labelname;
		}
		public String getLab_num() {
			return lab_num;
		}
		public void setLab_num(String lab_num) {
			this.lab_num = lab_num;
		}
		
		
	}
	
	
}
