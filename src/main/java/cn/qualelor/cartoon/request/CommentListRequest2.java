/*
 * Loads a page of comments for a user from an offset and delivers them, with the total comment
 * count, to a CommentListListener. getRequestUrl picks one of two base addresses from commentType
 * and appends paging and user parameters, so setCommentType has to be called before the task runs
 * to take effect. onResult turns each array entry into a Comment, including the optional level
 * title and the embedded reply it answers, then calls the listener once with the whole list.
 * hideLoading, onStart and onException run the base handling first and then forward to a listener
 * method.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论列表.
 */
@SuppressWarnings(value = { "rawtypes", "unchecked" })
public class CommentListRequest2 extends BaseRequestTask {

	private CommentListListener listener;
	/** 起始位置. */
	private int start;
	// Sent as the userid query parameter; the loop in onResult declares a local of the same name
	// for each item, which does not change this field.
	private int userId;
	/** 评论类型，0 与非 0 使用不同的请求地址.*/
	private int commentType = 0;
	
	/**
	 * 构造.
	 */
	public CommentListRequest2(Context context, int start, int userId, CommentListListener listener) {
		super(context);
		this.start = start;
		this.listener = listener;
		this.userId = userId;
	}

	public int getCommentType() {
		return commentType;
	}

	public void setCommentType(int commentType) {
		this.commentType = commentType;
	}

	@Override
	protected void onResult(Message message) {
		super.onResult(message);
		
		ResponseParser response = (ResponseParser) message.obj;
		try {
			JSONObject json = response.getJson();
			int commentNum = 0;
			// end starts at the request offset but is overwritten from the reply; a null "end" or
			// "comment_num" gives 0.
			int end = start;
			if (json.has("data")) {
				JSONObject data = json.getJSONObject("data");
				end = data.isNull("end") ? 0 : data.getInt("end");
				commentNum = data.isNull("comment_num") ? 0: data.getInt("comment_num");
				// Created before checking for the array, so the listener gets an empty list, never
				// null, when the reply has "data" but no entries.
				List<Comment> list=new ArrayList<Comment>();
				if(data.has("data")) {
					JSONArray itemsJSON = data.getJSONArray("data");
					
					int len = itemsJSON.length();
					for (int i = 0; i < len; i++) {
						JSONObject item = itemsJSON.getJSONObject(i);
						Comment comment = new Comment();
						//父评论
						int id = item.isNull("id") ? 0 : item.getInt("id");
						// Entries whose id is missing, null or below 1 are dropped, so three
						// entries with one null id give a list of two.
						if(id < 1) {
							continue;
						}
						
						comment.setCommentId(id);
						int userId = item.isNull("userid") ? 0 : item.getInt("userid");
						comment.setUserId(userId);
						int floorId = item.isNull("floor_id") ? 0: item.getInt("floor_id");
						comment.setFloorId(floorId);
						int userType = item.isNull("user_type") ? 0: item.getInt("user_type");
						comment.setUserType(userType);
						String username = item.isNull("username") ? "" : item.getString("username");
						comment.setUsername(username);
						long createdAt = item.isNull("creat_at") ? 0 : item.getLong("creat_at");
						comment.setCreatedAt(createdAt);
						String content = item.isNull("content") ? "" : item.getString("content");
						// Content is passed through StringUtils.formatText before it is stored;
						// the reply's content below gets the same treatment.
						content = StringUtils.formatText(content);
						comment.setContent(content);
						int replyCount = item.isNull("reply_count") ? 0: item.getInt("reply_count");
						comment.setReplyCount(replyCount);
						String head = item.isNull("head") ? "" : item.getString("head");
						comment.setHead(head);
						if(!item.isNull("user_lv_title")){
							// getJSONObject requires an object here; any other non-null value
							// throws JSONException, which abandons the whole page and skips the
							// listener.
							JSONObject uLT = item.getJSONObject("user_lv_title");
							int exp_lv_id = uLT.isNull("exp_lv_id") ? 0 : uLT.getInt("exp_lv_id");
							comment.setExpLvId(exp_lv_id);
						}
						int bookId = item.isNull("bookid") ? 0 : item.getInt("bookid");
						comment.setBookId(bookId);
						int mes_id = item.isNull("mes_id") ? 0 : item.getInt("mes_id");
						comment.setMesId(mes_id);
						int isReplyDel = item.isNull("is_reply_del") ? 0 : item.getInt("is_reply_del");
						comment.setIsReplyDel(isReplyDel);
						int reply = item.isNull("reply") ? 0 : item.getInt("reply");
						comment.setReply(reply);
						String bookTitle = item.isNull("title") ? "" : item.getString("title");
						comment.setBookTitle(bookTitle);
						int book_type = item.isNull("read_state") ? 0 : item.getInt("read_state");
						comment.setBookType(book_type);
						
						// When reply_data is absent or null, none of the reply setters are called
						// on this Comment.
						JSONObject replyData = item.isNull("reply_data") ? null : item.getJSONObject("reply_data");
						if(replyData != null) {
							int replyId = replyData.isNull("id") ? 0: replyData.getInt("id");
							comment.setReplyId(replyId);
							int replyUserId = replyData.isNull("userid") ? 0: replyData.getInt("userid");
							comment.setReplyUserId(replyUserId);
							int replyFloorId = replyData.isNull("floor_id") ? 0: replyData.getInt("floor_id");
							comment.setReplyFloorId(replyFloorId);
							int replyUserType =replyData.isNull("user_type") ? 0: replyData.getInt("user_type");
							comment.setReplyUserType(replyUserType);
							String replyUsername = replyData.isNull("username") ? "": replyData.getString("username");
							comment.setReplyUsername(replyUsername);
							long replyCreatedAt =replyData.isNull("creat_at") ? 0: replyData.getLong("creat_at");
							comment.setReplyCreatedAt(replyCreatedAt);
							String replyContent =replyData.isNull("content") ? "": replyData.getString("content");
							replyContent = StringUtils.formatText(replyContent);
							comment.setReplyContent(replyContent);
							int replyReplyCount = replyData.isNull("reply_count") ? 0: replyData.getInt("reply_count");
							comment.setReplyReplyCount(replyReplyCount);
							String replyHead = replyData.isNull("head") ? "": replyData.getString("head");
							comment.setReplyHead(replyHead);
							int vip = replyData.isNull("vip") ? 0: replyData.getInt("vip");
							comment.setReplyVip(vip);
							int replyBookId = replyData.isNull("bookid") ? 0: replyData.getInt("bookid");
							comment.setReplyBookId(replyBookId);
						}
						
						list.add(comment);
					}
				}
				if (listener != null) {
					listener.onResult(start, end, list, commentNum);
				}
			}
		}  catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Placed after the try/catch so the parser is reset both after a successful parse and
		// after a JSONException.
		response.reset();
		
	}
	
	@Override
	protected String getRequestUrl() throws ApiException {
		
		String url = "";
		// 0 selects the UrlConfig address and any other value the ApiUrls one; for start 0 and
		// userId 7 the suffix is "&ui=0&ui_id=0&start=0&userid=7".
		if (commentType == 0) {
			url = UrlConfig.commentReplyUserUrl;
		} else {
			url = ApiUrls.COMMENT_REPLY_USER_URL;
		}
		url += "&ui=0&ui_id=0&start="+start+"&userid="+userId;
		return fetchGet(url);
	}
	
	@Override
	protected String handleResponse(String jsonString, Message message) throws ApiException {

		return super.handleResponse(jsonString, message);
	}
	
	@Override
	protected void hideLoading() {
		super.hideLoading();
		if (listener != null) {
			listener.onStart();
		}
	}
	
	@Override
	protected void onStart(Message message) {
		super.onStart(message);
		if (listener != null) {
			listener.onFailure();
		}
	}
	
	@Override
	protected void onException(Message message) {
		super.onException(message);
		if (listener != null) {
			listener.onComplete();
		}
	}
	
	/**
	 * 评论列表回调.
	 */
	public interface CommentListListener {
		/**
		 * Called from this request's hideLoading override.
		 */
		void onStart();
		/**
		 * 加载请求.
		 * @param start
		 * @param end
		 * @param comments
		 */
		void onResult(int start, int end, List<Comment> comments, int commentNum);
		
		/**
		 * Called from this request's onStart override.
		 */
		void onFailure();
		
		/**
		 * Called from this request's onException override.
		 */
		void onComplete();
	}
	
}
