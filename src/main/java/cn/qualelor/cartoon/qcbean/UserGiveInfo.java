package cn.qualelor.cartoon.qcbean;

import java.io.Serializable;

/**
 * Read-only record of one gift: who sent it, what, how many, when, and two strings for the sender.
 */
public class UserGiveInfo implements Serializable {

	private String nickname;
	private String goods_name;
	/**
	 * goods_count and createtime are longs; here createtime is numeric, while PropsInfo keeps a
	 * field of the same name as a String.
	 */
	private long goods_count;
	private long createtime;
	private String user_auth_url;
	private String head;

	public String getNickname() {
		return nickname;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public long getGoods_count() {
		return goods_count;
	}

	public long getCreatetime() {
		return createtime;
	}

	public String getUser_auth_url() {
		return user_auth_url;
	}

	public String getHead() {
		return head;
	}

}
