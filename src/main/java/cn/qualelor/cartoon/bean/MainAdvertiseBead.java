/*
 * Read-only record of one advertisement slot: title, two thumb strings, an int type and id, a
 * string value, and merchant, product and position ids.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class MainAdvertiseBead implements Serializable {

	private String title;
	private String thumb;
	private String thumb_2;
	/**
	 * type is a bare int; the class attaches no meaning to it and checks no range.
	 */
	private int type;
	private int id;
	private String value;
	private int merchant_id;
	private int product_id;
	private int position_id;

	public String getTitle() {
		return title;
	}

	public String getThumb() {
		return thumb;
	}

	public String getThumb_2() {
		return thumb_2;
	}

	public int getType() {
		return type;
	}

	public int getId() {
		return id;
	}

	public String getValue() {
		return value;
	}

	public int getMerchant_id() {
		return merchant_id;
	}

	public int getProduct_id() {
		return product_id;
	}

	public int getPosition_id() {
		return position_id;
	}

}
