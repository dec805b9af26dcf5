/*
 * Adds a danmu count to the book detail model. parseFromJson fills the parent's fields first, then
 * reads "danmu_num", using 0 when it is absent or null.
 */
package cn.qualelor.cartoon.model;

import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class DanmuBookDetailInfo extends CartoonBookDetailInfo {
	/**弹幕数*/
	protected int danmuNum;

	public int getDanmuNum() {
		return danmuNum;
	}

	public void setDanmuNum(int danmuNum) {
		this.danmuNum = danmuNum;
	}
	@Override
	public void parseFromJson(JSONObject data) throws JSONException{
		super.parseFromJson(data);
		setDanmuNum(data.isNull("danmu_num")?0:data.getInt("danmu_num"));
	}
}
