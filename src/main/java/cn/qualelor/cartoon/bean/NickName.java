/*
 * Keeps the rename timing figures together with the current nickname and its tag. Getters and
 * setters pass values straight through.
 */
package cn.qualelor.cartoon.bean;

/**
 * 起名
 */
public class NickName {
	
	// 第一次起名的时间
	private int start_time;
	// 下次可改名需要多久
	private int space;
	// 还可以改名几次
	private int remain;
	
	private String nickname;//用户昵称
	
	private int nick_tag;//昵称标签
	
	public int getStart_time() {
		return start_time;
	}

	public void setStart_time(int start_time) {
		this.start_time = start_time;
	}

	public int getSpace() {
		return space;
	}

	public void setSpace(int space) {
		this.space = space;
	}

	public int getRemain() {
		return remain;
	}

	public void setRemain(int remain) {
		this.remain = remain;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getNick_tag() {
		return nick_tag;
	}

	public void setNick_tag(int nick_tag) {
		this.nick_tag = nick_tag;
	}

	/**
	 * Prints only start_time, space and remain under the label NickNameTime, leaving out nickname
	 * and nick_tag, so log output built from it never shows the name itself.
	 */
	@Override
	public String toString() {
		return "NickNameTime{" +
				"start_time=" + start_time +
				", space=" + space +
				", remain=" + remain +
				'}';
	}
}
