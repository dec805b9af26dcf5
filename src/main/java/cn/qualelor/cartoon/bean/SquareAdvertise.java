/*
 * Four fields filled from an org.json JSONObject by parseFromJson and read back through getters.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import org.json.JSONObject;

public class SquareAdvertise implements Serializable {

	private String thumb;
	private String man_id;
	private String title;
	private int type;

	public String getThumb() {
		return thumb;
	}

	public String getMan_id() {
		return man_id;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	/**
	 * Each call overwrites all four fields, even when keys are absent. A missing key gives an
	 * empty string or 0 instead of an exception. A null json throws NullPointerException.
	 */
	public void parseFromJson(JSONObject json) {
		thumb = json.optString("thumb");
		man_id = json.optString("man_id");
		title = json.optString("title");
		type = json.optInt("type");
	}
}
