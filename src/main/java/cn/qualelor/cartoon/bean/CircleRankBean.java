/*
 * Read-only record of one ranked circle: two int ids, a circle_name, a head_url string and an int
 * ticket_num, none of which the class assigns itself.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class CircleRankBean implements Serializable {

	private int circle_id;
	private int id;
	private String head_url;
	private String circle_name;
	private int ticket_num;

	public int getCircle_id() {
		return circle_id;
	}

	public int getId() {
		return id;
	}

	public String getHead_url() {
		return head_url;
	}

	public String getCircle_name() {
		return circle_name;
	}

	public int getTicket_num() {
		return ticket_num;
	}

}
