/*
 * Describes one picture of a work: its page, thumbnail, size in pixels and bytes, and detection
 * flag. The fields are filled from a JSON object by parseJson, or one by one through the setters.
 * Being Serializable, an instance can be passed whole through Java serialization.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkPic implements Serializable {
	private String url;

	private int porn_detect;

	private int id;

	private int work_id;

	private int page;

	private String thumb;

	private int src_server_id;

	private int h;

	private int w;

	private int size;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getPorn_detect() {
		return porn_detect;
	}

	public void setPorn_detect(int porn_detect) {
		this.porn_detect = porn_detect;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getWork_id() {
		return work_id;
	}

	public void setWork_id(int work_id) {
		this.work_id = work_id;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public int getSrc_server_id() {
		return src_server_id;
	}

	public void setSrc_server_id(int src_server_id) {
		this.src_server_id = src_server_id;
	}


	public int getH() {
		return h;
	}

	public void setH(int h) {
		this.h = h;
	}

	public int getW() {
		return w;
	}

	public void setW(int w) {
		this.w = w;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	/**
	 * Each numeric key is read as a string and converted with Integer.valueOf, so a missing or
	 * null key becomes 0 and text that is not an integer throws NumberFormatException. url and
	 * src_server_id are never set here and keep whatever they held. For example,
	 * {"id":"7","w":"640","thumb":null} yields id 7, w 640, thumb "" and 0 for the other numbers.
	 */
	public void parseJson(JSONObject json) throws JSONException {
		setId(json.isNull("id") ? 0 : Integer.valueOf(json.getString("id")));
		setWork_id(json.isNull("work_id") ? 0 : Integer.valueOf(json
				.getString("work_id")));
		setPage(json.isNull("page") ? 0 : Integer.valueOf(json
				.getString("page")));
		setThumb(json.isNull("thumb") ? "" : json.getString("thumb"));
		setW(json.isNull("w") ? 0 : Integer.valueOf(json.getString("w")));
		setH(json.isNull("h") ? 0 : Integer.valueOf(json.getString("h")));
		setSize(json.isNull("size") ? 0 : Integer.valueOf(json.getString("size")));
		setPorn_detect(json.isNull("porn_detect") ? 0 : Integer.valueOf(json.getString("porn_detect")));
	}
}
