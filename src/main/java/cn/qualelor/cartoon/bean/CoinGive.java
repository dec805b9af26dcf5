/*
 * Holds one gift record: who gave it, which book, what goods and how many, when, and the coin
 * amount with its coin_type. All fields are plain get/set pairs with no checks, so values stay
 * exactly as a deserializer or caller sets them.
 */
package cn.qualelor.cartoon.bean;

public class CoinGive {

	private int book_id;// 书Id
	private String nickname;// 用户昵称
	private int id;// 货品id
	private String goods_name;// 物品名称
	/**
	 * Kept as a long, like coin and createtime, so counts beyond the int range still fit.
	 */
	private long goods_count;// 物品数量
	private long createtime;// 时间
	/**
	 * Stored as given; nothing in this class maps its values.
	 */
	private int coin_type;
	private long coin;// 本次赠送奇币/月票
	private String head;// 用户头像
	private String user_auth_url;
	/**
	 * Medal details for the giver; null until set.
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

	public int getBook_id() {
		return book_id;
	}

	public void setBook_id(int book_id) {
		this.book_id = book_id;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public long getGoods_count() {
		return goods_count;
	}

	public void setGoods_count(long goods_count) {
		this.goods_count = goods_count;
	}

	public long getCreatetime() {
		return createtime;
	}

	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}

	public int getCoin_type() {
		return coin_type;
	}

	public void setCoin_type(int coin_type) {
		this.coin_type = coin_type;
	}

	public long getCoin() {
		return coin;
	}

	public void setCoin(long coin) {
		this.coin = coin;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

}
