/*
 * Holds a level-progress snapshot: current and next experience values, titles, picture strings and
 * reward strings, plus total_score and total_exp. Every field is set and read on its own, and
 * nothing here keeps cur_exp, next_exp and exp_next consistent with one another.
 */
package cn.qualelor.cartoon.qcbean;

import cn.qualelor.cartoon.helper.LevelIconUtils;

public class MIneLevel {
	private int cur_exp;
	private int exp_lv_id;
	private String exp_lv_title;
	/**
	 * exp_next and next_exp are separate fields with separate accessors, so setting one leaves the
	 * other untouched.
	 */
	private int exp_next;
	private int total_score;
	private int total_exp;
	private String cur_pic;
	private int next_exp;
	private String next_pic;
	private String next_title;
	private String cur_reward;
	private String next_reward;

	public int getTotal_score() {
		return total_score;
	}

	public void setTotal_score(int total_score) {
		this.total_score = total_score;
	}

	public int getTotal_exp() {
		return total_exp;
	}

	public void setTotal_exp(int total_exp) {
		this.total_exp = total_exp;
	}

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

	public int getExp_next() {
		return exp_next;
	}

	public void setExp_next(int exp_next) {
		this.exp_next = exp_next;
	}

	public int getCur_exp() {
		return cur_exp;
	}

	public void setCur_exp(int cur_exp) {
		this.cur_exp = cur_exp;
	}

	public String getCur_pic() {
		return cur_pic;
	}

	public void setCur_pic(String cur_pic) {
		this.cur_pic = cur_pic;
	}

	public int getNext_exp() {
		return next_exp;
	}

	public void setNext_exp(int next_exp) {
		this.next_exp = next_exp;
	}

	public String getNext_pic() {
		return next_pic;
	}

	public void setNext_pic(String next_pic) {
		this.next_pic = next_pic;
	}

	public String getNext_title() {
		return next_title;
	}

	public void setNext_title(String next_title) {
		this.next_title = next_title;
	}

	public String getCur_reward() {
		return cur_reward;
	}

	public void setCur_reward(String cur_reward) {
		this.cur_reward = cur_reward;
	}

	public String getNext_reward() {
		return next_reward;
	}

	public void setNext_reward(String next_reward) {
		this.next_reward = next_reward;
	}

	/**
	 * 获取VIP
	 */
	public int getVIP(int viPicId) {
		// Ignores every field of this object and maps only the viPicId argument through
		// LevelIconUtils.getLevelIcon, so passing getExp_lv_id() gives the same result as
		// LevelInfo.getVIP for that id.
		return LevelIconUtils.getLevelIcon(viPicId);
	}

}
