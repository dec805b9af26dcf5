/*
 * Read-only price option: int price and coin, a new_description text, and an int recharge_reward
 * with its text in recharge_reward_dec.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class PayBean implements Serializable {

	private int price;
	private int coin;
	private String new_description;
	private int recharge_reward;
	private String recharge_reward_dec;

	public int getPrice() {
		return price;
	}

	public int getCoin() {
		return coin;
	}

	public String getNew_description() {
		return new_description;
	}

	public int getRecharge_reward() {
		return recharge_reward;
	}

	public String getRecharge_reward_dec() {
		return recharge_reward_dec;
	}

}
