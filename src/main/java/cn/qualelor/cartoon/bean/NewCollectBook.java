/*
 * Holds one collected book: ids for the book, its category and the collection record, display
 * text, update and status codes, timestamps and a push flag. Every method is a plain getter or
 * setter on one private field, so instances carry data only and need no particular call order.
 */
package cn.qualelor.cartoon.bean;

/**
 * 收藏图书
 */
public class NewCollectBook {
	private int bookid;
	private int catid;
	private int coid;
	private String title;
	private int typeid;
	private String thumb;
	private String description;
	private int gx_type;
	/**
	 * adddate and updatetime are ints here, whereas RecomBook and RecommendMoreDetialBean keep
	 * updatetime as a long. Moving a value from those classes into this one therefore needs an
	 * explicit narrowing cast.
	 */
	private int adddate;//添加时间
	private String update_chapter_name;//更新到的章节
	private String author;
	private int hit_time;
	/**
	 * The setter stores any int without checking it against the three listed codes, so an unlisted
	 * value such as 0 is kept as is.
	 */
	private int status_bz;//完结状态 1=连载中 2=停载  3 = 完结状态
	private int updatetime;//更新时间
	/**
	 * bpush is an int, not a boolean, and getBpush returns the raw number with no interpretation.
	 */
	private int bpush;// 是否推送提醒
	private int bid;//收藏ID
	private int view_type;

    public int getBookid() {
		return bookid;
	}
	public void setBookid(int bookid) {
		this.bookid = bookid;
	}
	public int getCatid() {
		return catid;
	}
	public void setCatid(int catid) {
		this.catid = catid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getTypeid() {
		return typeid;
	}
	public void setTypeid(int typeid) {
		this.typeid = typeid;
	}
	public String getThumb() {
		return thumb;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public int getGx_type() {
		return gx_type;
	}
	public void setGx_type(int gx_type) {
		this.gx_type = gx_type;
	}
	public String getUpdate_chapter_name() {
		return update_chapter_name;
	}
	public void setUpdate_chapter_name(String update_chapter_name) {
		this.update_chapter_name = update_chapter_name;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public int getStatus_bz() {
		return status_bz;
	}
	public void setStatus_bz(int status_bz) {
		this.status_bz = status_bz;
	}
	public int getUpdatetime() {
		return updatetime;
	}
	public void setUpdatetime(int updatetime) {
		this.updatetime = updatetime;
	}
	public int getView_type() {
		return view_type;
	}
	public void setView_type(int view_type) {
		this.view_type = view_type;
	}
	public int getBid() {
		return bid;
	}
	public void setBid(int bid) {
		this.bid = bid;
	}
	public int getAdddate() {
		return adddate;
	}
	public void setAdddate(int adddate) {
		this.adddate = adddate;
	}
	public int getHit_time() {
		return hit_time;
	}
	public void setHit_time(int hit_time) {
		this.hit_time = hit_time;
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

}
