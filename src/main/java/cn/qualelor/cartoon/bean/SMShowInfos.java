package cn.qualelor.cartoon.bean;

import java.util.List;

/**
 * Groups a user and device with a list of SMInfos entries; every field starts as null or 0 until
 * set.
 */
public class SMShowInfos {
	private int userid;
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

	private String deviceId;
	/**
	 * Null until setInfos is called; the setter keeps the given list rather than a copy.
	 */
	private List<SMInfos> infos;
	private String channel;
	private String ui;
	private String ui_id;

	/**
	 * @return the deviceId
	 */
	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * @param deviceId
	 *            the deviceId to set
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * @return the infos
	 */
	public List<SMInfos> getInfos() {
		return infos;
	}

	/**
	 * @param infos
	 *            the infos to set
	 */
	public void setInfos(List<SMInfos> infos) {
		this.infos = infos;
	}

	/**
	 * @return the channel
	 */
	public String getChannel() {
		return channel;
	}

	/**
	 * @param channel
	 *            the channel to set
	 */
	public void setChannel(String channel) {
		this.channel = channel;
	}

	/**
	 * @return the ui
	 */
	public String getUi() {
		return ui;
	}

	/**
	 * @param ui
	 *            the ui to set
	 */
	public void setUi(String ui) {
		this.ui = ui;
	}

	/**
	 * @return the ui_id
	 */
	public String getUi_id() {
		return ui_id;
	}

	/**
	 * @param ui_id
	 *            the ui_id to set
	 */
	public void setUi_id(String ui_id) {
		this.ui_id = ui_id;
	}

}
