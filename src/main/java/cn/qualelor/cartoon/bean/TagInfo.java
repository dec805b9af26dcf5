/*
 * Tag name and id. They are set through setters or parsed from an org.json object by parseJson.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import org.json.JSONObject;

public class TagInfo implements Serializable {

	private String tag_name;
	private int tag_id;

	public String getTag_name() {
		return tag_name;
	}

	public void setTag_name(String tag_name) {
		this.tag_name = tag_name;
	}

	public int getTag_id() {
		return tag_id;
	}

	public void setTag_id(int tag_id) {
		this.tag_id = tag_id;
	}

	/**
	 * Overwrites both fields on every call. A missing tag_name becomes an empty string, a missing
	 * tag_id becomes 0, and a null json throws NullPointerException.
	 */
	public void parseJson(JSONObject json) {
		tag_name = json.optString("tag_name");
		tag_id = json.optInt("tag_id");
	}
}
