package cn.qualelor.cartoon.bean;

import java.io.Serializable;

/**
 * 广场消息数
 */
public class SquareMsgNum implements Serializable {

	private int msg_type;
	private int userid;
	private int works;
	private int cartoon;
	private int story;
	/**
	 * Local flag that stays false until setHaveNotice is called.
	 */
	private boolean haveNotice;

	public boolean isHaveNotice() {
		return haveNotice;
	}

	public void setHaveNotice(boolean haveNotice) {
		this.haveNotice = haveNotice;
	}

	/**
	 * @return the msg_type
	 */
	public int getMsg_type() {
		return msg_type;
	}

	/**
	 * @param msg_type
	 *            the msg_type to set
	 */
	public void setMsg_type(int msg_type) {
		this.msg_type = msg_type;
	}

	/**
	 * @return the userid
	 */
	public int getUserid() {
		return userid;
	}

	/**
	 * @param userid
	 *            the userid to set
	 */
	public void setUserid(int userid) {
		this.userid = userid;
	}

	/**
	 * @return the works
	 */
	public int getWorks() {
		return works;
	}

	/**
	 * @param works
	 *            the works to set
	 */
	public void setWorks(int works) {
		this.works = works;
	}

	/**
	 * @return the cartoon
	 */
	public int getCartoon() {
		return cartoon;
	}

	/**
	 * @param cartoon
	 *            the cartoon to set
	 */
	public void setCartoon(int cartoon) {
		this.cartoon = cartoon;
	}

	/**
	 * @return the story
	 */
	public int getStory() {
		return story;
	}

	/**
	 * @param story
	 *            the story to set
	 */
	public void setStory(int story) {
		this.story = story;
	}

}
