/*
 * Holds a user's experience level number and its title, and fills both from a JSON object in which
 * either key may be missing or null.
 */
package cn.qualelor.cartoon.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLvInfo {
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
	 * Writes into the userLv argument rather than into this instance. A missing or null key gives
	 * 0 or an empty title, and id text that is not a whole number makes parseInt throw
	 * NumberFormatException.
	 */
	public void parseJson(UserLvInfo userLv, JSONObject json)
			throws JSONException {
		userLv.setExp_lv_id(json.isNull("exp_lv_id") ? 0 : Integer
				.parseInt(json.getString("exp_lv_id")));
		userLv.setExp_lv_title(json.isNull("exp_lv_title") ? "" : json
				.getString("exp_lv_title"));
	}
}
