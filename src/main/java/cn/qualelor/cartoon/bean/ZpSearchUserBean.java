/*
 * Holds one user found by a search: nickname, id, avatar, level title, counts, follow state,
 * current medal and the user_auth_url string. The counts are kept as strings, unlike userid and
 * user_concern, so callers doing arithmetic on them must parse them first. The level title is a
 * nested UserTitle and the medal a ZpFansMedalBead, and both are null until set.
 */
package cn.qualelor.cartoon.bean;

public class ZpSearchUserBean {
	private String nickname;//呢称
	private int userid;//id
	private String head;//头像
	private UserTitle user_lv_title;//用户等级

	
	/**
	 * Because this and the counts below are strings, "12" and "012" are different values, and
	 * sorting them compares text, not numbers.
	 */
	private String work_collect_num;//他人收藏总数

	private String work_num;//作品数量
	private String concerned_num;//关注人数
	private String favorite_num;//收藏数
	/**
	 * user_concern starts at 0, so a result whose follow state was never set reads as not
	 * followed.
	 */
	private int user_concern=0;//是否已关注   0：未关注  1：已关注
	private String concern_num;//被关注数量
	private ZpFansMedalBead cur_medal_data;
	private String user_auth_url;

	public ZpFansMedalBead getCur_medal_data() {
		return cur_medal_data;
	}

	public void setCur_medal_data(ZpFansMedalBead cur_medal_data) {
		this.cur_medal_data = cur_medal_data;
	}

	public String getConcern_num() {
		return concern_num;
	}

	public void setConcern_num(String concern_num) {
		this.concern_num = concern_num;
	}

	public String getFavorite_num() {
		return favorite_num;
	}

	public void setFavorite_num(String favorite_num) {
		this.favorite_num = favorite_num;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public String getWork_collect_num() {
		return work_collect_num;
	}

	public void setWork_collect_num(String work_collect_num) {
		this.work_collect_num = work_collect_num;
	}

	public String getWork_num() {
		return work_num;
	}

	public void setWork_num(String work_num) {
		this.work_num = work_num;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public UserTitle getUser_lv_title() {
		return user_lv_title;
	}

	public void setUser_lv_title(UserTitle user_lv_title) {
		this.user_lv_title = user_lv_title;
	}

	public String getUser_auth_url() {
		return user_auth_url;
	}

	public void setUser_auth_url(String user_auth_url) {
		this.user_auth_url = user_auth_url;
	}

	public String getConcerned_num() {
		return concerned_num;
	}

	public void setConcerned_num(String concerned_num) {
		this.concerned_num = concerned_num;
	}

	public int getUser_concern() {
		return user_concern;
	}

	public void setUser_concern(int user_concern) {
		this.user_concern = user_concern;
	}

	/**
	 * Holds the same id and title pair as UserLvInfo but has no parsing method. As a non-static
	 * inner class, each instance must be created through an enclosing ZpSearchUserBean.
	 */
	public class UserTitle{
		private int exp_lv_id;
		private String exp_lv_title;
		public int getExp_lv_id() {
			return exp_lv_id;
		}
		public void setExp_lv_id(int exp_lv_id) {
			this.exp_lv_id = exp_lv_id;
		}
		public String getExp_lv_title() {
			return exp_lv_title;
		}
		public void setExp_lv_title(String exp_lv_title) {
			this.exp_lv_title = exp_lv_title;
		}
	}




}
