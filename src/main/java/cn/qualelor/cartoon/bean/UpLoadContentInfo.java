/*
 * Holds upload settings as private fields, each read and written through a plain getter or setter
 * with no validation. Unset strings stay null and unset ints stay 0, so a caller must fill every
 * value it needs before passing the object on.
 */
package cn.qualelor.cartoon.bean;

public class UpLoadContentInfo {

	private int userid;
	private String endpoint;
	private int thid;
	/**
	 * Unlike the int work ids in the other classes here, works_id is a String, so a numeric id has
	 * to be turned into text before it is set.
	 */
	private String works_id;
	private String plaza_pic_head;
	private String water_mark;
	private int ticket_nums;
	private String bucket;
	private String bucketname;
	/**
	 * endpoint, bucket and object are separate strings; nothing here joins them into one path or
	 * checks them for null or empty values.
	 */
	private String object;

	public String getWater_mark() {
		return water_mark;
	}

	public void setWater_mark(String water_mark) {
		this.water_mark = water_mark;
	}

	public String getPlaza_pic_head() {
		return plaza_pic_head;
	}

	public void setPlaza_pic_head(String plaza_pic_head) {
		this.plaza_pic_head = plaza_pic_head;
	}

	public String getEndpoint() {
		return endpoint;
	}

	public void setEndpoint(String endpoint) {
		this.endpoint = endpoint;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public int getThid() {
		return thid;
	}

	public void setThid(int thid) {
		this.thid = thid;
	}

	public String getWorks_id() {
		return works_id;
	}

	public void setWorks_id(String works_id) {
		this.works_id = works_id;
	}

	public int getTicket_nums() {
		return ticket_nums;
	}

	public void setTicket_nums(int ticket_nums) {
		this.ticket_nums = ticket_nums;
	}

	public String getBucket() {
		return bucket;
	}

	public void setBucket(String bucket) {
		this.bucket = bucket;
	}

	public String getObject() {
		return object;
	}

	public void setObject(String object) {
		this.object = object;
	}

}
