/*
 * Stores one circle entry as plain data: id, rank, name, head image URL, two counts, a position
 * and a selection flag. Each method reads or writes a single field without checks.
 */
package cn.qualelor.cartoon.bean;

public class MyJoinCircleBean {
	int circle_id;
	int rank_num;
	String circle_name;
	String head_url;
	int count;
	int ticket_num;
	int pos;
	/**
	 * isSelect starts false on a new instance; it is written only through setIs_select and read
	 * through isSelect, so no setter named setSelect exists to pair with the getter.
	 */
	boolean isSelect;

	public int getCircle_id() {
		return circle_id;
	}

	public void setIs_select(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setCircle_id(int circle_id) {
		this.circle_id = circle_id;
	}

	public int getRank_num() {
		return rank_num;
	}

	public void setRank_num(int rank_num) {
		this.rank_num = rank_num;
	}

	public String getCircle_name() {
		return circle_name;
	}

	public void setCircle_name(String circle_name) {
		this.circle_name = circle_name;
	}

	public String getHead_url() {
		return head_url;
	}

	public void setHead_url(String head_url) {
		this.head_url = head_url;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getTicket_num() {
		return ticket_num;
	}

	public void setTicket_num(int ticket_num) {
		this.ticket_num = ticket_num;
	}

	public int getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}
}
