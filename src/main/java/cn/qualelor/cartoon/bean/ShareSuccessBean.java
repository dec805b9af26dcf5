/*
 * Pairs a ShareSuccessBean.ShareSuccess with an int get_coins, both read-only here. ShareSuccess
 * adds nothing to GetScoreInfo except Serializable.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class ShareSuccessBean implements Serializable {

	private ShareSuccessBean.ShareSuccess get_score;
	private int get_coins;

	/**
	 * Returns the held object itself, or null when none was filled in.
	 */
	public ShareSuccessBean.ShareSuccess getGet_score() {
		return get_score;
	}

	public int getGet_coins() {
		return get_coins;
	}


	/** The score part of a share reward: the score a reward dialog shows, and the new level. */
	public static class ShareSuccess extends GetScoreInfo implements Serializable {
	}
}
