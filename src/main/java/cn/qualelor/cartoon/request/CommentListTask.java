/*
 * Loads one page of a user's comments and hands them to a CommentListener. The base task fetches
 * the body through getRequestUrl and turns it into a ResponseParser with handleApiResponse.
 * onResult reads that parser's "data" into Comment objects. Start, exception and hide-loading
 * events reach the listener as onStart, onCancel and onError.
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

public class CommentListTask extends BaseRequestTask {

	/**
	 * Offset sent to the server and passed back unchanged to onCommentsLoaded.
	 */
	private int start;

	private CommentListener listener;
	private int userId;
	
	/**
	 * Selects the endpoint: 0 uses UrlConfig.commentUserUrl, and any other value uses
	 * ApiUrls.COMMENT_USER_URL.
	 */
	private int page = 0;

	public CommentListTask(Context context, int start, int userid,
			CommentListener listener) {
		super(context);
		this.start = start;
		this.listener = listener;
		this.userId = userid;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	/**
	 * The listener hears nothing when the reply has no "data" object or a JSON error is thrown;
	 * parser.reset still runs in both cases.
	 */
	@Override
	protected void onResult(Message msg) {
		super.onResult(msg);
		  ResponseParser  parser = (ResponseParser) msg.obj;
		try {
			JSONObject json = parser.getJson();
			if (json.has("data")) {
				JSONObject data = json.getJSONObject("data");
				// end and comment_num come from the server and default to 0 when absent or null.
				int end = data.isNull("end") ? 0 : data.getInt("end");

				int commentNum = data.isNull("comment_num") ? 0 : data
						.getInt("comment_num");

				List<Comment> all_comment = new ArrayList<Comment>();
				if (data.has("data")) {
					JSONArray comment_data_json = data.getJSONArray("data");
					int end_size = comment_data_json.length();

					for (int i = 0; i < end_size; i++) {

						JSONObject comment_data_new = comment_data_json
								.getJSONObject(i);

						Comment comment = new Comment();
						int id = comment_data_new.isNull("id") ? 0
								: comment_data_new.getInt("id");
						// Entries whose id is missing, null or below 1 are dropped, so the list
						// can be shorter than the array.
						if (id < 1) {
							continue;
						}
						comment.setCommentId(id);
						comment.setUserId(comment_data_new.isNull("userid") ? 0
								: comment_data_new.getInt("userid"));
						comment.setFloorId(comment_data_new.isNull("floor_id") ? 0
								: comment_data_new.getInt("floor_id"));
						comment.setUserType(comment_data_new.isNull("user_type") ? 0
								: comment_data_new.getInt("user_type"));
						comment.setUsername(comment_data_new.isNull("username") ? ""
								: comment_data_new.getString("username"));
						comment.setCreatedAt(comment_data_new.isNull("creat_at") ? 0
								: comment_data_new.getLong("creat_at"));
						comment.setContent(StringUtils
								.formatText(comment_data_new.isNull("content") ? ""
										: comment_data_new
												.getString("content")));
						comment.setReplyCount(comment_data_new.isNull("reply_count") ? 0
								: comment_data_new.getInt("reply_count"));
						comment.setHead(comment_data_new.isNull("head") ? ""
								: comment_data_new.getString("head"));

						// The experience level is set only when a user_lv_title object is present;
						// otherwise the Comment keeps its default.
						if (!comment_data_new.isNull("user_lv_title")) {

							JSONObject user_lv_title = comment_data_new
									.getJSONObject("user_lv_title");
							comment.setExpLvId(user_lv_title.isNull("exp_lv_id") ? 0
									: user_lv_title.getInt("exp_lv_id"));
						}

						comment.setBookId(comment_data_new.isNull("bookid") ? 0
								: comment_data_new.getInt("bookid"));

						all_comment.add(comment);

					}

				}

				if (listener != null) {
					listener.onCommentsLoaded(start, end, all_comment,
							commentNum);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Runs on every path out of the try, after any listener call.
		parser.reset();
	}

	/**
	 * For example, start 20 and userId 7 append "&ui=0&ui_id=0&start=20&userid=7" to the chosen
	 * URL, and the fetched body is returned, not the URL.
	 */
	@Override
	protected String getRequestUrl() throws ApiException {
		String url = getPage()==0?UrlConfig.commentUserUrl:ApiUrls.COMMENT_USER_URL;
		return fetchGet(url+"&ui=0&ui_id=0&start="+start+"&userid="+userId);
	}

	@Override
	protected String handleResponse(String responseBody, Message callMsg)
			throws ApiException {
		return handleApiResponse(responseBody, callMsg);
	}

	@Override
	protected void hideLoading() {
		super.hideLoading();
		if (listener != null) {
			listener.onError();
		}
	}
	
	@Override
	protected void onStart(Message msg) {
		super.onStart(msg);
		if (listener != null) {
			listener.onStart();
		}
	}
	
	/**
	 * A failed request is reported to the listener as onCancel, not onError.
	 */
	@Override
	protected void onException(Message msg) {
		super.onException(msg);
		if (listener != null) {
			listener.onCancel();
		}
	}
	

	public interface CommentListener {

		public void onCommentsLoaded(int start, int end,
				List<Comment> all_comment, int commentNum);

		public void onError();
		public void onStart();
		public void onCancel();

	}
}
