/*
 * Carries the state of one card at a given position: support and comment counts, work_id and three
 * booleans. The only constructor takes all seven values, so every instance starts fully set, and
 * the setters can change any of them later. The boolean fields are read through is_-prefixed
 * methods rather than get-prefixed ones.
 */
package cn.qualelor.cartoon.bean;

public class SquareCardEventInfo {
	private int support;
	private boolean is_praise;
	private int comment_num;
	/**
	 * position is stored as given; nothing here bounds it against a list size.
	 */
	private int position;
	private int work_id;
	private boolean is_from_notice;
	private boolean is_user_concern;

	/**
	 * 构造
	 * 
	 * @param support
	 * @param praise
	 * @param comment_num
	 * @param position
	 * @param work_id
	 * @param from_notice
	 * @param user_concern
	 */
	public SquareCardEventInfo(int support, boolean praise, int comment_num, int position, int work_id, boolean from_notice, boolean user_concern) {
		// super() only runs Object's constructor; the assignments after it copy each argument,
		// with praise, from_notice and user_concern going to the is_-prefixed fields.
		super();
		this.support = support;
		is_praise = praise;
		this.comment_num = comment_num;
		this.position = position;
		this.work_id = work_id;
		is_from_notice = from_notice;
		is_user_concern = user_concern;
	}

	/**
	 * Returns the value given as the last constructor argument or through setIs_user_concern,
	 * whichever came last.
	 */
	public boolean is_user_concern() {
		return is_user_concern;
	}

	public void setIs_user_concern(boolean is_user_concern) {
		this.is_user_concern = is_user_concern;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getSupport() {
		return support;
	}

	public void setSupport(int support) {
		this.support = support;
	}

	/**
	 * @return the is_praise
	 */
	public boolean is_praise() {
		return is_praise;
	}

	/**
	 * @param is_praise
	 *            the is_praise to set
	 */
	public void setIs_praise(boolean is_praise) {
		this.is_praise = is_praise;
	}

	public int getComment_num() {
		return comment_num;
	}

	public void setComment_num(int comment_num) {
		this.comment_num = comment_num;
	}

	public int getWork_id() {
		return work_id;
	}

	public void setWork_id(int work_id) {
		this.work_id = work_id;
	}

	/**
	 * @return the from_notice
	 */
	public boolean is_from_notice() {
		return is_from_notice;
	}

	/**
	 * @param from_notice
	 *            the from_notice to set
	 */
	public void setIs_from_notice(boolean from_notice) {
		is_from_notice = from_notice;
	}

}
