/*
 * Describes one recommended comic: ids, display text, update cycle, status, update time, view
 * count, two label lists and two collection flags. Most fields are private with paired accessors.
 * isCollecting and isCollect are also public, so code can change them either through the setters
 * or directly.
 */
package cn.qualelor.cartoon.bean;

import java.util.List;

/**
 * 推荐图书详情
 */
public class RecomBook {
	private int bookid; //漫画ID
	private int catid;//  漫画类型ID
	private String title;// 漫画封面标题
	private int typeid;//类型
	private String thumb;//漫画封面高清图片
	private String description;// 漫画简介
	private int gx_type;//更新周期
	private String update_chapter_name;//更新到第几章
	private String author;//作者
	/**
	 * The setter stores any int, so codes outside 1 to 3 are kept unchanged; unlike
	 * RecommendMoreDetialBean, this class offers no status predicates.
	 */
	private int status_bz;//完结状态 1=连载中 2=停载  3 = 完结状态
	/**
	 * updatetime is a long here, and the class does no formatting of it.
	 */
	private long updatetime;//更新时间
	private int view_type;
	/**
	 * labeltwo and label are separate lists of the same element type; each is stored and returned
	 * by reference and is null until set.
	 */
	private List<CollBookLabInfo> labeltwo;//信息标签数据
	private int is_new_works;// 0= 不是，1=是
	private int rank_id;//排行Id,排行Item用
	private int views;//浏览量
	/**
	 * Both flags start false; as public fields they can be written without the setters, and
	 * nothing here keeps one consistent with the other.
	 */
	public boolean isCollecting; //是否正在收藏
	public boolean isCollect;//该漫画是否被收藏
	private List<CollBookLabInfo> label;//标签

	public boolean isCollecting() {
		return isCollecting;
	}

	/**
	 * The assignment needs no this. prefix because the parameter collecting has a different name
	 * from the field isCollecting.
	 */
	public void setCollecting(boolean collecting) {
		isCollecting = collecting;
	}

	public boolean isCollect() {
		return isCollect;
	}

	public void setCollect(boolean isCollect) {
		this.isCollect = isCollect;
	}

	public List<CollBookLabInfo> getLabeltwo() {
		return labeltwo;
	}

	public void setLabeltwo(List<CollBookLabInfo> labeltwo) {
		this.labeltwo = labeltwo;
	}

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
	public long getUpdatetime() {
		return updatetime;
	}
	public void setUpdatetime(long updatetime) {
		this.updatetime = updatetime;
	}
	public int getView_type() {
		return view_type;
	}
	public void setView_type(int view_type) {
		this.view_type = view_type;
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
	public List<CollBookLabInfo> getLabel() {
		return label;
	}
	public void setLabel(List<CollBookLabInfo> label) {
		this.label = label;
	}
}
