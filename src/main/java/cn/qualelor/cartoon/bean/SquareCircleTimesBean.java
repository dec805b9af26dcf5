package cn.qualelor.cartoon.bean;

import java.io.Serializable;

/**
 * Serializable counters keyed by cid and device number; all ints default to 0.
 */
public class SquareCircleTimesBean implements Serializable{

	private int cid;
	private String devicenumber;
	private int isshown3;
	/**
	 * @return the cid
	 */
	public int getCid() {
		return cid;
	}
	/**
	 * @param cid the cid to set
	 */
	public void setCid(int cid) {
		this.cid = cid;
	}
	/**
	 * @return the devicenumber
	 */
	public String getDevicenumber() {
		return devicenumber;
	}
	/**
	 * @param devicenumber the devicenumber to set
	 */
	public void setDevicenumber(String devicenumber) {
		this.devicenumber = devicenumber;
	}
	/**
	 * @return the isshown3
	 */
	public int getIsshown3() {
		return isshown3;
	}
	/**
	 * @param isshown3 the isshown3 to set
	 */
	public void setIsshown3(int isshown3) {
		this.isshown3 = isshown3;
	}
	/**
	 * @return the isshown10
	 */
	public int getIsshown10() {
		return isshown10;
	}
	/**
	 * @param isshown10 the isshown10 to set
	 */
	public void setIsshown10(int isshown10) {
		this.isshown10 = isshown10;
	}
	/**
	 * @return the readedbumber
	 */
	public int getReadedbumber() {
		return readedbumber;
	}
	/**
	 * @param readedbumber the readedbumber to set
	 */
	public void setReadedbumber(int readedbumber) {
		this.readedbumber = readedbumber;
	}
	/**
	 * Declared after their accessors; Java field order does not affect the getters above.
	 */
	private int isshown10;
	private int readedbumber;
}
