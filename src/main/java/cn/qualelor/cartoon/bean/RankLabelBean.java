/*
 * Wraps a list of ranking labels together with a source host string. Each nested RankLabel carries
 * an id, a name and a picture URL, all as strings.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RankLabelBean {
	
	private String src_host;
	
	/**
	 * data is stored and returned by reference and is null until setData is called.
	 */
	private ArrayList<RankLabel> data;
	
	public String getSrc_host() {
		return src_host;
	}

	public void setSrc_host(String src_host) {
		this.src_host = src_host;
	}

	public ArrayList<RankLabel> getData() {
		return data;
	}

	public void setData(ArrayList<RankLabel> data) {
		this.data = data;
	}

	/**
	 * RankLabel is a non-static inner class, so every instance holds a reference to an enclosing
	 * RankLabelBean and can only be created through one, as in outer.new RankLabel().
	 */
	public class RankLabel implements Serializable{
		private String rank_id;
		private String rank_name;
		private String pic_url2;
		public String getRank_id() {
			return rank_id;
		}
		public void setRank_id(String rank_id) {
			this.rank_id = rank_id;
		}
		public String getRank_name() {
			return rank_name;
		}
		public void setRank_name(String rank_name) {
			this.rank_name = rank_name;
		}
	
		public String getPic_url2() {
			return pic_url2;
		}
		public void setPic_url2(String pic_url2) {
			this.pic_url2 = pic_url2;
		}
	}
}
