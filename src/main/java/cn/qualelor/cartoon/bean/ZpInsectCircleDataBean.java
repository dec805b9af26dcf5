package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class ZpInsectCircleDataBean implements Serializable {

	private String apply_num;
	private String circle_info;
	private String circle_user_info_master;
	private String report_num;
	private String circle_user_info;
	private int allow_join_display;
	private int allow_join;
	private String allow_join_info;

	public String getApply_num() {
		return apply_num;
	}

	public String getCircle_info() {
		return circle_info;
	}

	public String getCircle_user_info_master() {
		return circle_user_info_master;
	}

	public String getReport_num() {
		return report_num;
	}

	public String getCircle_user_info() {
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


	public static class CircleUserInfo implements Serializable {

		private String user_auth_url;
		private String nickname;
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
