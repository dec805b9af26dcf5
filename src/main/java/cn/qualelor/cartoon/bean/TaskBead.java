/*
 * Two lists: data of Mydata and extra of MyExtra. Each list can be replaced whole, but its
 * elements are read-only. Both nested types hold a title, description and id, and Mydata also
 * holds a status.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class TaskBead implements Serializable {

	private List<TaskBead.Mydata> data;
	private List<TaskBead.MyExtra> extra;

	public List<TaskBead.Mydata> getData() {
		return data;
	}

	/**
	 * Stores the caller's list as is, so later changes to that list show through getData.
	 */
	public void setData(List<TaskBead.Mydata> data) {
		this.data = data;
	}

	public List<TaskBead.MyExtra> getExtra() {
		return extra;
	}

	public void setExtra(List<TaskBead.MyExtra> extra) {
		this.extra = extra;
	}


	public static class MyExtra implements Serializable {

		private int id;
		private String title;
		private String description;

		public int getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getDescription() {
			return description;
		}

	}

	public static class Mydata implements Serializable {

		private String title;
		private String description;
		/**
		 * The one field Mydata has and MyExtra lacks. It is read-only and reads 0 when unset.
		 */
		private int status;
		private int id;

		public String getTitle() {
			return title;
		}

		public String getDescription() {
			return description;
		}

		public int getStatus() {
			return status;
		}

		public int getId() {
			return id;
		}

	}
}
