/*
 * Turns a JSON API reply about one circle into a CircleDetailInfo with its NoticeInfo
 * announcements, returned inside a map. The static prase method passes the raw string to
 * ApiResponse.parseResponse and reads fields only when the response reports success. Circle values
 * come from data.data.circle_info, while join state, notices, master flag, rank, sign and red dot
 * come from data.data itself. A key that is missing or JSON null gives 0 or an empty string, but a
 * whole missing section leaves the Java defaults of 0 and null.
 */
package cn.qualelor.cartoon.bean;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.model.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看圈子 用户访问圈子详细信息 信息
 * 
 */
public class CircleDetailInfo {
	/**
	 * Fields from id through circle_status, apart from reddot, are filled only from circle_info;
	 * without that object, name, head and introduction stay null rather than empty.
	 */
	private int id;// 圈子ID
	private String name;// 圈子名称
	private String head;// 圈子头像地址
	/**
	 * prase reads this from the outer data.data object, not from circle_info, and stores 0 when
	 * the key is absent or null.
	 */
	private int reddot;// 红点标志
	private String introduction;// 圈子简介
	private int relation_type;// 相关作品类型标志
	private int relation_id;// 相关作品 id 标志
	private int member_num;// 圈子成员数
	private int article_num;// 圈子帖子数
	private int circle_status;// 圈子状态
	private int circle_is_join;// 当前用户是否已加入圈子
	/**
	 * Stays null unless the reply has a notice_info key; an empty JSON array gives an empty list
	 * instead, so callers must handle both.
	 */
	private ArrayList<NoticeInfo> notice_info;// 重要公告
	private int master_info;// 圈长标志
	private int sign;// 当前用户是否已签到
	/**
	 * Filled from the JSON key rank, not rank_id.
	 */
	private int rank_id;// 圈子在排榜中的编号

	/**
	 * @return 当前用户是否已签到
	 */
	public int getSign() {
		return sign;
	}

	/**
	 * 当前用户是否已签到
	 */
	public void setSign(int sign) {
		this.sign = sign;
	}

	/**
	 * @return 圈子在排榜中的编号
	 */
	public int getRank_id() {
		return rank_id;
	}

	/**
	 * 圈子在排榜中的编号
	 */
	public void setRank_id(int rank_id) {
		this.rank_id = rank_id;
	}

	/**
	 * @return 圈子ID
	 */
	public int getId() {
		return id;
	}

	/**
	 * 圈子ID
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return 圈子名称
	 */
	public String getName() {
		return name;
	}

	/**
	 * 圈子名称
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return 圈子头像地址
	 */
	public String getHead() {
		return head;
	}

	/**
	 * 圈子头像地址
	 */
	public void setHead(String head) {
		this.head = head;
	}

	/**
	 * @return 红点标志
	 */
	public int getReddot() {
		return reddot;
	}

	/**
	 * 红点标志
	 */
	public void setReddot(int reddot) {
		this.reddot = reddot;
	}

	/**
	 * @return 圈子简介
	 */
	public String getIntroduction() {
		return introduction;
	}

	/**
	 * 圈子简介
	 */
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	/**
	 * @return 相关作品类型标志
	 */
	public int getRelation_type() {
		return relation_type;
	}

	/**
	 * 相关作品类型标志
	 */
	public void setRelation_type(int relation_type) {
		this.relation_type = relation_type;
	}

	/**
	 * @return 相关作品 id 标志
	 */
	public int getRelation_id() {
		return relation_id;
	}

	/**
	 * 相关作品 id 标志
	 */
	public void setRelation_id(int relation_id) {
		this.relation_id = relation_id;
	}

	/**
	 * @return 圈子成员数
	 */
	public int getMember_num() {
		return member_num;
	}

	/**
	 * 圈子成员数
	 */
	public void setMember_num(int member_num) {
		this.member_num = member_num;
	}

	/**
	 * @return 圈子帖子数
	 */
	public int getArticle_num() {
		return article_num;
	}

	/**
	 * 圈子帖子数
	 */
	public void setArticle_num(int article_num) {
		this.article_num = article_num;
	}

	/**
	 * @return 圈子状态
	 */
	public int getCircle_status() {
		return circle_status;
	}

	/**
	 * 圈子状态
	 */
	public void setCircle_status(int circle_status) {
		this.circle_status = circle_status;
	}

	/**
	 * @return 当前用户是否已加入圈子
	 */
	public int getCircle_is_join() {
		return circle_is_join;
	}

	/**
	 * 当前用户是否已加入圈子
	 */
	public void setCircle_is_join(int circle_is_join) {
		this.circle_is_join = circle_is_join;
	}

	/**
	 * @return 重要公告
	 */
	public ArrayList<NoticeInfo> getNotice_info() {
		return notice_info;
	}

	/**
	 * 重要公告
	 */
	public void setNotice_info(ArrayList<NoticeInfo> notice_info) {
		this.notice_info = notice_info;
	}

	/**
	 * @return 圈长标志
	 */
	public int getMaster_info() {
		return master_info;
	}

	/**
	 * 圈长标志
	 */
	public void setMaster_info(int master_info) {
		this.master_info = master_info;
	}

	/**
	 * Returns null when the reply is not a success. On success with a data key, the map always
	 * gets cdn, and it gets detail only when data.data exists; without a data key the map is
	 * empty. An exception ends reading early, and whatever data holds at that moment is returned.
	 */
	public static Map<String, Object> prase(String json) {
		Map<String, Object> data = null;
		try {
			// An ApiException or JSONException thrown here, before the map exists, makes the
			// method return null.
			ApiResponse.ResponseParser parser = ApiResponse.parseResponse(json);
			if (parser.getResponse().isSuccess()) {
				data = new HashMap<String, Object>();
				CircleDetailInfo info = new CircleDetailInfo();

				JSONObject root = parser.getJson();
				if (root.has("data")) {
					JSONObject jcdn = root.getJSONObject("data");
					// cdn sits at the first data level; for example {"data":{"cdn":null}} stores
					// an empty string under cdn.
					data.put("cdn", (jcdn.isNull("cdn") ? "" : jcdn
							.getString("cdn")));
					if (jcdn.has("data")) {
						JSONObject jdata = jcdn.getJSONObject("data");
						// isNull is true for both a missing key and JSON null, so {"id":null} and
						// no id at all both give id 0.
						if (jdata.has("circle_info")) {
							JSONObject jcinfo = jdata
									.getJSONObject("circle_info");
							info.setId((jcinfo.isNull("id") ? 0 : jcinfo
									.getInt("id")));
							info.setName((jcinfo.isNull("name") ? "" : jcinfo
									.getString("name")));
							info.setHead((jcinfo.isNull("head") ? "" : jcinfo
									.getString("head")));
							info.setIntroduction((jcinfo
									.isNull("introduction") ? "" : jcinfo
									.getString("introduction")));
							info.setRelation_type((jcinfo
									.isNull("relation_type") ? 0 : jcinfo
									.getInt("relation_type")));
							info.setRelation_id((jcinfo.isNull("relation_id") ? 0
									: jcinfo.getInt("relation_id")));
							info.setMember_num((jcinfo.isNull("member_num") ? 0
									: jcinfo.getInt("member_num")));
							info.setArticle_num((jcinfo.isNull("article_num") ? 0
									: jcinfo.getInt("article_num")));
							info.setCircle_status((jcinfo
									.isNull("circle_status") ? 0 : jcinfo
									.getInt("circle_status")));
						}
						// These keys sit beside circle_info in data.data, so they are read even
						// when circle_info is missing.
						info.setCircle_is_join((jdata
								.isNull("circle_is_join") ? 0 : jdata
								.getInt("circle_is_join")));
						if (jdata.has("notice_info")) {
							JSONArray infos = jdata.getJSONArray("notice_info");
							int length = infos.length();
							ArrayList<NoticeInfo> ninfos = new ArrayList<NoticeInfo>();
							// Each element becomes one NoticeInfo in array order; an element that
							// is not an object makes getJSONObject throw, which abandons the rest
							// of the parse.
							for (int i = 0; i < length; i++) {
								JSONObject ninfo = infos.getJSONObject(i);
								NoticeInfo noticeInfo = new NoticeInfo();
								noticeInfo.setId((ninfo.isNull("id") ? 0
										: ninfo.getInt("id")));
								noticeInfo.setNotice_introduction((ninfo
										.isNull("notice_introduction") ? ""
										: ninfo.getString("notice_introduction")));
								noticeInfo.setNotice_cid((ninfo
										.isNull("notice_cid") ? 0 : ninfo
										.getInt("notice_cid")));
								noticeInfo.setNotice_tid((ninfo
										.isNull("notice_tid") ? 0 : ninfo
										.getInt("notice_tid")));
								noticeInfo.setNotice_type((ninfo
										.isNull("notice_type") ? 0 : ninfo
										.getInt("notice_type")));
								noticeInfo.setNotice_url((ninfo
										.isNull("notice_url") ? "" : ninfo
										.getString("notice_url")));
								ninfos.add(noticeInfo);
							}
							info.setNotice_info(ninfos);
						}
						info.setMaster_info((jdata.isNull("master_info") ? 0
								: jdata.getInt("master_info")));
						info.setRank_id((jdata.isNull("rank") ? 0 : jdata
								.getInt("rank")));
						info.setSign((jdata.isNull("sign") ? 0 : jdata
								.getInt("sign")));
						info.setReddot((jdata.isNull("reddot") ? 0 : jdata
								.getInt("reddot")));
						// detail is stored last, so a JSONException in any earlier field leaves
						// the map holding cdn but no detail.
						data.put("detail", info);
					}
				}
			} else {
				parser.reset();
				data = null;
			}

		} catch (ApiException e1) {
			// Exceptions are only printed, so the caller sees null or a partly filled map and
			// never the error itself.
			e1.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 重要公告
	 * 
	 */
	public static class NoticeInfo {
		/**
		 * CircleDetailInfo.prase fills these fields from each notice_info element, using 0 for
		 * missing numbers and an empty string for missing text.
		 */
		private int id;
		private String notice_introduction;// 公告内容
		private int notice_cid;// 公告信息ID
		private int notice_type;// 公告类型标识
		private int notice_tid;// 帖子id标识
		private String notice_url;// 外链地址

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		/**
		 * @return 公告内容
		 */
		public String getNotice_introduction() {
			return notice_introduction;
		}

		/**
		 * 公告内容
		 */
		public void setNotice_introduction(String notice_introduction) {
			this.notice_introduction = notice_introduction;
		}

		/**
		 * @return 公告信息ID
		 */
		public int getNotice_cid() {
			return notice_cid;
		}

		/**
		 * 公告信息ID
		 */
		public void setNotice_cid(int notice_cid) {
			this.notice_cid = notice_cid;
		}

		/**
		 * @return 公告类型标识
		 */
		public int getNotice_type() {
			return notice_type;
		}

		/**
		 * 公告类型标识
		 */
		public void setNotice_type(int notice_type) {
			this.notice_type = notice_type;
		}

		/**
		 * @return 帖子id标识
		 */
		public int getNotice_tid() {
			return notice_tid;
		}

		/**
		 * 帖子id标识
		 */
		public void setNotice_tid(int notice_tid) {
			this.notice_tid = notice_tid;
		}

		/**
		 * @return 外链地址
		 */
		public String getNotice_url() {
			return notice_url;
		}

		/**
		 * 外链地址
		 */
		public void setNotice_url(String notice_url) {
			this.notice_url = notice_url;
		}
	}
}
