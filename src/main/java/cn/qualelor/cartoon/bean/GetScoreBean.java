/*
 * Holds a sign-in score result in which every numeric field except type is kept as a String, plus
 * a list of RewardInfo rewards. Getters and setters do no conversion, so a caller wanting
 * arithmetic must parse values such as add_score itself and handle null or non-numeric text.
 */
package cn.qualelor.cartoon.bean;

import cn.qualelor.cartoon.qcbean.RewardInfo;

import java.util.ArrayList;

public class GetScoreBean {
	private String add_exp;
	private String add_score;
	/**
	 * Unlike ExpLvBean and GetScoreInfo, which use an int, exp_lv_id is a String here.
	 */
	private String exp_lv_id;
	private String exp_lv_title;
	private String record;
	/**
	 * Null until set; the setter keeps the given list object.
	 */
	private ArrayList<RewardInfo> reward;
	private String time;
	private String total_exp;
	private String total_score;
	private int type;
	public String getAdd_exp() {
		return add_exp;
	}
	public void setAdd_exp(String add_exp) {
		this.add_exp = add_exp;
	}
	public String getAdd_score() {
		return add_score;
	}
	public void setAdd_score(String add_score) {
		this.add_score = add_score;
	}
	public String getExp_lv_id() {
		return exp_lv_id;
	}
	public void setExp_lv_id(String exp_lv_id) {
		this.exp_lv_id = exp_lv_id;
	}
	public String getExp_lv_title() {
		return exp_lv_title;
	}
	public void setExp_lv_title(String exp_lv_title) {
		this.exp_lv_title = exp_lv_title;
	}
	public String getRecord() {
		return record;
	}
	public void setRecord(String record) {
		this.record = record;
	}
	public ArrayList<RewardInfo> getReward() {
		return reward;
	}
	public void setReward(ArrayList<RewardInfo> reward) {
		this.reward = reward;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getTotal_exp() {
		return total_exp;
	}
	public void setTotal_exp(String total_exp) {
		this.total_exp = total_exp;
	}
	public String getTotal_score() {
		return total_score;
	}
	public void setTotal_score(String total_score) {
		this.total_score = total_score;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	
	
}
