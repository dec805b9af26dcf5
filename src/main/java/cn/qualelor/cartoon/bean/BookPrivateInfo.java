/*
 * Extends the book detail record with a source id and title, parsed after the superclass has read
 * the same JSON object.
 */
package cn.qualelor.cartoon.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class BookPrivateInfo extends CartoonBookDetailInfo{
	protected int mFromId;
	protected String mFromTitle;
	public void setFromId(int fromId){
		mFromId = fromId;
	}
	public int getFromeId(){
		return mFromId;
	}
	public void setFromTitle(String fromTitle){
		mFromTitle = new String(fromTitle);
	}
	public String getFromTitle(){
		return mFromTitle;
	}
	@Override
	public void parseFromJson(JSONObject jobj) throws JSONException {
		super.parseFromJson(jobj);
		// An absent or null key becomes 0 or "", so setFromTitle never receives null here.
		setFromId(jobj.isNull("from_id") ? 0 : jobj.getInt("from_id"));
		setFromTitle(jobj.isNull("from_title") ? "" : jobj.getString("from_title"));
	}

}
