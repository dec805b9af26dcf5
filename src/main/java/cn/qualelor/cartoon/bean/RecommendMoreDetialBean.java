/*
 * Holds one recommended book and turns its codes into display values. getUpdateDateStr formats
 * updatetime through CartoonApiUtils, getGxTypeResId and getStateResId map gx_type and status_bz
 * to drawables, and three predicates classify status_bz. The predicates and getStateResId agree
 * that 1 and 2 are special and treat every other value, not only 3, as finished.
 */
package cn.qualelor.cartoon.bean;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;

/**
 * 公共Bean
 */
public class RecommendMoreDetialBean {
	int bookid;
	int catid;
	String title;
	int typeid;
	String thumb;
	String description;
	int gx_type;
	String update_chapter_name;
	String author;
	int status_bz;
	long updatetime;
	int view_type;
	int views;
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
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
	public int getStatus_bz() {
		return status_bz;
	}
	public void setStatus_bz(int status_bz) {
		this.status_bz = status_bz;
	}
	public String getThumb() {
		return thumb;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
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
	public String getUpdate_chapter_name() {
		return update_chapter_name;
	}
	public void setUpdate_chapter_name(String update_chapter_name) {
		this.update_chapter_name = update_chapter_name;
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
	public int getViews() {
		return views;
	}
	public void setViews(int views) {
		this.views = views;
	}
	
	/**
	 * Passes the raw updatetime, the flag true and the pattern "MM-dd" to
	 * CartoonApiUtils.formatTimeLabel; the meaning of the flag and the time unit are decided in
	 * that method.
	 */
	public String getUpdateDateStr() {
		return CartoonApiUtils.formatTimeLabel(getUpdatetime(), true, "MM-dd");
	}
	/**
	 * 更新周期图标
	 * @return int
	 */
	public int getGxTypeResId() {
		// Maps gx_type 1 to 10 to icons, but not in numeric order: 1 gives icon_tab_6 and 6 gives
		// icon_tab_1, while 2 to 5 and 7 to 10 match their own numbers. Any other value, including
		// 0, leaves ret at 0, which is not a valid Android resource id, so a caller has to check
		// for 0 before using the result as an image.
		int ret = 0;
		switch (gx_type) {
		case 1:
			ret = R.drawable.icon_tab_6;
			break;
		case 2:
			ret = R.drawable.icon_tab_2;
			break;
		case 3:
			ret = R.drawable.icon_tab_3;
			break;
		case 4:
			ret = R.drawable.icon_tab_4;
			break;
		case 5:
			ret = R.drawable.icon_tab_5;
			break;
		case 6:
			ret = R.drawable.icon_tab_1;
			break;
		case 7:
			ret = R.drawable.icon_tab_7;
			break;
		case 8:
			ret = R.drawable.icon_tab_8;
			break;
		case 9:
			ret = R.drawable.icon_tab_9;
			break;
		case 10:
			ret = R.drawable.icon_tab_10;
			break;
		}
		return ret;
	}
	
	/**
	 * 连载图标
	 * @return int
	 */
	public int getStateResId() {
		// Unknown codes fall into the default branch shared with case 3, so status_bz = 0 or 7
		// shows the finished icon, the same as 3.
		int ret = 0;
		switch (status_bz) {
		case 1:
			ret = R.drawable.icon_lianzaizhong;
			break;
		case 2:
			ret = R.drawable.icon_stopped;
			break;
		case 3:
		default:
			ret = R.drawable.icon_finished;
			break;
		}
		return ret;
	}
	
	/**
     * 完结状态判断
     * 返回true完结状态
     *
     * @return boolean
     */
    public boolean isChapterEnd() {
    	// Anything other than 1 or 2 counts as finished; for example status_bz 0 gives true, 1
    	// gives false and 2 gives false, matching the default branch of getStateResId.
    	if(status_bz != 1 && status_bz != 2)
    		return true;
    	return false;
    }
    
    /**
     * 停载状态判断
     * 返回true停载状态
     *
     * @return boolean
     */
    public boolean isChapterStop() {
    	if(status_bz == 2)
    		return true;
    	return false;
    }
	
    /**
     * 连载状态判断
     * 返回true连载状态
     *
     * @return boolean
     */
    public boolean isChapterContinue() {
    	// Each of isChapterStop and isChapterContinue tests a single code, so for any status_bz
    	// exactly one of the three predicates returns true: 1 means continuing, 2 means stopped,
    	// and any other value means finished.
    	if(status_bz == 1)
    		return true;
    	return false;
    }
    
}
