/*
 * Read-only ranking entry: an int rank_id, its rank_name and a pic_url2 string.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class NewRankable implements Serializable {

	private String pic_url2;
	private String rank_name;
	private int rank_id;

	public String getPic_url2() {
		return pic_url2;
	}

	public String getRank_name() {
		return rank_name;
	}

	public int getRank_id() {
		return rank_id;
	}

}
