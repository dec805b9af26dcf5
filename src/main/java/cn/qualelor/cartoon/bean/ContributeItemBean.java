/*
 * One row in a contribution ranking: user identity, avatar, tickets used, rank position, a count
 * and an optional medal, all behind plain getters and setters.
 */
package cn.qualelor.cartoon.bean;

public class ContributeItemBean {
	
	int userid;// 用户ID
	String nickname;// 昵称
	String head;// 头像
	/**
	 * use_ticket and count are separate ints; nothing here ties one to the other.
	 */
	int use_ticket;// 贡献月票数
	int rank_id;
	int count;
	String user_auth_url;
	/**
	 * Only this field is private; the others are package-private, so classes in
	 * cn.qualelor.cartoon.bean can reach them directly.
	 */
	private ZpFansMedalBead cur_medal_data;
	
	public ZpFansMedalBead getCur_medal_data() {
		return cur_medal_data;
	}
	public void setCur_medal_data(ZpFansMedalBead cur_medal_data) {
		this.cur_medal_data = cur_medal_data;
	}
	

	public String getUser_auth_url() {
		return user_auth_url;
	}
	public void setUser_auth_url(String user_auth_url) {
		this.user_auth_url = user_auth_url;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public int getRank_id() {
		return rank_id;
	}
	public void setRank_id(int rank_id) {
		this.rank_id = rank_id;
	}
	public int getUserid() {
		return userid;
	}
	public void setUserid(int userid) {
		this.userid = userid;
	}
	public String getHead() {
		return head;
	}
	public void setHead(String head) {
		this.head = head;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public int getUse_ticket() {
		return use_ticket;
	}
	public void setUse_ticket(int use_ticket) {
		this.use_ticket = use_ticket;
	}
}
