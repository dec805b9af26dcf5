/*
 * Holds consecutive sign-in data and can fill itself from a JSONObject via parseJson, which sets
 * seven of its nine fields; score and exp_lv_id keep whatever value they already had.
 */
package cn.qualelor.cartoon.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 连续签到信息
 */
public class GetScoreInfo {
	protected int type;
	protected int score;
	protected long time;
	protected int add_score;
	protected int add_exp;
	protected int total_score;
	protected int total_exp;
	protected String record;
	/**
	 * Public, unlike the protected fields, and never set by parseJson.
	 */
	public int exp_lv_id;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getAdd_score() {
		return add_score;
	}

	public void setAdd_score(int add_score) {
		this.add_score = add_score;
	}

	public int getAdd_exp() {
		return add_exp;
	}

	public void setAdd_exp(int add_exp) {
		this.add_exp = add_exp;
	}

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

	/**
	 * Each key that is absent or JSON null becomes 0, or "" for record, so {"type":2,"time":null}
	 * sets type 2, time 0 and every other parsed field to 0 or "". A value that getInt or getLong
	 * cannot convert throws JSONException, and fields set before that key stay changed.
	 */
	public void parseJson(JSONObject json) throws JSONException {
		setType(json.isNull("type") ? 0 : json.getInt("type"));
		setAdd_score(json.isNull("add_score") ? 0 : json.getInt("add_score"));
		setTime(json.isNull("time") ? 0 : json.getLong("time"));
		setRecord(json.isNull("record") ? "" : json.getString("record"));
		setAdd_exp(json.isNull("add_exp") ? 0 : json.getInt("add_exp"));
		setTotal_score(json.isNull("total_score") ? 0 : json
				.getInt("total_score"));
		setTotal_exp(json.isNull("total_exp") ? 0 : json.getInt("total_exp"));
	}

	public String getRecord() {
		return record;
	}

	public void setRecord(String record) {
		this.record = record;
	}

	public int getExp_lv_id() {
		return exp_lv_id;
	}

	public void setExp_lv_id(int exp_lv_id) {
		this.exp_lv_id = exp_lv_id;
	}

}
