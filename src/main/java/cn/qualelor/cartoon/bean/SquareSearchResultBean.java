/*
 * Read-only result page: a cdn string, an int end and a list of SquareSearchResultItemBean items.
 * Each item carries a name, head, introduction, member and article counts and an id.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SquareSearchResultBean implements Serializable {

	private String cdn;
	/**
	 * Null when no items were filled in; getData returns the list itself, not a copy.
	 */
	private ArrayList<SquareSearchResultBean.SquareSearchResultItemBean> data;
	private int end;

	public String getCdn() {
		return cdn;
	}

	public ArrayList<SquareSearchResultBean.SquareSearchResultItemBean> getData() {
		return data;
	}

	public int getEnd() {
		return end;
	}


	public static class SquareSearchResultItemBean implements Serializable {

		/**
		 * The only item field with a setter, so it alone can change after the item is built. The
		 * rest stay as loaded.
		 */
		private int circle_is_join;
		private String head;
		private String name;
		private String introduction;
		private int member_num;
		private int article_num;
		private int id;

		public int getCircle_is_join() {
			return circle_is_join;
		}

		public void setCircle_is_join(int circle_is_join) {
			this.circle_is_join = circle_is_join;
		}

		public String getHead() {
			return head;
		}

		public String getName() {
			return name;
		}

		public String getIntroduction() {
			return introduction;
		}

		public int getMember_num() {
			return member_num;
		}

		public int getArticle_num() {
			return article_num;
		}

		public int getId() {
			return id;
		}

	}
}
