/*
 * Holds one entry of a ranked book list: book and category ids, title, cover and author details,
 * update information, reading count and rank position. It is a plain holder with no parsing or
 * logic, and every setter stores the value as given. Ints read 0 and strings read null until set.
 * Several fields are declared below the accessors, so the full field set is split between the two
 * ends of the class.
 */
package cn.qualelor.cartoon.bean;

public class ZpHotWeeksBead {
	private int bookid;//作品ID
	private int catid;//所属分类id
	private String title;//书名
	private int typeid;//文章属性
	private String thumb;//缩略图
	private String description;//描述
	private int gx_type;//更新模式
	private String update_chapter_name;//更新章节名
	private String author;//作者名称

	/**
	 * Nothing here checks that rank_id is unique or positive, so code that sorts entries by it
	 * must handle ties and 0, the value an unset entry holds.
	 */
	private int rank_id;//排名id值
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

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public int getView_type() {
		return view_type;
	}

	public void setView_type(int view_type) {
		this.view_type = view_type;
	}

	public String getThumb_3() {
		return thumb_3;
	}

	public void setThumb_3(String thumb_3) {
		this.thumb_3 = thumb_3;
	}

	public String getShow_label() {
		return show_label;
	}

	public void setShow_label(String show_label) {
		this.show_label = show_label;
	}

	public int getRank_id() {
		return rank_id;
	}

	public void setRank_id(int rank_id) {
		this.rank_id = rank_id;
	}

	public int getViews() {
		return views;
	}

	public void setViews(int views) {
		this.views = views;
	}

	/**
	 * These fields follow the same rules as those at the top. updatetime is kept as text, not a
	 * number, so comparing update times needs parsing first.
	 */
	private int status_bz;//当前状态
	private String updatetime;//书籍更新时间
	private int view_type;//标签
	private String thumb_3;//作者头像
	private String show_label;//用户收藏标记
	private int views;//阅读量

}
