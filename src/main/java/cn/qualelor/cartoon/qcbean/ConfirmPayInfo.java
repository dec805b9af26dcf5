package cn.qualelor.cartoon.qcbean;

import java.io.Serializable;

/**
 * Read-only payment confirmation holding two names and two int flags.
 */
public class ConfirmPayInfo implements Serializable {

	private String fans_name;
	private String cur_title;
	/**
	 * is_reward and is_activation are ints rather than booleans, so callers compare numbers; an
	 * absent key leaves 0.
	 */
	private int is_reward;
	private int is_activation;

	public String getFans_name() {
		return fans_name;
	}

	public String getCur_title() {
		return cur_title;
	}

	public int getIs_reward() {
		return is_reward;
	}

	public int getIs_activation() {
		return is_activation;
	}

}
