/*
 * Read-only holder for five strings and two ints. No method here assigns a field. Every getter
 * returns null or 0 unless the object was filled by reflection or Java deserialization.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class SendCommentInfo implements Serializable {

	private String endpoint;
	private int ticket;
	private int id;
	private String plaza_pic_head;
	private String bucket;
	private String object;
	private String water_mark;

	public String getEndpoint() {
		return endpoint;
	}

	public int getTicket() {
		return ticket;
	}

	public int getId() {
		return id;
	}

	public String getPlaza_pic_head() {
		return plaza_pic_head;
	}

	public String getBucket() {
		return bucket;
	}

	public String getObject() {
		return object;
	}

	public String getWater_mark() {
		return water_mark;
	}

}
