/*
 * Two longs with no logic of their own: remainTime means something only together with savedTime,
 * so both should be set at the same moment; the class checks neither units nor order.
 */
package cn.qualelor.cartoon.model;

import java.io.Serializable;

/**
 * A verification-code countdown kept while its screen is closed: the time it had left and when
 * that was saved (TimeButton.onCreate resumes from the two).
 */
public class Cooldown implements Serializable {

	private long remainTime;
	private long savedTime;

	public long getRemainTime() {
		return remainTime;
	}

	public void setRemainTime(long remainTime) {
		this.remainTime = remainTime;
	}

	public long getSavedTime() {
		return savedTime;
	}

	public void setSavedTime(long savedTime) {
		this.savedTime = savedTime;
	}
}
