/*
 * Holds one book's detail data and turns its numeric codes into display values. parseJson copies
 * selected keys from a JSONObject into an existing instance and uses 0, an empty string or a fixed
 * text wherever a key is null or absent. getStateResId, isChapterContinue and getStatusText branch
 * on status_bz, while getGxTypeResId, getGxTypeText and getGxTypeResId2 branch on gx_type. These
 * display methods therefore reflect a code only after a setter or parseJson has stored it.
 */
package cn.qualelor.cartoon.qcbean;

import cn.qualelor.cartoon.R;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NovelDetailInfo implements Serializable {
	private int bookid;
	private int catid;
	private int views;
	private int author_userid;
	private int contribute;// 贡献值
	private String show_str;
	private String inset_author_name;
	private String show_label;

	public int getAuthor_userid() {
		return author_userid;
	}

	public void setAuthor_userid(int author_userid) {
		this.author_userid = author_userid;
	}

	public int getContribute() {
		return contribute;
	}

	public void setContribute(int contribute) {
		this.contribute = contribute;
	}

	public String getRecommend_des() {
		return recommend_des;
	}

	public void setRecommend_des(String recommend_des) {
		this.recommend_des = recommend_des;
	}

	private String recommend_des;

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

	public int getRank_id() {
		return rank_id;
	}

	public void setRank_id(int rank_id) {
		this.rank_id = rank_id;
	}

	private int typeid;
	private String title;
	private String thumb;
	private String description;
	private String author;
	private String update_chapter_name;// 最新章节
	private int gx_type;
	private int status_bz;
	private int rank_id;
	private long updatetime;
	private int get_coin;
	private String thumb_large;
	private String thumb_big;

	public void setStatus_bz(int status_bz) {
		this.status_bz = status_bz;
	}

	public int getGet_coin() {
		return get_coin;
	}

	public void setGet_coin(int get_coin) {
		this.get_coin = get_coin;
	}

	public String getThumb_large() {
		return thumb_large;
	}

	public void setThumb_large(String thumb_large) {
		this.thumb_large = thumb_large;
	}

	public String getThumb_big() {
		return thumb_big;
	}

	public void setThumb_big(String thumb_big) {
		this.thumb_big = thumb_big;
	}

	public String getInset_author_name() {
		return inset_author_name;
	}

	public void setInset_author_name(String inset_author_name) {
		this.inset_author_name = inset_author_name;
	}

	public int getStatus_bz() {
		return status_bz;
	}

	public String getShow_label() {
		return show_label;
	}

	public void setShow_label(String show_label) {
		this.show_label = show_label;
	}

	public String getShow_str() {
		return show_str;
	}

	public void setShow_str(String show_str) {
		this.show_str = show_str;
	}

	/**
	 * Both lists hold the inner NovelDetailLabel type; parseJson reads neither, so they keep
	 * whatever was set earlier.
	 */
	private List<NovelDetailLabel> labeltwo;
	private List<NovelDetailLabel> label;

	public List<NovelDetailLabel> getLabeltwo() {
		return labeltwo;
	}

	public void setLabeltwo(List<NovelDetailLabel> labeltwo) {
		this.labeltwo = labeltwo;
	}

	public List<NovelDetailLabel> getLabel() {
		return label;
	}

	public void setLabel(List<NovelDetailLabel> label) {
		this.label = label;
	}

	public int getBookid() {
		return bookid;
	}

	public void setBookid(int bookid) {
		this.bookid = bookid;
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

	public void setTitile(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public int getGx_type() {
		return gx_type;
	}

	public void setGx_type(int gx_type) {
		this.gx_type = gx_type;
	}

	public long getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(long updatetime) {
		this.updatetime = updatetime;
	}

	public String getUpdate_chapter_name() {
		return update_chapter_name;
	}

	public void setUpdate_chapter_name(String update_chapter_name) {
		this.update_chapter_name = update_chapter_name;
	}

	public int getViews() {
		return views;
	}

	public void setViews(int views) {
		this.views = views;
	}

	/**
	 * status_bz 1 and 2 get their own icons; 3 and every other value, including the 0 that
	 * parseJson stores for a missing key, fall through to icon_finished.
	 */
	public int getStateResId() {
		int stateResId;
		switch (status_bz) {
		case 1:
			stateResId = R.drawable.icon_lianzaizhong;
			break;
		case 2:
			stateResId = R.drawable.icon_stopped;
			break;
		case 3:
		default:
			stateResId = R.drawable.icon_finished;
		}
		return stateResId;
	}

	/**
	 * True only for status_bz 1, the same case that gets icon_lianzaizhong in getStateResId.
	 */
	public boolean isChapterContinue() {
		boolean isChapterContinue;
		switch (status_bz) {
		case 1:
			isChapterContinue = true;
			break;
		default:
			isChapterContinue = false;
		}
		return isChapterContinue;
	}

	/**
	 * Uses the same three-way split as getStateResId: 1 and 2 each get their own text, and 3, 0 or
	 * any unknown value share the third.
	 */
	public String getStatusText() {
		String statusText;
		switch (status_bz) {
		case 1:
			statusText = "连载中";
			break;
		case 2:
			statusText = "已停载";
			break;
		case 3:
		default:
			statusText = "已完结";
		}
		return statusText;
	}

	/**
	 * Handles gx_type 1 to 10, with 1 giving icon_tab_6 and 6 giving icon_tab_1; any other value,
	 * including a missing key parsed as 0, returns 0, meaning no icon matched.
	 */
	public int getGxTypeResId() {
		int gxTypeResId = 0;
		switch (getGx_type()) {
		case 1:
			gxTypeResId = R.drawable.icon_tab_6;
			break;
		case 2:
			gxTypeResId = R.drawable.icon_tab_2;
			break;
		case 3:
			gxTypeResId = R.drawable.icon_tab_3;
			break;
		case 4:
			gxTypeResId = R.drawable.icon_tab_4;
			break;
		case 5:
			gxTypeResId = R.drawable.icon_tab_5;
			break;
		case 6:
			gxTypeResId = R.drawable.icon_tab_1;
			break;
		case 7:
			gxTypeResId = R.drawable.icon_tab_7;
			break;
		case 8:
			gxTypeResId = R.drawable.icon_tab_8;
			break;
		case 9:
			gxTypeResId = R.drawable.icon_tab_9;
			break;
		case 10:
			gxTypeResId = R.drawable.icon_tab_10;
			break;
		}
		return gxTypeResId;
	}

	/**
	 * Gives one text for each gx_type from 1 to 10 and null for anything else, so a gx_type of 0
	 * yields null rather than an empty string.
	 */
	public String getGxTypeText() {
		String gxTypeText = null;
		switch (getGx_type()) {
		case 1:
			gxTypeText = "每周更新";
			break;
		case 2:
			gxTypeText = "一周两更";
			break;
		case 3:
			gxTypeText = "一周三更";
			break;
		case 4:
			gxTypeText = "隔日更新";
			break;
		case 5:
			gxTypeText = "工作日更";
			break;
		case 6:
			gxTypeText = "每日更新";
			break;
		case 7:
			gxTypeText = "一周五更";
			break;
		case 8:
			gxTypeText = "一周六更";
			break;
		case 9:
			gxTypeText = "一周四更";
			break;
		case 10:
			gxTypeText = "一日双更";
			break;
		}
		return gxTypeText;
	}

	/**
	 * Covers the same cases as getGxTypeResId but picks update_* drawables: gx_type 9 gives
	 * update_week_frou, and 11 gives 0.
	 */
	public int getGxTypeResId2() {
		int gxTypeResId = 0;
		switch (getGx_type()) {
		case 1:
			gxTypeResId = R.drawable.update_every_week;
			break;
		case 2:
			gxTypeResId = R.drawable.update_week_two;
			break;
		case 3:
			gxTypeResId = R.drawable.update_week_three;
			break;
		case 4:
			gxTypeResId = R.drawable.update_two_day;
			break;
		case 5:
			gxTypeResId = R.drawable.update_work_day;
			break;
		case 6:
			gxTypeResId = R.drawable.update_every_day;
			break;
		case 7:
			gxTypeResId = R.drawable.update_week_five;
			break;
		case 8:
			gxTypeResId = R.drawable.update_week_six;
			break;
		case 9:
			gxTypeResId = R.drawable.update_week_frou;
			break;
		case 10:
			gxTypeResId = R.drawable.update_day_two;
			break;
		}
		return gxTypeResId;
	}

	/**
	 * Non-static inner class, so constructing one needs an enclosing NovelDetailInfo instance; it
	 * holds a label_id and labelname pair.
	 */
	public class NovelDetailLabel implements Serializable {
		private int label_id;
		private String labelname;

		public String getLabelname() {
			return labelname;
		}

		public void setLabelname(String labelname) {
			this.labelname = labelname;
		}

		public int getLabel_id() {
			return label_id;
		}

		public void setLabel_id(int label_id) {
			this.label_id = label_id;
		}

	}

	/**
	 * Fills the given info in place, so info must be non-null. isNull is true both for an absent
	 * key and for a JSON null, and either case falls back to a default instead of throwing. A
	 * present value of the wrong type, such as "bookid":"abc", still makes getInt throw
	 * JSONException, leaving info holding only the fields set before that key.
	 */
	public static void parseJson(NovelDetailInfo info, JSONObject obj)
			throws JSONException {
		info.setBookid(obj.isNull("bookid") ? 0 : obj.getInt("bookid"));
		info.setCatid(obj.isNull("catid") ? 0 : obj.getInt("catid"));
		info.setTitile(obj.isNull("title") ? "" : obj.getString("title"));
		info.setTypeid(obj.isNull("typeid") ? 0 : obj.getInt("typeid"));
		info.setThumb(obj.isNull("thumb") ? "" : obj.getString("thumb"));
		info.setDescription(obj.isNull("description") ? "" : obj
				.getString("description"));
		info.setGx_type(obj.isNull("gx_type") ? 0 : obj.getInt("gx_type"));
		// Falls back to a fixed non-empty text, not the empty string that the other string keys
		// use.
		info.setUpdate_chapter_name(obj.isNull("update_chapter_name") ? "暂无数据"
				: obj.getString("update_chapter_name"));
		// A missing status_bz becomes 0, which no status switch lists, so the display methods take
		// their default branches.
		info.setStatus_bz(obj.isNull("status_bz") ? 0 : obj.getInt("status_bz"));
		info.setAuthor(obj.isNull("author") ? "" : obj.getString("author"));
		info.setUpdatetime(obj.isNull("updatetime") ? 0l : obj
				.getLong("updatetime"));
		// Of the three thumbnail fields, only thumb_big is read here. thumb_large, get_coin,
		// show_str, show_label, inset_author_name, author_userid and recommend_des are never
		// touched, so they keep whatever info already held.
		info.setThumb_big(obj.isNull("thumb_big") ? "" : obj
				.getString("thumb_big"));
		info.setRank_id(obj.isNull("rank_id") ? 0 : obj.getInt("rank_id"));
		info.setViews(obj.isNull("views") ? 0 : obj.getInt("views"));
		info.setContribute(obj.isNull("contribute") ? 0 : obj.getInt("contribute"));
	}
}
