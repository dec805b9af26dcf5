/*
 * Read-only pair of an int code and a nested Data holding one url string. getData returns null
 * when no Data was filled in.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class SrcServiceCartoonBean implements Serializable {

	private int code;
	private Data data;

	public int getCode() {
		return code;
	}

	public Data getData() {
		return data;
	}

	/** The picture server that a chapter's images are read from. */
	public static class Data implements Serializable {
		/**
		 * Has no setter, so it stays null unless filled from outside the class.
		 */
		private String url;

		public String getUrl() {
			return url;
		}
	}

}
