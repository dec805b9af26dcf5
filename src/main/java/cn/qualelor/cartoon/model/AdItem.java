/*
 * Holds one entry of an ad or list feed and fills itself from a JSON object. fromJson reads each
 * key on its own, storing 0 for a null or absent int key and an empty string for a null or absent
 * string key, so every field it parses ends up non-null. The checks isDefaultType,
 * isNonDefaultType and getManIdNumber then work on those parsed values, while detail, note and
 * remark are set only through their setters.
 */
package cn.qualelor.cartoon.model;

import cn.qualelor.cartoon.common.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdItem {
	public final static int TYPE_NORMAL = 0;
	public final static int TYPE_SPECIAL = 1;
	public final static int TYPE_AD = 3;
	
	public final static int VIEW_TYPE_LIST = 0;
	public final static int VIEW_TYPE_GRID = 1;
	public final static int VIEW_TYPE_BANNER = 2;
	public final static int VIEW_TYPE_TITLE = 3;
	public final static int VIEW_TYPE_FOOTER = 8;
	
	/**
	 * Filled from the "advertise_type" key and kept apart from type, which is the field the
	 * default-type checks test.
	 */
	protected int advertiseType;
	//广告类型
	protected int type;
	/**
	 * Kept as the raw string from "man_id"; getManIdNumber gives its numeric form.
	 */
	protected String manId;
	//广告封面URL 
	protected String cover;
	//专题名
	protected String title;
	protected String typeStr; 
	// 视图类型
	private int viewType;
	//商家ID
	private int merchantId;
	//商品ID
	private int productId;
	//广告位ID
	private int positionId;
	private String detail;
	private String note;
	private String remark;
	
	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getNote() {
		return note;
	}

	
	public void setNote(String note) {
		this.note = note;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setAdvertiseType(int advertiseType) {
		this.advertiseType = advertiseType;
	}

	public int getAdvertiseType() {
		return advertiseType;
	}
	
	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setManId(String manId) {
		this.manId = manId;
	}

	public String getManId() {
		return manId;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getCover() {
		return cover;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
	
	public String getTypeStr() {
		return typeStr;
	}

	public void setTypeStr(String typeStr) {
		this.typeStr = typeStr;
	}

	public int getViewType() {
		return viewType;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	
	public int getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(int merchantId) {
		this.merchantId = merchantId;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public int getPositionId() {
		return positionId;
	}

	public void setPositionId(int positionId) {
		this.positionId = positionId;
	}

	/**
	 * True when type is 0, which is also what fromJson stores when "type" is missing or null.
	 */
	public boolean isDefaultType(){
		return this.type == 0;
	}
	
	public boolean isNonDefaultType(){
		return this.type != 0;
	}
	

	/**
	 * Converts manId through StringUtils.toInt, passing 0 as the fallback argument.
	 */
	public int getManIdNumber(){
		return StringUtils.toInt(this.manId, 0);
	}
	

	
	/**
	 * Every field it touches is overwritten, so a reused object keeps no earlier parsed values in
	 * those fields. getInt throws JSONException when a present value cannot be read as a number,
	 * which stops the method partway with the earlier fields already set.
	 */
	public void fromJson(JSONObject json) throws JSONException {
		this.setType(json.isNull("type") ? 0 : json.getInt("type"));
		this.setManId(json.isNull("man_id") ? "" : json.getString("man_id"));
		this.setCover(json.isNull("cover") ? "" : json.getString("cover"));
		
		this.setAdvertiseType(json.isNull("advertise_type") ? 0 : json.getInt("advertise_type"));
		this.setTitle(json.isNull("title") ? "" : json.getString("title"));
		this.setTypeStr(json.isNull("type_str") ? "" : json.getString("type_str"));
		this.setViewType(json.isNull("view_type") ? 0 : json.getInt("view_type"));
		this.setMerchantId(json.isNull("merchant_id") ? 0 : json.getInt("merchant_id"));
		this.setProductId(json.isNull("product_id") ? 0 : json.getInt("product_id"));
		this.setPositionId(json.isNull("position_id") ? 0 : json.getInt("position_id"));
	}
	
}
