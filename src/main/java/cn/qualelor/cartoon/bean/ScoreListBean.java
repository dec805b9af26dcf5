/*
 * Read-only page of ScoreItemDetailBean entries with an int end value; the item class is nested
 * and static, so items exist without an outer ScoreListBean.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ScoreListBean implements Serializable {

	private int end;
	private ArrayList<ScoreListBean.ScoreItemDetailBean> data;

	public int getEnd() {
		return end;
	}

	public ArrayList<ScoreListBean.ScoreItemDetailBean> getData() {
		return data;
	}


	/**
	 * Same fields as ScoreDetailBean, but support as well as is_parise has a setter, so code can
	 * update both on an item in place.
	 */
	public static class ScoreItemDetailBean implements Serializable {

		private int cid;
		private int support;
		private int is_parise;
		private String head;
		private String nickname;
		private String content;
		private int score;
		private int add_time;
		private int userid;

		public int getCid() {
			return cid;
		}

		public int getSupport() {
			return support;
		}

		/**
		 * Stores the new value as given; the class keeps no link between support and is_parise, so
		 * changing one does not adjust the other.
		 */
		public void setSupport(int support) {
			this.support = support;
		}

		public int getIs_parise() {
			return is_parise;
		}

		public void setIs_parise(int is_parise) {
			this.is_parise = is_parise;
		}

		public String getHead() {
			return head;
		}

		public String getNickname() {
			return nickname;
		}

		public String getContent() {
			return content;
		}

		public int getScore() {
			return score;
		}

		public int getAdd_time() {
			return add_time;
		}

		public int getUserid() {
			return userid;
		}

	}
}
