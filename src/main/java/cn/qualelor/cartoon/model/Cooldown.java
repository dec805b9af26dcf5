package cn.qualelor.cartoon.model;

import java.io.Serializable;

public class Cooldown implements Serializable {

	private String startTime;
	private String timerState;
	private long remainTime;
	private String savedTime;
	private long timestamp;
	private long time;
	private long remaining;

	public String getStartTime() {
		return startTime;
	}

	public String getTimerState() {
		return timerState;
	}

	public long getRemainTime() {
		return remainTime;
	}

	public void setRemainTime(long remainTime) {
		this.remainTime = remainTime;
	}

	public String getSavedTime() {
		return savedTime;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setRemaining(long remaining) {
		this.remaining = remaining;
	}

}
