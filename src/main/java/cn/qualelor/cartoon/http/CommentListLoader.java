/*
 * Loads one page of comments. The constructor stores its arguments and dispatches the request at
 * once, and CommentRequestCallback2 routes the response body back to parseResponse. parseResponse
 * turns the "data" object into two lists of Comment, one for author replies and one for other
 * comments, inside a Result. It also stores the page counters start, end, commentNum and
 * authorCommentNum on the loader. The callback then reads those package-visible fields to report
 * page info, so they describe the latest parsed response.
 */
package cn.qualelor.cartoon.http;

import android.content.Context;

import cn.qualelor.cartoon.bean.CommentPic;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.model.Comment;
import com.d.http.client.LoadingDialog2;
import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;
import com.d.a.a.volley.VolleyDispatcher;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentListLoader {

	/**
	 * start, end, commentNum and authorCommentNum are set by parseResponse and read by
	 * CommentRequestCallback2; page is passed along as it stands.
	 */
	int start;
	int end;
	int page;
	/** 作者回复总数 */
	int authorCommentNum;

	public interface CommentListener {
		/** 成功获取评论列表 */
		void onLoaded(Result result);

		void onPageInfo(Object data, int start, int end, int page,
				int commentNum, int authorCommentNum);

		void onError(RequestData rd);
	}

	private VolleyDispatcher client;
	private Context context;
	private String url;
	private Map<String, Object> params;
	private Type responseType;
	/**
	 * Package-visible so the callback can reach it; when it is null the callback reports nothing.
	 */
	CommentListener listener;
	private boolean signed;
	private int mode = 0;
	int commentNum=0;

	/**
	 * params must be non-null: execute iterates it directly and runs from inside this constructor,
	 * so a null map throws here. The listener is assigned before execute, so it is already in
	 * place when the request goes out.
	 */
	public CommentListLoader(VolleyDispatcher client, Context context,
			String url,
			Map<String, Object> params, Type responseType,

			boolean signed, CommentListener listener) {
		this.client = client;
		this.context = context;
		this.url = url;
		this.params = params;
		this.responseType = responseType;
		this.signed = signed;

		this.listener = listener;
		/** 发起请求 */
		execute();
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void execute() {
		LoadingDialog2 request = new LoadingDialog2(context, true);

		/** 添加签名 */
		if (signed) {
			// For signed loaders reset() runs first, before the URL and params are added.
			request.reset();
		}
		request.setUrl(url);

		// Every entry is copied as-is; unlike ApiRequest, no ui_id or ui is added.
		for (Iterator iterator = params.entrySet().iterator(); iterator
				.hasNext();) {
			Map.Entry<String, Object> e = (Map.Entry) iterator.next();
			request.putParam(e.getKey(), e.getValue());
		}

		CommentRequestCallback2 requestCallback = new CommentRequestCallback2(
				this);
		/** 调用请求接口 */
		this.client.dispatch(request, requestCallback);
	}

	/**
	 * pause() stops the client's queue and resume() starts it again, as in RequestManager.
	 */
	public void pause() {
		if (this.client != null)
			this.client.stop();
	}

	public void resume() {
		if (this.client != null)
			this.client.start();
	}

	/**
	 * Returns null when the body has no "data" key or when org.json throws a JSONException, which
	 * is printed. Counters assigned before the failure keep their new values. rd must be non-null
	 * because its request is copied into the Result.
	 */
	public   Result parseResponse(String response,Result rd){
		Result result = null;
		try {
			JSONObject json = new JSONObject(response);
			if (!json.has("data"))
				return null;

			JSONObject info = json.getJSONObject("data");
			// isNull is true both for a missing key and for JSON null, so each counter falls back
			// to 0 in either case; a present non-numeric value throws and ends the parse.
			end = (info.isNull("end") ? 0 : info.getInt("end"));
			start = (info.isNull("start") ? 0 : info.getInt("start"));
			commentNum = (info.isNull("comment_num") ? 0 : info.getInt("comment_num"));
			// praised is read once per page and copied into every comment's userLevel.
			int praised = (info.isNull("praised") ? 0 : info
					.getInt("praised"));

			authorCommentNum = (info.isNull("author_comment_num") ? 0
					: info.getInt("author_comment_num"));

			// 作者回复
			List<Comment> authorComments = new ArrayList<Comment>();

			// An absent author_data leaves the list empty; a JSON null there makes getJSONArray
			// throw, which fails the whole parse.
			if (info.has("author_data")) {
				JSONArray authorArr = info.getJSONArray("author_data");
				int count = authorArr.length();

				for (int i = 0; i < count; i++) {
					JSONObject commObj = authorArr.getJSONObject(i);
					Comment tmp = new Comment();

					tmp.setUserLevel(praised);

					int commentId = (commObj.isNull("id") ? 0 : commObj
							.getInt("id"));

					// Only entries with a positive id are kept: a missing, null, 0 or negative id
					// drops the entry.
					if (commentId < 1)
						continue;

					tmp.setCommentId(commentId);
					tmp.setUserId((commObj.isNull("userid") ? 0 : commObj
							.getInt("userid")));
					tmp.setFloorId((commObj.isNull("floor_id") ? 0 : commObj
							.getInt("floor_id")));

					tmp.setUserType((commObj.isNull("user_type") ? 0 : commObj
							.getInt("user_type")));

					// userAuthUrl is set only when the key exists. An absent key leaves the
					// Comment's own default, while a null value gives an empty string.
					if (commObj.has("user_auth_url")) {
						tmp.setUserAuthUrl((commObj.isNull("user_auth_url") ? ""
								: commObj.getString("user_auth_url")));
					}

					tmp.setUsername((commObj.isNull("username") ? "" : commObj
							.getString("username")));
					// creat_at is read as a long, unlike the int fields.
					tmp.setCreatedAt((commObj.isNull("creat_at") ? 0 : commObj
							.getLong("creat_at")));
					tmp.setContent(StringUtils.formatText((commObj.isNull("content") ? ""
							: commObj.getString("content"))));
					tmp.setReplyCount((commObj.isNull("reply_count") ? 0
							: commObj.getInt("reply_count")));
					tmp.setHead((commObj.isNull("head") ? "" : commObj
							.getString("head")));
					// expLvId is first taken from vip and is replaced further down when
					// user_lv_title is present, becoming 0 if that object lacks exp_lv_id.
					tmp.setExpLvId((commObj.isNull("vip") ? 0 : commObj
							.getInt("vip")));
					tmp.setBookId((commObj.isNull("bookid") ? 0 : commObj
							.getInt("bookid")));
					tmp.setMesId((commObj.isNull("mes_id") ? 0 : commObj
							.getInt("mes_id")));
					tmp.setIsReplyDel((commObj.isNull("is_reply_del") ? 0
							: commObj.getInt("is_reply_del")));

					if (!commObj.isNull("user_title")) {
						JSONObject userTitle = commObj.getJSONObject("user_title");
						tmp.setUserTitle((userTitle.isNull("cur_title") ? "" : userTitle.getString("cur_title")));
					}
					
					tmp.setReply((commObj.isNull("reply") ? 0 : commObj
							.getInt("reply")));
					tmp.setSupport((commObj.isNull("support") ? 0 : commObj
							.getInt("support")));
					tmp.setPraise((commObj.isNull("is_praise") ? 0 : commObj
							.getInt("is_praise")));
					tmp.setTopIndex((commObj.isNull("top_index") ? 0
							: commObj.getInt("top_index")));
					if (!commObj.isNull("user_lv_title")) {
						JSONObject temp = commObj
								.getJSONObject("user_lv_title");
						tmp.setExpLvId((temp.isNull("exp_lv_id") ? 0 : temp
								.getInt("exp_lv_id")));
					}
					// comment_pic is tested with has, not isNull, so a null value throws
					// JSONException. Each element is cast to JSONObject, and a non-object element
					// throws ClassCastException, which this method's catch does not handle.
					if (commObj.has("comment_pic")) {
						List<CommentPic> pictures = new ArrayList<CommentPic>();
						JSONArray pictureArr = commObj
								.getJSONArray("comment_pic");
						for (int j = 0; j < pictureArr.length(); j++) {
							CommentPic pic = new CommentPic();
							Object temp = pictureArr.get(j);
							JSONObject cpic = (JSONObject) temp;
							// Each picture field is set only when its key is present; a present
							// but null value makes getInt or getString throw.
							if (cpic.has("id"))
								pic.setId(cpic.getInt("id"));
							if (cpic.has("h"))
								pic.setH(cpic.getInt("h"));
							if (cpic.has("w"))
								pic.setW(cpic.getInt("w"));
							if (cpic.has("work_id"))
								pic.setWork_id(cpic.getInt("work_id"));
							if (cpic.has("danmu_count"))
								pic.setDanmu_count(cpic.getInt("danmu_count"));
							if (cpic.has("page"))
								pic.setPage(cpic.getInt("page"));
							if (cpic.has("porn_detect"))
								pic.setPorn_detect(cpic.getInt("porn_detect"));
							if (cpic.has("size"))
								pic.setSize(cpic.getInt("size"));
							if (cpic.has("src_server_id"))
								pic.setSrc_server_id(cpic
										.getInt("src_server_id"));
							if (cpic.has("thumb"))
								pic.setThumb(cpic.getString("thumb"));
							pictures.add(pic);
						}
						tmp.setPictures(pictures);
					}

					// Without reply_data, every reply field keeps the Comment's default.
					JSONObject reply = (commObj.isNull("reply_data") ? null
							: commObj.getJSONObject("reply_data"));

					if (reply != null) {
						tmp.setReplyId((reply.isNull("id") ? 0 : reply
								.getInt("id")));
						tmp.setReplyUserId((reply.isNull("userid") ? 0 : reply
								.getInt("userid")));
						tmp.setReplyFloorId((reply.isNull("floor_id") ? 0
								: reply.getInt("floor_id")));
						tmp.setReplyUserType((reply.isNull("user_type") ? 0
								: reply.getInt("user_type")));
						tmp.setReplyUsername((reply.isNull("username") ? ""
								: reply.getString("username")));
						tmp.setReplyCreatedAt((reply.isNull("creat_at") ? 0
								: reply.getLong("creat_at")));
						tmp.setReplyContent(StringUtils
								.formatText((reply.isNull("content") ? "" : reply
										.getString("content"))));
						tmp.setReplyReplyCount((reply.isNull("reply_count") ? 0
								: reply.getInt("reply_count")));
						tmp.setReplyHead((reply.isNull("head") ? "" : reply
								.getString("head")));
						tmp.setReplyVip((reply.isNull("vip") ? 0 : reply
								.getInt("vip")));
						tmp.setReplyBookId((reply.isNull("bookid") ? 0 : reply
								.getInt("bookid")));
					}

					authorComments.add(tmp);
				}
			}

			// 其它回复
			List<Comment> comments = new ArrayList<Comment>();

			// Mapped the same way as author_data apart from the position of the user_title step,
			// and an entry is kept only with a positive id.
			if (info.has("comment_data")) {
				JSONArray commArr = info.getJSONArray("comment_data");
				int count = commArr.length();

				for (int i = 0; i < count; i++) {
					JSONObject commObj = commArr.getJSONObject(i);
					Comment tmp = new Comment();

					tmp.setUserLevel(praised);
					
					int commentId = (commObj.isNull("id") ? 0 : commObj
							.getInt("id"));

					if (commentId < 1)
						continue;

					tmp.setCommentId(commentId);
					tmp.setUserId((commObj.isNull("userid") ? 0 : commObj
							.getInt("userid")));
					tmp.setFloorId((commObj.isNull("floor_id") ? 0 : commObj
							.getInt("floor_id")));

					tmp.setUserType((commObj.isNull("user_type") ? 0 : commObj
							.getInt("user_type")));

					if (commObj.has("user_auth_url")) {
						tmp.setUserAuthUrl((commObj.isNull("user_auth_url") ? ""
								: commObj.getString("user_auth_url")));
					}

					tmp.setUsername((commObj.isNull("username") ? "" : commObj
							.getString("username")));
					tmp.setCreatedAt((commObj.isNull("creat_at") ? 0 : commObj
							.getLong("creat_at")));
					tmp.setContent(StringUtils.formatText((commObj.isNull("content") ? ""
							: commObj.getString("content"))));
					tmp.setReplyCount((commObj.isNull("reply_count") ? 0
							: commObj.getInt("reply_count")));
					tmp.setHead((commObj.isNull("head") ? "" : commObj
							.getString("head")));
					tmp.setExpLvId((commObj.isNull("vip") ? 0 : commObj
							.getInt("vip")));
					tmp.setBookId((commObj.isNull("bookid") ? 0 : commObj
							.getInt("bookid")));
					tmp.setMesId((commObj.isNull("mes_id") ? 0 : commObj
							.getInt("mes_id")));
					tmp.setIsReplyDel((commObj.isNull("is_reply_del") ? 0
							: commObj.getInt("is_reply_del")));

					tmp.setReply((commObj.isNull("reply") ? 0 : commObj
							.getInt("reply")));
					tmp.setSupport((commObj.isNull("support") ? 0 : commObj
							.getInt("support")));
					tmp.setPraise((commObj.isNull("is_praise") ? 0 : commObj
							.getInt("is_praise")));
					tmp.setTopIndex((commObj.isNull("top_index") ? 0
							: commObj.getInt("top_index")));
					if (!commObj.isNull("user_lv_title")) {
						JSONObject temp = commObj
								.getJSONObject("user_lv_title");
						tmp.setExpLvId((temp.isNull("exp_lv_id") ? 0 : temp
								.getInt("exp_lv_id")));
					}

					if (commObj.has("comment_pic")) {
						List<CommentPic> pictures = new ArrayList<CommentPic>();
						JSONArray pictureArr = commObj
								.getJSONArray("comment_pic");
						for (int j = 0; j < pictureArr.length(); j++) {
							CommentPic pic = new CommentPic();
							Object temp = pictureArr.get(j);
							JSONObject cpic = (JSONObject) temp;
							if (cpic.has("id"))
								pic.setId(cpic.getInt("id"));
							if (cpic.has("h"))
								pic.setH(cpic.getInt("h"));
							if (cpic.has("w"))
								pic.setW(cpic.getInt("w"));
							if (cpic.has("work_id"))
								pic.setWork_id(cpic.getInt("work_id"));
							if (cpic.has("danmu_count"))
								pic.setDanmu_count(cpic.getInt("danmu_count"));
							if (cpic.has("page"))
								pic.setPage(cpic.getInt("page"));
							if (cpic.has("porn_detect"))
								pic.setPorn_detect(cpic.getInt("porn_detect"));
							if (cpic.has("size"))
								pic.setSize(cpic.getInt("size"));
							if (cpic.has("src_server_id"))
								pic.setSrc_server_id(cpic
										.getInt("src_server_id"));
							if (cpic.has("thumb"))
								pic.setThumb(cpic.getString("thumb"));
							pictures.add(pic);
						}
						tmp.setPictures(pictures);
					}
					
					if (!commObj.isNull("user_title")) {
						JSONObject userTitle = commObj.getJSONObject("user_title");
						tmp.setUserTitle((userTitle.isNull("cur_title") ? "" : userTitle.getString("cur_title")));
					}
					
					JSONObject reply = (commObj.isNull("reply_data") ? null
							: commObj.getJSONObject("reply_data"));

					if (reply != null) {
						tmp.setReplyId((reply.isNull("id") ? 0 : reply
								.getInt("id")));
						tmp.setReplyUserId((reply.isNull("userid") ? 0 : reply
								.getInt("userid")));
						tmp.setReplyFloorId((reply.isNull("floor_id") ? 0
								: reply.getInt("floor_id")));
						tmp.setReplyUserType((reply.isNull("user_type") ? 0
								: reply.getInt("user_type")));
						tmp.setReplyUsername((reply.isNull("username") ? ""
								: reply.getString("username")));
						tmp.setReplyCreatedAt((reply.isNull("creat_at") ? 0
								: reply.getLong("creat_at")));
						tmp.setReplyContent(StringUtils
								.formatText((reply.isNull("content") ? "" : reply
										.getString("content"))));
						tmp.setReplyReplyCount((reply.isNull("reply_count") ? 0
								: reply.getInt("reply_count")));
						tmp.setReplyHead((reply.isNull("head") ? "" : reply
								.getString("head")));
						tmp.setReplyVip((reply.isNull("vip") ? 0 : reply
								.getInt("vip")));
						tmp.setReplyBookId((reply.isNull("bookid") ? 0 : reply
								.getInt("bookid")));
					}

					comments.add(tmp);
				}
			}

			// 创建Result
			Map<String, Object> resultMap = new HashMap<String, Object>();
			// Both lists keep the order of their JSON arrays, and the map keys reuse the JSON
			// names.
			resultMap.put("author_data", authorComments);
			resultMap.put("comment_data", comments);
			result = new Result();
			result.setRequest(rd.getRequest());
			result.setResult(resultMap);
			// Status 0 marks the result as parsed, as in ApiRequest.parseResponse.
			result.setStatus(0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	
	}
}
