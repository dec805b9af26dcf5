/*
 * Mutable message record with a setter for every field. It holds an int messageId, two longs
 * dateTime and time, and two String ids, senderUserId and userid.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class ZpConversationImlibBead implements Serializable {

	private int messageId;
	/**
	 * dateTime and time are separate longs; no setter keeps them in step.
	 */
	private long dateTime;
	/**
	 * Both user ids here are Strings, unlike the int userid in the other beans, so comparing
	 * across them needs a conversion.
	 */
	private String senderUserId;
	private String content;
	private String userid;
	private long time;

	public int getMessageId() {
		return messageId;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public long getDateTime() {
		return dateTime;
	}

	public void setDateTime(long dateTime) {
		this.dateTime = dateTime;
	}

	public String getSenderUserId() {
		return senderUserId;
	}

	public void setSenderUserId(String senderUserId) {
		this.senderUserId = senderUserId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

}
