/*
 * Holds one ad's exposure report: number is the count, and the other three ints name the product,
 * merchant and position the ad belongs to. All four are read and written through plain getters and
 * setters, with no checks.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

/**
 * How often one ad was shown (ad_exposure_statistical).
 */
public class AdPostInfo implements Serializable {
	private int number;
	private int product_id;
	private int merchant_id;
	private int position_id;

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public int getProduct_id() {
		return product_id;
	}

	public void setProduct_id(int product_id) {
		this.product_id = product_id;
	}

	public int getMerchant_id() {
		return merchant_id;
	}

	public void setMerchant_id(int merchant_id) {
		this.merchant_id = merchant_id;
	}

	public int getPosition_id() {
		return position_id;
	}

	public void setPosition_id(int position_id) {
		this.position_id = position_id;
	}
}
