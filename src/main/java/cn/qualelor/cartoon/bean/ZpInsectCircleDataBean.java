/*
 * Read-only view of one circle. It holds apply_num and report_num counts and the join fields, plus
 * a CircleInfo with name and introduction. It also holds one CircleUserInfo in
 * circle_user_info_master and a list of them in circle_user_info. The nested types are read-only
 * too, so the whole tree stays fixed once filled.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class ZpInsectCircleDataBean implements Serializable {

	private int apply_num;
	private CircleInfo circle_info;
	private CircleUserInfo circle_user_info_master;
	private int report_num;
	private List<CircleUserInfo> circle_user_info;
	private int allow_join_display;
	private int allow_join;
	/**
	 * A String beside the ints allow_join and allow_join_display; nothing here derives one from
	 * the others.
	 */
	private String allow_join_info;

	public int getApply_num() {
		return apply_num;
	}

	public CircleInfo getCircle_info() {
		return circle_info;
	}

	public CircleUserInfo getCircle_user_info_master() {
		return circle_user_info_master;
	}

	public int getReport_num() {
		return report_num;
	}

	public List<CircleUserInfo> getCircle_user_info() {
		return circle_user_info;
	}

	public int getAllow_join_display() {
		return allow_join_display;
	}

	public int getAllow_join() {
		return allow_join;
	}

	public String getAllow_join_info() {
		return allow_join_info;
	}


	public static class CircleInfo implements Serializable {

		private String name;
		private String introduction;

		public String getName() {
			return name;
		}

		public String getIntroduction() {
			return introduction;
		}
	}

	public static class CircleUserInfo implements Serializable {

		private String user_auth_url;
		private String nickname;
		/**
		 * Named headpic here, not head as in most beans, so code keyed by field name must use
		 * headpic.
		 */
		private String headpic;
		private int userid;
		private int cid;

		public String getUser_auth_url() {
			return user_auth_url;
		}

		public String getNickname() {
			return nickname;
		}

		public String getHeadpic() {
			return headpic;
		}

		public int getUserid() {
			return userid;
		}

		public int getCid() {
			return cid;
		}

	}
}
