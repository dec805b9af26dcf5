/*
 * Parses a paged JSON list of circle posts into CircleDetailPostInfo objects that carry author
 * data, counts, flags, an optional level, an optional fan medal, tags and pictures. The static
 * parse method goes on only when ApiResponse reports success. It reads end, start and userid from
 * data, then walks the data.data array and builds one post per element along with its nested
 * TagInfo, WorkPic, UserLvInfo and ZpFansMedalBead objects. Missing or JSON-null keys mostly
 * become 0 or an empty string, but is_circle_hot and is_active become 402, and isCanSetHot and
 * isActivte depend on that.
 */
package cn.qualelor.cartoon.bean;

import android.text.TextUtils;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.helper.LevelIconUtils;
import cn.qualelor.cartoon.model.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈子 列表
 * 
 */
public class CircleDetailPostInfo {
	/**
	 * Both flags start false, and parse neither reads nor writes them; only setCalculate and
	 * setNeedCut change them.
	 */
	boolean isCalculate = false;
	boolean isNeedCut = false;

	/**
	 * @return 帖子id
	 */
	public int getId() {
		return id;
	}

	/**
	 * 帖子id
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return 用户id
	 */
	public int getUserid() {
		return userid;
	}

	/**
	 * 用户id
	 */
	public void setUserid(int userid) {
		this.userid = userid;
	}

	/**
	 * @return 用户名
	 */
	public String getAuthor() {
		return author;
	}

	/**
	 * 用户名
	 */
	public void setAuthor(String author) {
		this.author = author;
	}

	/**
	 * @return 用户头像地址
	 */
	public String getHead() {
		return head;
	}

	/**
	 * 用户头像地址
	 */
	public void setHead(String head) {
		this.head = head;
	}

	/**
	 * @return 用户认证标识
	 */
	public String getUser_auth_url() {
		return user_auth_url;
	}

	/**
	 * 用户认证标识
	 */
	public void setUser_auth_url(String user_auth_url) {
		this.user_auth_url = user_auth_url;
	}

	/**
	 * @return 点赞数
	 */
	public int getPraise() {
		return praise;
	}

	/**
	 * 点赞数
	 */
	public void setPraise(int praise) {
		this.praise = praise;
	}

	/**
	 * @return 是否是公告标记
	 */
	public int getIsNotice() {
		return isNotice;
	}

	/**
	 * 是否是公告标记
	 */
	public void setIsNotice(int isNotice) {
		this.isNotice = isNotice;
	}

	/**
	 * @return 帖子页数
	 */
	public int getPage_count() {
		return page_count;
	}

	/**
	 * 帖子页数
	 */
	public void setPage_count(int page_count) {
		this.page_count = page_count;
	}

	/**
	 * @return 评论数量
	 */
	public int getComment_num() {
		return comment_num;
	}

	/**
	 * 评论数量
	 */
	public void setComment_num(int comment_num) {
		this.comment_num = comment_num;
	}

	/**
	 * @return 帖子内容
	 */
	public String getContent() {
		return content;
	}

	/**
	 * 帖子内容
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * @return 帖子id
	 */
	public int getThid() {
		return thid;
	}

	/**
	 * 帖子id
	 */
	public void setThid(int thid) {
		this.thid = thid;
	}

	/**
	 * @return 圈子名称
	 */
	public String getCircle_name() {
		return circle_name;
	}

	/**
	 * 圈子名称
	 */
	public void setCircle_name(String circle_name) {
		this.circle_name = circle_name;
	}

	/**
	 * @return 圈长标志
	 */
	public int getIs_administer() {
		return is_administer;
	}

	/**
	 * 圈长标志
	 */
	public void setIs_administer(int is_administer) {
		this.is_administer = is_administer;
	}

	/**
	 * @return 帖子最后回复时间
	 */
	public long getLastqtime() {
		return lastqtime;
	}

	/**
	 * 帖子最后回复时间
	 */
	public void setLastqtime(long lastqtime) {
		this.lastqtime = lastqtime;
	}

	/**
	 * @return 是否已赞
	 */
	public int getIsPraise() {
		// Returns the same is_praise field as getIs_praise, so either name gives the same value.
		return is_praise;
	}

	/**
	 * @return 是否已赞
	 */
	public int getIs_praise() {
		return is_praise;
	}

	public void setIs_praise(int is_praise) {
		this.is_praise = is_praise;
	}

	/**
	 * 设置是否已赞
	 */
	public void setPraise(boolean b) {
		// Unlike setPraise(int), which stores the like count, this overload writes is_praise: true
		// gives 1 and false gives 0.
		this.is_praise = (b ? 1 : 0);
	}

	/**
	 * 是否已赞
	 */
	public void setIsPraise(int is_praise) {
		// Writes the same field as setIs_praise; parse uses this name.
		this.is_praise = is_praise;
	}

	/**
	 * @return 回复时间
	 */
	public long getTime() {
		return time;
	}

	/**
	 * 回复时间
	 */
	public void setTime(long time) {
		this.time = time;
	}

	public String getWorks_pic_head() {
		return works_pic_head;
	}

	public void setWorks_pic_head(String works_pic_head) {
		this.works_pic_head = works_pic_head;
	}

	/**
	 * @return 标签
	 */
	public ArrayList<TagInfo> getWorks_tag() {
		return works_tag;
	}

	/**
	 * 标签
	 */
	public void setWorks_tag(ArrayList<TagInfo> works_tag) {
		this.works_tag = works_tag;
	}

	/**
	 * @return 图片地址列表
	 */
	public ArrayList<WorkPic> getWorks_pic() {
		return works_pic;
	}

	/**
	 * 图片地址列表
	 */
	public void setWorks_pic(ArrayList<WorkPic> works_pic) {
		this.works_pic = works_pic;
	}

	/**
	 * @return 热门标识 (缺省为402)
	 */
	public int getIs_circle_hot() {
		return is_circle_hot;
	}

	/**
	 * 热门标识 (缺省为402)
	 */
	public void setIs_circle_hot(int is_circle_hot) {
		this.is_circle_hot = is_circle_hot;
	}

	/**
	 * @return 用户是否关注
	 */
	public int getUser_concern() {
		return user_concern;
	}

	/**
	 * 用户是否关注
	 */
	public void setUser_concern(int user_concern) {
		this.user_concern = user_concern;
	}

	/**
	 * @return 用户是否关注
	 */
	public boolean isUserConcern() {
		// Only exactly 1 counts as followed; parse stores 0 for a missing user_concern, and values
		// such as 0 or 2 give false.
		return (user_concern == 1);
	}

	/**
	 * @return 身份标识
	 */
	public String getUser_type() {
		return user_type;
	}

	/**
	 * 身份标识
	 */
	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}

	/**
	 * @return 活跃标识 (缺省为402)
	 */
	public int getIs_active() {
		return is_active;
	}

	/**
	 * @return 活跃标识是否为1
	 */
	public boolean isActivte() {
		// A post whose JSON lacked is_active holds 402 from parse and so reads as not active, as
		// does any value other than 1.
		return (is_active == 1);
	}

	/**
	 * 活跃标识 (缺省为402)
	 */
	public void setIs_active(int is_active) {
		this.is_active = is_active;
	}

	/**
	 * @return 当前阅读量
	 */
	public int getLook_count() {
		return look_count;
	}

	/**
	 * 当前阅读量
	 */
	public void setLook_count(int look_count) {
		this.look_count = look_count;
	}

	/**
	 * @return is_circle_hot 为 1 或 0 时可设置热门
	 */
	public boolean isCanSetHot() {
		// parse turns a missing is_circle_hot into 402, so such a post gives false; for example 0
		// gives true, 1 gives true and 402 gives false.
		return (is_circle_hot == 1 || is_circle_hot == 0);
	}

	/**
	 * @return 用户等级信息
	 */
	public UserLvInfo getLvIfo() {
		// Returns null unless parse found a non-null user_lv_title object, so callers must check
		// before reading the level.
		return user_lv_title;
	}

	/**
	 * 用户等级信息
	 */
	public void setLvInfo(UserLvInfo user_lv_title) {
		this.user_lv_title = user_lv_title;
	}

	/**
	 * parse fills these from JSON keys of the same name, except isNotice (key is_notice),
	 * user_lv_title (built from exp_lv_id and exp_lv_title) and user_type, which parse does not
	 * set; works_pic, works_tag, user_lv_title and cur_medal_data stay null when their keys are
	 * absent.
	 */
	private int id;// 帖子id
	private int userid;// 用户id
	private String author; // 用户名
	private String head;
	private String user_auth_url;
	private int praise;//（点赞数）
	private int isNotice;// 是否是公告
	private int page_count;// 帖子页数
	private int comment_num;// 评论数
	private String content;// 帖子内容
	private int thid;// 帖子的id
	private String circle_name;// 圈子名称
	private int is_administer;// 圈长标志
	/**
	 * lastqtime and time are read with getLong, so values past the int range are kept.
	 */
	private long lastqtime;// 回帖时间
	private long time;// 回复时间
	private int is_praise;// 是否已经点赞 1有 0 没有
	private String works_pic_head;
	private ArrayList<WorkPic> works_pic;// 帖子图片
	private ArrayList<TagInfo> works_tag;// 标签
	private int is_circle_hot;// 热门标识
	private int user_concern;// 值为1 则代表已关注
	private UserLvInfo user_lv_title;
	private String user_type;// 身份标识
	private int is_active;// 1为活跃
	private int look_count;// 阅读量
	private ZpFansMedalBead cur_medal_data;//用户粉丝勋章信息

	public ZpFansMedalBead getCur_medal_data() {
		return cur_medal_data;
	}

	public void setCur_medal_data(ZpFansMedalBead cur_medal_data) {
		this.cur_medal_data = cur_medal_data;
	}

	/**
	 * 解析圈子详细帖子数据
	 */
	public static Map<String, Object> parse(String json) {
		// Returns null on an unsuccessful reply, and also on success when root has no data key.
		// Otherwise the map holds end, start and userid (0 when missing), plus list with the posts
		// in array order when data.data exists. A thrown ApiException or JSONException is printed,
		// and whatever map exists by then is returned.
		Map<String, Object> data = null;
		try {
			ApiResponse.ResponseParser parser = ApiResponse.parseResponse(json);
			if (parser.getResponse().isSuccess()) {
				JSONObject root = parser.getJson();
				if (root.has("data")) {
					data = new HashMap<String, Object>();
					JSONObject jdata = root.getJSONObject("data");
					data.put("end", (jdata.isNull("end") ? 0 : jdata
							.getInt("end")));
					data.put("start", (jdata.isNull("start") ? 0 : jdata
							.getInt("start")));
					data.put("userid", (jdata.isNull("userid") ? 0 : jdata
							.getInt("userid")));
					// Posts are collected here and the list is put into the map only after the
					// loop ends, so one bad element drops the whole list rather than leaving a
					// partial one.
					ArrayList<CircleDetailPostInfo> postInfos = new ArrayList<CircleDetailPostInfo>();
					if (jdata.has("data")) {
						JSONArray jpinfos = jdata.getJSONArray("data");
						int length = jpinfos.length();
						for (int i = 0; i < length; i++) {
							JSONObject jpinfo = jpinfos.getJSONObject(i);
							CircleDetailPostInfo postInfo = new CircleDetailPostInfo();
							postInfo.setId((jpinfo.isNull("id") ? 0 : jpinfo
									.getInt("id")));
							postInfo.setUserid((jpinfo.isNull("userid") ? 0
									: jpinfo.getInt("userid")));
							postInfo.setAuthor((jpinfo.isNull("author") ? ""
									: jpinfo.getString("author")));
							postInfo.setHead((jpinfo.isNull("head") ? "" : jpinfo
									.getString("head")));
							postInfo.setLook_count((jpinfo
									.isNull("look_count") ? 0 : jpinfo
									.getInt("look_count")));
							postInfo.setUser_auth_url((jpinfo
									.isNull("user_auth_url") ? ""
									: jpinfo.getString("user_auth_url")));
							postInfo.setIsNotice((jpinfo.isNull("is_notice") ? 0
									: jpinfo.getInt("is_notice")));
							postInfo.setPraise((jpinfo.isNull("praise") ? 0
									: jpinfo.getInt("praise")));
							postInfo.setPage_count((jpinfo
									.isNull("page_count") ? 0 : jpinfo
									.getInt("page_count")));
							postInfo.setComment_num((jpinfo
									.isNull("comment_num") ? 0 : jpinfo
									.getInt("comment_num")));
							postInfo.setContent((jpinfo.isNull("content") ? ""
									: jpinfo.getString("content")));
							postInfo.setThid((jpinfo.isNull("thid") ? 0
									: jpinfo.getInt("thid")));
							postInfo.setIs_administer((jpinfo
									.isNull("is_administer") ? 0 : jpinfo
									.getInt("is_administer")));
							postInfo.setLastqtime((jpinfo.isNull("lastqtime") ? 0
									: jpinfo.getLong("lastqtime")));
							postInfo.setTime((jpinfo.isNull("time") ? 0
									: jpinfo.getLong("time")));
							postInfo.setIsPraise((jpinfo.isNull("is_praise") ? 0
									: jpinfo.getInt("is_praise")));
							postInfo.setCircle_name((jpinfo
									.isNull("circle_name") ? "" : jpinfo
									.getString("circle_name")));
							postInfo.setWorks_pic_head((jpinfo
									.isNull("works_pic_head") ? "" : jpinfo
									.getString("works_pic_head")));
							// 402 marks a missing hot flag and keeps it apart from 0 and 1, the
							// only values isCanSetHot accepts.
							postInfo.setIs_circle_hot((jpinfo
									.isNull("is_circle_hot") ? 402 : jpinfo
									.getInt("is_circle_hot")));
							postInfo.setUser_concern((jpinfo
									.isNull("user_concern") ? 0 : jpinfo
									.getInt("user_concern")));
							// Also 402 when missing, so isActivte reports false for posts without
							// the key.
							postInfo.setIs_active((jpinfo.isNull("is_active") ? 402
									: jpinfo.getInt("is_active")));
							// isNull covers both an absent key and JSON null, and either leaves
							// the level info null; inside, exp_lv_title defaults to an empty
							// string and exp_lv_id to 0.
							if (!jpinfo.isNull("user_lv_title")) {
								JSONObject jlv = jpinfo
										.getJSONObject("user_lv_title");
								String lvTitle = (jlv.isNull("exp_lv_title") ? ""
										: jlv.getString("exp_lv_title"));
								int lvId = (jlv.isNull("exp_lv_id") ? 0 : jlv
										.getInt("exp_lv_id"));
								UserLvInfo lvInfo = new UserLvInfo();
								lvInfo.setExp_lv_id(lvId);
								lvInfo.setExp_lv_title(lvTitle);
								postInfo.setLvInfo(lvInfo);
							}
							if(jpinfo.has("cur_medal_data")){
								JSONObject jmedal = jpinfo.getJSONObject("cur_medal_data");
								String name = (jmedal.isNull("fans_name") ? "" : jmedal.getString("fans_name"));
								int cur_title = (jmedal.isNull("cur_title") ? 0 : jmedal.getInt("cur_title"));
								int book_id = (jmedal.isNull("book_id") ? 0 : jmedal.getInt("book_id"));
								String medal_url = (jmedal.isNull("medal_url") ? "" : jmedal.getString("medal_url"));
								// The medal is kept only when fans_name is non-empty; for example
								// {"cur_title":3,"book_id":7} with no fans_name gives no medal,
								// even though its other values were read.
								if(!TextUtils.isEmpty(name)){
									ZpFansMedalBead bead = new ZpFansMedalBead();
									bead.setFans_name(name);
									bead.setBook_id(book_id);
									bead.setCur_title(cur_title);
									bead.setMedal_url(medal_url);
									postInfo.setCur_medal_data(bead);
								}
							}
							// Tags and pictures keep their JSON array order; an empty array gives
							// an empty list, while a missing key leaves the field null.
							if (jpinfo.has("works_tag")) {
								JSONArray jwts = jpinfo.getJSONArray("works_tag");
								int length2 = jwts.length();
								ArrayList<TagInfo> tag = new ArrayList<TagInfo>();
								for (int j = 0; j < length2; j++) {
									JSONObject jwt = jwts.getJSONObject(j);
									TagInfo workstag = new TagInfo();
									workstag.setTag_id((jwt.isNull("tag_id") ? 0
											: jwt.getInt("tag_id")));
									workstag.setTag_name((jwt
											.isNull("tag_name") ? "" : jwt
											.getString("tag_name")));
									tag.add(workstag);
								}
								postInfo.setWorks_tag(tag);
							}
							if (jpinfo.has("works_pic")) {
								JSONArray jwps = jpinfo.getJSONArray("works_pic");
								int length3 = jwps.length();
								ArrayList<WorkPic> pics = new ArrayList<WorkPic>();
								for (int j = 0; j < length3; j++) {
									JSONObject jwp = jwps.getJSONObject(j);
									WorkPic workspic = new WorkPic();
									workspic.setId((jwp.isNull("id") ? 0 : jwp
											.getInt("id")));
									workspic.setWork_id((jwp.isNull("work_id") ? 0
											: jwp.getInt("work_id")));
									workspic.setPage((jwp.isNull("page") ? 0
											: jwp.getInt("page")));
									workspic.setThumb((jwp.isNull("thumb") ? ""
											: jwp.getString("thumb")));
									// w, h and size default to 0 when the key is missing or null,
									// so code that divides by them must allow for zero.
									workspic.setW((jwp.isNull("w") ? 0 : jwp
											.getInt("w")));
									workspic.setH((jwp.isNull("h") ? 0 : jwp
											.getInt("h")));
									workspic.setSize((jwp.isNull("size") ? 0
											: jwp.getInt("size")));
									pics.add(workspic);
								}
								postInfo.setWorks_pic(pics);
							}
							postInfos.add(postInfo);
						}
						data.put("list", postInfos);
					}
				}
			} else {
				parser.reset();
				// The parser is reset and null is returned at once, so an unsuccessful reply never
				// yields a map.
				return null;
			}
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	public boolean isCalculate() {
		return isCalculate;
	}

	public void setCalculate(boolean isCalculate) {
		this.isCalculate = isCalculate;
	}

	public boolean isNeedCut() {
		return isNeedCut;
	}

	public void setNeedCut(boolean isNeedCut) {
		this.isNeedCut = isNeedCut;
	}
	/**
	 * 超级VIP等级
	 */
	public int getVIP(int level){
		// Uses no field of this post; it returns LevelIconUtils.getLevelIcon for whatever level
		// the caller passes.
		return LevelIconUtils.getLevelIcon(level);
	}

	/**
	 * 标签
	 * 
	 */
	public static class WorksTag {
		/**
		 * A plain holder for a tag id and name with no parsing of its own; its fields stay 0 and
		 * null until set.
		 */
		private int tag_id;// 标签id
		private String tag_name;// 标签名称

		/**
		 * @return 标签id
		 */
		public int getTag_id() {
			return tag_id;
		}

		/**
		 * 标签id
		 */
		public void setTag_id(int tag_id) {
			this.tag_id = tag_id;
		}

		/**
		 * @return 标签名称
		 */
		public String getTag_name() {
			return tag_name;
		}

		/**
		 * 标签名称
		 */
		public void setTag_name(String tag_name) {
			this.tag_name = tag_name;
		}
	}
}
