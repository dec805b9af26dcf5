/*
 * Holds one collected book's data with getters and setters, plus two derived checks: isBpush reads
 * bpush as a flag, and isNewUpdate compares updatetime with hit_time. Both checks read the fields
 * at call time, so their results change as soon as the setters run.
 */
package cn.qualelor.cartoon.qcbean;

/**
 * 收藏的书籍
 */
public class NovelBookCollect {
	private int catid;
	private int bookid;
	private int bid;
	private int typeid;
	private String title;
	private String thumb;
	private String url;
	private long updatetime;
	private long hit_time;
	private long adddate;// 收藏添加的时间
	private int coid;
	private int bpush;
	private String description;
	/**
	 * gx_type is a String here, unlike the int gx_type in NovelDetailInfo.
	 */
	private String gx_type;
	private String update_chapter_name;
	private int status_bz;
	private String author;
	public int getBookid() {
		return bookid;
	}

	public void setBookid(int bookid) {
		this.bookid = bookid;
	}

	public int getBid() {
		return bid;
	}

	public void setBid(int bid) {
		this.bid = bid;
	}

	public int getCatid() {
		return catid;
	}

	public void setCatid(int catid) {
		this.catid = catid;
	}

	public int getTypeid() {
		return typeid;
	}

	public void setTypeid(int typeid) {
		this.typeid = typeid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public long getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(long updatetime) {
		this.updatetime = updatetime;
	}

	public long getHit_time() {
		return hit_time;
	}

	public void setHit_time(long hit_time) {
		this.hit_time = hit_time;
	}

	public long getAdddate() {
		return adddate;
	}

	public void setAdddate(long adddate) {
		this.adddate = adddate;
	}

	public int getCoid() {
		return coid;
	}

	public void setCoid(int coid) {
		this.coid = coid;
	}

	public int getBpush() {
		return bpush;
	}

	public void setBpush(int bpush) {
		this.bpush = bpush;
	}

	/**
	 * True only when bpush is exactly 1; 0, 2 or any other value gives false.
	 */
	public boolean isBpush() {
		return getBpush() == 1;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getGx_type() {
		return gx_type;
	}

	public void setGx_type(String gx_type) {
		this.gx_type = gx_type;
	}

	public String getUpdate_chapter_name() {
		return update_chapter_name;
	}

	public void setUpdate_chapter_name(String update_chapter_name) {
		this.update_chapter_name = update_chapter_name;
	}

	public int getStatus_bz() {
		return status_bz;
	}

	public void setStatus_bz(int status_bz) {
		this.status_bz = status_bz;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}
	public boolean isNewUpdate() {
		// Requires a positive hit_time, so an unset hit_time of 0 never counts as an update. For
		// example, updatetime 200 gives true with hit_time 150, false with hit_time 200 and false
		// with hit_time 0.
		return updatetime > hit_time && hit_time > 0;
	}

}
