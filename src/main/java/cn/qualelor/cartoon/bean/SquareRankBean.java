package cn.qualelor.cartoon.bean;

/**
 * Rank row for a circle; fields are declared below their accessors and default to null or 0.
 */
public class SquareRankBean {

	private int rank_id;
	/**
	 * @param rank_id
	 *            the rank_id to set
	 */
	public void setRank_id(int rank_id) {
		this.rank_id = rank_id;
	}

	/**
	 * @return the rank_id
	 */
	public int getRank_id() {
		return rank_id;
	}

	/**
	 * @param circle_id
	 *            the circle_id to set
	 */
	public void setCircle_id(int circle_id) {
		this.circle_id = circle_id;
	}

	/**
	 * @return the circle_id
	 */
	public int getCircle_id() {
		return circle_id;
	}

	/**
	 * @param circle_name
	 *            the circle_name to set
	 */
	public void setCircle_name(String circle_name) {
		this.circle_name = circle_name;
	}

	/**
	 * @return the circle_name
	 */
	public String getCircle_name() {
		return circle_name;
	}

	/**
	 * @param head_url
	 *            the head_url to set
	 */
	public void setHead_url(String head_url) {
		this.head_url = head_url;
	}

	/**
	 * @return the head_url
	 */
	public String getHead_url() {
		return head_url;
	}

	/**
	 * @param ticket_num
	 *            the ticket_num to set
	 */
	public void setTicket_num(int ticket_num) {
		this.ticket_num = ticket_num;
	}

	/**
	 * @return the ticket_num
	 */
	public int getTicket_num() {
		return ticket_num;
	}

	/**
	 * @param count
	 *            the count to set
	 */
	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * @return the count
	 */
	public int getCount() {
		return count;
	}

	private int circle_id;
	private String circle_name;
	private String head_url;
	private int ticket_num;
	private int count;

	/**
	 * @param cdn
	 *            the cdn to set
	 */
	public void setCdn(String cdn) {
		this.cdn = cdn;
	}

	/**
	 * @return the cdn
	 */
	public String getCdn() {
		return cdn;
	}

	/**
	 * Null until setCdn is called.
	 */
	private String cdn;

}
