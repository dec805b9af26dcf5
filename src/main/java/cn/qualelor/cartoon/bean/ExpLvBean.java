/*
 * Pairs an experience level id with its title through plain getters and setters.
 */
package cn.qualelor.cartoon.bean;

/**
 * 经验等级bean
 */
public class ExpLvBean {

	int exp_lv_id;
	String exp_lv_title;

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

}
