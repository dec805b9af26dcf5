/*
 * Loads the replies addressed to the current user, page by page, and turns the JSON into Comment
 * objects for a ContentListener. loadReplies sends the user id and a start offset, and
 * ReplyListCallback passes the text back to parseReplies. parseReplies saves the reply's end as
 * the next start before it builds the list. The start field is the only state kept between calls,
 * so an append continues from wherever the last parsed reply ended.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.callback.ContentListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.model.UrlConfig;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplyListLoader {
	private final Context context;
	/** 上次加载的结束位置 */
	private int start;
	private int type;// 为1时使用 UrlConfig 中的地址
	ContentListener listener;

	public ReplyListLoader(Context context, ContentListener listener, int type) {
		super();
		this.context = context;
		this.listener = listener;
		this.type = type;
	}

	public void loadReplies(boolean append) {
		String url = type == 1 ? UrlConfig.commentReplyUserUrl : ApiUrls.COMMENT_REPLY_USER_URL;
		AppContext appContext = AppUtils.getAppContext(context);
		// A fresh load resets the offset to 0. An append reuses the end saved by the last parsed
		// reply; for example, after a reply with end 20 the next append sends start=20.
		start = append ? start : 0;
		int userId = appContext.getUserId();
		OkHttpUtils.get().url(url).addParams("userid", userId + "").addParams("start", start + "").build().execute(new ReplyListCallback(this,append));
	}
	/**解析数据*/
	final void parseReplies(String response, boolean append) {
		// A nonzero code goes straight to onNoData, and start is left as it was.
		int code = JsonUtils.getJsonInt(response, "code");
		if (code == 0) {
			String data = JsonUtils.getJsonString(response, "data");
			
			try {
				// ApiResponse.parseResponse may throw ApiException; it is printed and ends parsing
				// with no listener call.
				JSONObject root = ApiResponse.parseResponse(data).getJson();
				// A missing or null end is read as 0, which also makes the next append start from
				// the beginning.
				start = root.isNull("end") ? 0 : root.getInt("end");
				// End 0 calls onShow and any other end calls onDismiss, and this happens before
				// the list is built.
				if (start == 0) {
					listener.onShow();
				} else {
					listener.onDismiss();
				}
				List<Comment> commentList = new ArrayList<Comment>();
				// Without a data array no list callback fires at all; an empty array calls
				// onNoData instead of onDataLoaded.
				if(root.has("data")){
				JSONArray arr = root.getJSONArray("data");
					int listsize = arr.length(); // 获取到返回评论列表的大小
					if (listsize <= 0) {
						listener.onNoData();
					} else {
						for (int i = 0; i < listsize; i++) {
							JSONObject jsonObject = arr.getJSONObject(i);
							Comment comment = new Comment();
							int commentId = jsonObject.isNull("id") ? 0 : jsonObject.getInt("id");
							// Entries whose id is missing, null or below 1 are skipped, so the
							// list passed on can be shorter than the array, or even empty.
							if(commentId >= 1){
							comment.setCommentId(commentId);
							int commentSuserId = jsonObject.isNull("userid") ? 0 : jsonObject.getInt("userid");
							comment.setUserId(commentSuserId);
							int floorId = jsonObject.isNull("floor_id") ? 0 : jsonObject.getInt("floor_id");
							comment.setFloorId(floorId);
							int commentTuserType = jsonObject.isNull("user_type") ? 0 : jsonObject.getInt("user_type");
							comment.setUserType(commentTuserType);
							// A missing or null field becomes 0 or an empty string. A present
							// value of the wrong type throws JSONException, which ends the page
							// silently with no list callback, even though onShow or onDismiss has
							// already fired.
							String commentUsername = jsonObject.isNull("username") ? "" : jsonObject.getString("username");
							comment.setUsername(commentUsername);
							long commentCreateAt = jsonObject.isNull("creat_at") ? 0 : jsonObject.getLong("creat_at");
							comment.setCreatedAt(commentCreateAt);
							String commentContent = jsonObject.isNull("content") ? "" : jsonObject.getString("content");
							commentContent = StringUtils.formatText(commentContent);
							comment.setContent(commentContent);
							int commentRcount = jsonObject.isNull("reply_count") ? 0 : jsonObject.getInt("reply_count");
							comment.setReplyCount(commentRcount);
							String commentHead = jsonObject.isNull("head") ? "" : jsonObject.getString("head");
							comment.setHead(commentHead);
							String authUrl = jsonObject.isNull("user_auth_url") ? "" : jsonObject.getString("user_auth_url");
							comment.setUserAuthUrl(authUrl);
							if (!jsonObject.isNull("user_lv_title")) {
								// user_lv_title is read only when present and non-null, and
								// exp_lv_id is the only value taken from it.
								JSONObject lvObj = jsonObject.getJSONObject("user_lv_title");
								int exp_lv_id = lvObj.isNull("exp_lv_id") ? 0 : lvObj.getInt("exp_lv_id");
								comment.setExpLvId(exp_lv_id);
							}
							int commentType = jsonObject.isNull("bookid") ? 0 : jsonObject.getInt("bookid");
							comment.setBookId(commentType);
							// 评论所属的消息id
							int mes_id = jsonObject.isNull("mes_id") ? 0 : jsonObject.getInt("mes_id");
							comment.setMesId(mes_id);
							// 回复的内容是否被删除
							int is_reply_del = jsonObject.isNull("is_reply_del") ? 0 : jsonObject.getInt("is_reply_del");
							comment.setIsReplyDel(is_reply_del);
							int reply = jsonObject.isNull("reply") ? 0 : jsonObject.getInt("reply");
							comment.setReply(reply);
							// 书名
							String title = jsonObject.isNull("title") ? "" : jsonObject.getString("title");
							comment.setBookTitle(title);
							int read_state = jsonObject.isNull("read_state") ? 0 : jsonObject.getInt("read_state");
							// read_state is stored through setBookType.
							comment.setBookType(read_state);
							// reply_data
							JSONObject rd = jsonObject.isNull("reply_data") ? null : jsonObject.getJSONObject("reply_data");
							if (rd != null) {
								int replyId = rd.isNull("id") ? 0 : rd.getInt("id");
								comment.setReplyId(replyId);
								int replayUser = rd.isNull("userid") ? 0 : rd.getInt("userid");
								comment.setReplyUserId(replayUser);
								int replayReserved = rd.isNull("floor_id") ? 0 : rd.getInt("floor_id");
								comment.setReplyFloorId(replayReserved);
								int replyUserType = rd.isNull("user_type") ? 0 : rd.getInt("user_type");
								comment.setReplyUserType(replyUserType);
								String replyUserName = rd.isNull("username") ? "" : rd.getString("username");
								comment.setReplyUsername(replyUserName);
								long replyCreatedAt = rd.isNull("creat_at") ? 0 : rd.getLong("creat_at");
								comment.setReplyCreatedAt(replyCreatedAt);
								String reContent = rd.isNull("content") ? "" : rd.getString("content");
								reContent = StringUtils.formatText(reContent);
								comment.setReplyContent(reContent);
								int replayR = rd.isNull("reply_count") ? 0 : rd.getInt("reply_count");
								comment.setReplyReplyCount(replayR);
								String reHead = rd.isNull("head") ? "" : rd.getString("head");
								comment.setReplyHead(reHead);
								int vip = rd.isNull("vip") ? 0 : rd.getInt("vip");
								comment.setReplyVip(vip);
								int replyBook = rd.isNull("bookid") ? 0 : rd.getInt("bookid");
								comment.setReplyBookId(replyBook);
							}
							commentList.add(comment);
							}
						}
						// Called once with the whole page and the append flag, after every entry
						// has been read.
						listener.onDataLoaded(commentList, append);
					}
				}
			} catch (ApiException e) {
				e.printStackTrace();
			} catch (JSONException jsonException) {
			}
		} else {
			listener.onNoData();
		}
	}
}
