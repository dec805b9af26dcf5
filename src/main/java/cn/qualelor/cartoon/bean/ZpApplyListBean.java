/*
 * Read-only list of DataList entries plus an int end. Each entry carries content, nickname, head,
 * user_auth_url, userid, id and a long createtime.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class ZpApplyListBean implements Serializable {

	/**
	 * getData returns the stored list itself, or null when none was filled in.
	 */
	private List<ZpApplyListBean.DataList> data;
	private int end;

	public List<ZpApplyListBean.DataList> getData() {
		return data;
	}

	public int getEnd() {
		return end;
	}


	public static class DataList implements Serializable {

		private String content;
		private String nickname;
		/**
		 * The only long in this file; the outer end and the entry ids are ints.
		 */
		private long createtime;
		private String head;
		private String user_auth_url;
		private int userid;
		private int id;

		public String getContent() {
			return content;
		}

		public String getNickname() {
			return nickname;
		}

		public long getCreatetime() {
			return createtime;
		}

		public String getHead() {
			return head;
		}

		public String getUser_auth_url() {
			return user_auth_url;
		}

		public int getUserid() {
			return userid;
		}

		public int getId() {
			return id;
		}

	}
}
