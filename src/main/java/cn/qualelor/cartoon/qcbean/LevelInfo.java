/*
 * Serializable pair of exp_lv_id and exp_lv_title; getVIP passes the current exp_lv_id to
 * LevelIconUtils.getLevelIcon and returns its result unchanged, so it always follows the latest
 * setExp_lv_id.
 */
package cn.qualelor.cartoon.qcbean;

import cn.qualelor.cartoon.helper.LevelIconUtils;

import java.io.Serializable;

public class LevelInfo implements Serializable {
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

	/**
	 * 获取VIP
	 */
	public int getVIP() {
		return LevelIconUtils.getLevelIcon(getExp_lv_id());
	}
}
