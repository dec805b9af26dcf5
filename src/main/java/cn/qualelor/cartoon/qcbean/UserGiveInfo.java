package cn.qualelor.cartoon.qcbean;

import java.io.Serializable;

public class UserGiveInfo implements Serializable {

	private String nickname;
	private String goods_name;
	private String goods_count;
	private String createtime;
	private String user_auth_url;
	private String head;

	public String getNickname() {
		return nickname;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_count() {
		return goods_count;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getUser_auth_url() {
		return user_auth_url;
	}

	public String getHead() {
		return head;
	}

}
