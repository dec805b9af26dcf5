/*
 * Wraps a rank listing: a src_host string and an ArrayList of MainRankInfo entries, both stored
 * and returned by reference without copying.
 */
package cn.qualelor.cartoon.qcbean;

import java.util.ArrayList;

/**
 * 漫画排行榜
 */
public class MainRank {
    private String src_host;
    private ArrayList<MainRankInfo> data;

    public String getSrc_host() {
	return src_host;
    }

    public void setSrc_host(String src_host) {
	this.src_host = src_host;
    }

    public ArrayList<MainRankInfo> getData() {
	return data;
    }

    public void setData(ArrayList<MainRankInfo> data) {
	this.data = data;
    }

}
