/*
 * Holds one topic entry's title, man_id, cover, type, type_str and advertise type, with plain
 * accessors. parseFromJson fills every field from a JSON object and replaces an absent or null key
 * with 0 or the empty string.
 */
package cn.qualelor.cartoon.qcbean;

import org.json.JSONException;
import org.json.JSONObject;

public class NovelTopicInfo{

	private String title;
	private String man_id;
    private String cover;
    private int type;
    private String type_str;
    private int advertise_type;
  
    
    
    public int getAdvertise_type() {
		return advertise_type;
	}
	public void setAdvertise_type(int advertise_type) {
		this.advertise_type = advertise_type;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getMan_id() {
		return man_id;
	}
	public void setMan_id(String man_id) {
		this.man_id = man_id;
	}
	public String getCover() {
		return cover;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getType_str() {
		return type_str;
	}
	public void setType_str(String type_str) {
		this.type_str = type_str;
	}	
	/**
	 * Each key is tested with isNull before it is read, because getInt and getString throw
	 * JSONException on a missing or null key, while isNull is true in both cases. A present value
	 * of the wrong kind, such as a non-numeric type, still throws, and any setters already run
	 * keep their new values.
	 */
	public void parseFromJson(JSONObject obj) throws JSONException {
		setType(obj.isNull("type") ? 0 : obj.getInt("type"));
		setMan_id(obj.isNull("man_id") ? "" : obj.getString("man_id"));
		setCover(obj.isNull("cover") ? "" : obj.getString("cover"));
		setAdvertise_type(obj.isNull("advertise_type") ? 0 : obj.getInt("advertise_type"));
		setTitle(obj.isNull("title") ? "" : obj.getString("title"));
		setType_str(obj.isNull("type_str") ? "" : obj.getString("type_str"));
	}
   

}
