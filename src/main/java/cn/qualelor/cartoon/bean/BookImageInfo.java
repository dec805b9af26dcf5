/*
 * Holds one page image's id, URL, position and quality fields behind plain getters and setters. It
 * serializes a subset of these fields to JSON for stored downloads.
 */
package cn.qualelor.cartoon.bean;

import org.json.JSONException;
import org.json.JSONObject;
import java.io.Serializable;

/**
 * One page image of a comic chapter; downloads keep the list as JSON (toJsonString).
 */
public class BookImageInfo implements Serializable {
	private int id;
	private String image;
	private int carid;
	private int index;
	private int page;
	private int total;
	private int quality;
	private int danmaCount;
	private String size;
	private String l_size;
	private String n_size;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public int getCarid() {
		return carid;
	}

	public void setCarid(int carid) {
		this.carid = carid;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getQuality() {
		return quality;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}

	public int getDanmaCount() {
		return danmaCount;
	}

	public void setDanmaCount(int danmaCount) {
		this.danmaCount = danmaCount;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getL_size() {
		return l_size;
	}

	public void setL_size(String l_size) {
		this.l_size = l_size;
	}

	public String getN_size() {
		return n_size;
	}

	public void setN_size(String n_size) {
		this.n_size = n_size;
	}

	/**
	 * The form insertDownloadPause stores and getPausedDownloadsByBook reads back.
	 */
	public String toJsonString() {
		JSONObject json = new JSONObject();
		try {
			// Only four fields are written, under capitalized key names. carid, index, page, total
			// and the three size strings are not kept, so an object rebuilt from this JSON lacks
			// them. A null image makes JSONObject.put drop the ImageUrl key.
			json.put("ImageUrl", image);
			json.put("ImageUniqueId", id);
			json.put("DanmaCount", danmaCount);
			json.put("Quality", quality);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
