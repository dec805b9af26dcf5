/*
 * Read-only list of DataList entries and an int endtime. Each entry names a user by userid, head,
 * nickname and user_auth_url, plus a prohibit_creattiem string.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class ZpBannedListBean implements Serializable {

	private List<ZpBannedListBean.DataList> data;
	private int endtime;

	public List<ZpBannedListBean.DataList> getData() {
		return data;
	}

	public int getEndtime() {
		return endtime;
	}


	public static class DataList implements Serializable {

		private int userid;
		private String head;
		private String nickname;
		/**
		 * Kept as a String, not a number, so any time comparison needs parsing first. Code that
		 * fills it by name must use this exact spelling.
		 */
		private String prohibit_creattiem;
		private String user_auth_url;

		public int getUserid() {
			return userid;
		}

		public String getHead() {
			return head;
		}

		public String getNickname() {
			return nickname;
		}

		public String getProhibit_creattiem() {
			return prohibit_creattiem;
		}

		public String getUser_auth_url() {
			return user_auth_url;
		}

	}
}
