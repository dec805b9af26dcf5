/*
 * Fetches one page of comments for a book from a start offset and turns each record, with its
 * optional nested reply, into a Comment passed to the listener. The constructor maps the sort
 * argument to a flag. That flag is only handed back in onSuccess, along with the start offset, the
 * server's end value and the total comment count. onResult reads the parser that handleApiResponse
 * put in msg.obj and resets it after parsing; hideLoading reports failure to the listener.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentListRequest3 extends BaseRequestTask {
	public static final int SORT_ASC = 0;
	public static final int SORT_DESC = 1;

	private int start;
	private int bookId;
	private int sortOrder;
	private int sortFlag;
	private int userId;

	private CommentListListener listener;

	public CommentListRequest3(Context context, int start, int bookId, int sort,
			int userId, CommentListListener listener) {
		super(context);
		this.start = start;
		this.bookId = bookId;
		this.listener = listener;
		this.sortOrder = sort;
		this.userId = userId;

		// A positive sort such as 2 gives SORT_DESC (1); zero or a negative value keeps SORT_ASC
		// (0).
		sortFlag = SORT_ASC;
		if (this.sortOrder > 0)
			sortFlag = SORT_DESC;
	}

	@Override
	protected void onResult(Message msg) {
		super.onResult(msg);

		ApiResponse.ResponseParser parser = (ApiResponse.ResponseParser) msg.obj;
		try {
			JSONObject json = parser.getJson();
			if (json.has("data")) {
				JSONObject dataset = json.getJSONObject("data");

				// Both end and comment_num fall back to 0 when absent or null.
				int end = dataset.isNull("end") ? 0 : dataset.getInt("end");
				int commentlen = dataset.isNull("comment_num") ? 0
						: dataset.getInt("comment_num");

				// Stays empty when the inner "data" array is missing, and an empty list is still
				// passed to onSuccess.
				List<Comment> comments = new ArrayList<Comment>();
				JSONArray data;
				if (dataset.has("data")) {
					data = dataset.getJSONArray("data");
					for (int i = 0, s = data.length(); i < s; ++i) {
						JSONObject objComment = data.getJSONObject(i);
						Comment comment = new Comment();

						// A missing or null id becomes 0 and is dropped by the check below, so
						// every delivered comment has an id of at least 1.
						int commentId = objComment.isNull("id") ? 0
								: objComment.getInt("id");

						// id validation check
						if (commentId < 1) {
							continue;
						}
						comment.setCommentId(commentId);

						comment.setUserId(objComment.isNull("userid") ? 0
								: objComment.getInt("userid"));

						comment.setFloorId(objComment.isNull("floor_id") ? 0
								: objComment.getInt("floor_id"));

						comment.setUserType(objComment.isNull("user_type") ? 0
								: objComment.getInt("user_type"));

						comment.setUsername(objComment.isNull("username") ? ""
								: objComment.getString("username"));

						comment.setCreatedAt(objComment.isNull("creat_at") ? 0
								: objComment.getLong("creat_at"));

						// formatText is applied to the empty string as well when content is
						// missing.
						comment.setContent(StringUtils.formatText(objComment
								.isNull("content") ? "" : objComment
								.getString("content")));

						comment.setReplyCount(objComment.isNull("reply_count") ? 0
								: objComment.getInt("reply_count"));

						comment.setHead(objComment.isNull("head") ? ""
								: objComment.getString("head"));

						// Nested title objects are optional; a missing or null key is skipped.
						if (!objComment.isNull("user_lv_title")) {
							JSONObject objLvTitle = objComment
									.getJSONObject("user_lv_title");
							comment.setExpLvId(objLvTitle.isNull("exp_lv_id") ? 0
									: objLvTitle.getInt("exp_lv_id"));
						}

						if (!objComment.isNull("user_title")) {
							JSONObject objUserTitle = objComment
									.getJSONObject("user_title");
							comment.setUserTitle(objUserTitle.isNull("cur_title") ? ""
									: objUserTitle.getString("cur_title"));
						}

						comment.setBookId(objComment.isNull("bookid") ? 0
								: objComment.getInt("bookid"));

						comment.setMesId(objComment.isNull("mes_id") ? 0
								: objComment.getInt("mes_id"));

						comment.setIsReplyDel(objComment.isNull("is_reply_del") ? 0
								: objComment.getInt("is_reply_del"));

						comment.setReply(objComment.isNull("reply") ? 0
								: objComment.getInt("reply"));

						// reply content
						JSONObject reply = objComment.isNull("reply_data") ? null
								: objComment.getJSONObject("reply_data");
						// Reply fields are set only when reply_data is present and not null;
						// otherwise they keep the Comment's defaults.
						if (reply != null) {
							comment.setReplyId(reply.isNull("id") ? 0 : reply
									.getInt("id"));

							comment.setReplyUserId(reply.isNull("userid") ? 0
									: reply.getInt("userid"));

							comment.setReplyFloorId(reply.isNull("floor_id") ? 0
									: reply.getInt("floor_id"));

							comment.setReplyUserType(reply.isNull("user_type") ? 0
									: reply.getInt("user_type"));

							comment.setReplyUsername(reply.isNull("username") ? ""
									: reply.getString("username"));

							comment.setReplyCreatedAt(reply.isNull("creat_at") ? 0
									: reply.getLong("creat_at"));

							comment.setReplyContent(StringUtils
									.formatText(reply.isNull("content") ? ""
											: reply.getString("content")));

							comment.setReplyReplyCount(reply.isNull("reply_count") ? 0
									: reply.getInt("reply_count"));

							comment.setReplyHead(reply.isNull("head") ? ""
									: reply.getString("head"));

							comment.setReplyVip(reply.isNull("vip") ? 0 : reply
									.getInt("vip"));

							comment.setReplyBookId(reply.isNull("bookid") ? 0
									: reply.getInt("bookid"));
						}

						// to final list.
						comments.add(comment);
					}
				}

				// event fire
				if (listener != null) {
					// Called only when the response has a top-level "data" object; a JSONException
					// in any record ends the whole page, is logged, and no callback is made for
					// it.
					listener.onSuccess(start, end, bookId, comments, sortFlag,
							commentlen);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Runs whether or not parsing threw.
		parser.reset();
	}

	@Override
	protected String getRequestUrl() throws ApiException {
		// The base URL is followed by "&", so it must already carry a query; ui and ui_id are
		// fixed at 0. For bookId 7, start 20 and userId 3 the tail is
		// &ui=0&ui_id=0&bid=7&start=20&userid=3.
		String url = UrlConfig.authorCommentUrl + "&ui=" + 0 + "&ui_id=" + 0
				+ "&bid=" + bookId + "&start=" + start + "&userid=" + userId;

		return fetchGet(url);
	}

	@Override
	protected String handleResponse(String response, Message msg)
			throws ApiException {
		return handleApiResponse(response, msg);
	}

	@Override
	protected void hideLoading() {
		super.hideLoading();
		// Reports onFailure to the listener whenever the loading indicator is hidden through this
		// task.
		if (listener != null) {
			listener.onFailure();
		}
	}

	public interface CommentListListener {
		public void onSuccess(int start, int end, int bookId,
				List<Comment> comments, int sortFlag, int commentlen);

		public void onFailure();
	}
}
