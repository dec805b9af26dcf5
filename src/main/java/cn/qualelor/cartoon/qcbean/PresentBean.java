/*
 * Serializable record of one present tied to a user and a book. It holds the sender's id,
 * nickname, head and title id, the book's id, title and type, a description, a coin amount, and
 * counters for what has been taken and what remains. A lefttime count and a Cooldown object sit
 * side by side, and no code here links one to the other. Every field is read and written through
 * plain accessors, with no checks and no derived values.
 */
package cn.qualelor.cartoon.qcbean;

import cn.qualelor.cartoon.model.Cooldown;

import java.io.Serializable;

public class PresentBean implements Serializable{
	private int id;
	private int userid;
	private int book_id;
	private String book_title;
	private int book_type;
	private long createtime;
	private String nickname;
	private String user_title;
	private String head;
	private String description;
	/**
	 * The take, remain, remain_size, remain_value, take_values and take_times counters are stored
	 * independently, and nothing here keeps them consistent with each other or with goods_count.
	 */
	private int take;
	private int remain;
	private int remain_size;
	private int goods_count;
	private int coin;
	private String title_id;  //称号ID
	private int   remain_value;
	private int   take_values;
	private int   take_times;
	/**
	 * An int kept apart from cdtimer, so setting one does not change the other.
	 */
	private int lefttime;
	/**
	 * Serializing this object also writes this field, so serialization succeeds only when it is
	 * null or holds an instance whose class is Serializable.
	 */
	private Cooldown cdtimer;
	
	public int getBook_id() {
		return book_id;
	}

	public void setBook_id(int book_id) {
		this.book_id = book_id;
	}

	public String getBook_title() {
		return book_title;
	}

	public void setBook_title(String book_title) {
		this.book_title = book_title;
	}

	public int getBook_type() {
		return book_type;
	}

	public void setBook_type(int book_type) {
		this.book_type = book_type;
	}

	public int getCoin() {
		return coin;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}

	public long getCreatetime() {
		return createtime;
	}

	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getGoods_count() {
		return goods_count;
	}

	public void setGoods_count(int goods_count) {
		this.goods_count = goods_count;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getRemain() {
		return remain;
	}

	public void setRemain(int remain) {
		this.remain = remain;
	}

	public int getRemain_size() {
		return remain_size;
	}

	public void setRemain_size(int remain_size) {
		this.remain_size = remain_size;
	}

	public int getRemain_value() {
		return remain_value;
	}

	public void setRemain_value(int remain_value) {
		this.remain_value = remain_value;
	}

	public int getTake() {
		return take;
	}

	public void setTake(int take) {
		this.take = take;
	}

	public int getTake_times() {
		return take_times;
	}

	public void setTake_times(int take_times) {
		this.take_times = take_times;
	}

	public int getTake_values() {
		return take_values;
	}

	public void setTake_values(int take_values) {
		this.take_values = take_values;
	}

	public String getUser_title() {
		return user_title;
	}

	public void setUser_title(String user_title) {
		this.user_title = user_title;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}
	
	/**
	 * Returns the stored instance itself, so changes made through it are seen by this bean.
	 */
	public Cooldown getCdtimer() {
		return cdtimer;
	}

	public void setCdtimer(Cooldown cdtimer) {
		this.cdtimer = cdtimer;
	}
	
	public String getTitle_id() {
		return title_id;
	}

	public void setTitle_id(String title_id) {
		this.title_id = title_id;
	}

	public int getLefttime() {
		return lefttime;
	}

	public void setLefttime(int lefttime) {
		this.lefttime = lefttime;
	}

}
