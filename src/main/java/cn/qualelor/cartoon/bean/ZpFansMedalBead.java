/*
 * Holds one fan medal tied to a book: ids, names, the medal image address, contribution and title
 * values, the worn flag and an end timestamp. ZpSearchUserBean and ZpSessionListBean embed it as
 * their cur_medal_data. Being Serializable, it can travel whole through Java serialization. Its
 * fields change only through the setters.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class ZpFansMedalBead implements Serializable {

	private int id;//粉丝勋章id

	private int book_id;//书籍id

	private String fans_name;//奖章名称
	private String book_title;//书籍名称

	private String medal_url;//勋章地址

	public String getMedal_url() {
		return medal_url;
	}

	public void setMedal_url(String medal_url) {
		this.medal_url = medal_url;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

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

	public String getFans_name() {
		return fans_name;
	}

	public void setFans_name(String fans_name) {
		this.fans_name = fans_name;
	}

	public int getContribute() {
		return contribute;
	}

	public void setContribute(int contribute) {
		this.contribute = contribute;
	}

	public int getTitle_id() {
		return title_id;
	}

	public void setTitle_id(int title_id) {
		this.title_id = title_id;
	}

	public int getCur_title() {
		return cur_title;
	}

	public void setCur_title(int cur_title) {
		this.cur_title = cur_title;
	}

	public int getNext_exp() {
		return next_exp;
	}

	public void setNext_exp(int next_exp) {
		this.next_exp = next_exp;
	}

	public int getIs_wear() {
		return is_wear;
	}

	public void setIs_wear(int is_wear) {
		this.is_wear = is_wear;
	}

	public long getEndtime() {
		return endtime;
	}

	public void setEndtime(long endtime) {
		this.endtime = endtime;
	}

	/**
	 * These fields are declared after the accessors but still default to 0 until their setters
	 * run. endtime is a long, so it can hold a timestamp larger than an int allows.
	 */
	private int contribute;//贡献值
	private int title_id;//勋章目前的头衔值
	private int cur_title;//勋章目前的头衔值
	private int next_exp;//升下一个头衔要多少次贡献
	private int is_wear;//是否穿戴1: 穿戴 0：未穿戴
	private long endtime;//结束时间戳

}
