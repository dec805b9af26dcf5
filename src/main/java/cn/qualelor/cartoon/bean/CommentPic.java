/*
 * Describes one picture page of a work through private int fields and a thumb string, each behind
 * a plain getter and setter with no validation.
 */
package cn.qualelor.cartoon.bean;

public class CommentPic {
	private int danmu_count;
	private int work_id;
	/**
	 * w and h are independent ints with no checks, so a caller dividing by either must handle 0.
	 */
	private int w;
	private String thumb;
	private int src_server_id;
	private int size;
	/**
	 * Kept as an int flag; its values are not interpreted in this class.
	 */
	private int porn_detect;
	private int page;
	private int id;
	private int h;
	
	public int getDanmu_count() {
		return danmu_count;
	}
	public void setDanmu_count(int danmu_count) {
		this.danmu_count = danmu_count;
	}
	public int getWork_id() {
		return work_id;
	}
	public void setWork_id(int work_id) {
		this.work_id = work_id;
	}
	public int getW() {
		return w;
	}
	public void setW(int w) {
		this.w = w;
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
	public int getSize() {
		return size;
	}
	public void setSize(int size) {
		this.size = size;
	}
	public int getPorn_detect() {
		return porn_detect;
	}
	public void setPorn_detect(int porn_detect) {
		this.porn_detect = porn_detect;
	}
	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getH() {
		return h;
	}
	public void setH(int h) {
		this.h = h;
	}
	
}
