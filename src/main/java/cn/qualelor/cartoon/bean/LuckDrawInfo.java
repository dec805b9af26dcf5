/*
 * Read-only description of one draw: an int id and count_down, prize and goods names, prize_num
 * and consume_type as strings, an int reward_num and goods_value, and a string goods_id.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class LuckDrawInfo implements Serializable {

	private String show_status;
	private int id;
	private int count_down;
	private String prize_name;
	/**
	 * prize_num is a String while reward_num and goods_value are ints, so arithmetic on it needs
	 * parsing first.
	 */
	private String prize_num;
	private String goods_name;
	private String consume_type;
	private int reward_num;
	private int goods_value;
	private String goods_id;

	public String getShow_status() {
		return show_status;
	}

	public int getId() {
		return id;
	}

	public int getCount_down() {
		return count_down;
	}

	public String getPrize_name() {
		return prize_name;
	}

	public String getPrize_num() {
		return prize_num;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getConsume_type() {
		return consume_type;
	}

	public int getReward_num() {
		return reward_num;
	}

	public int getGoods_value() {
		return goods_value;
	}

	public String getGoods_id() {
		return goods_id;
	}

}
