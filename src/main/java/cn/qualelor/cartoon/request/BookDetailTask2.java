/*
 * Fetches one book's details with a GET built from the book id and the user id. It copies the
 * fields onto a CartoonBookDetailInfo, which the caller may pass in or the constructor creates.
 * handleResponse passes the body to parseJsonResponse, and onResult then reads msg.obj as a JSON
 * string rather than a parser. The listener gets onSuccess with the filled object, and onFinish
 * each time loading is hidden.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.UrlConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a material book's details (title, cover, author, description) into the given
 * CartoonBookDetailInfo; BookDetailTask loads its chapters.
 */
public class BookDetailTask2 extends BaseRequestTask {
	private int bookId;
	private int userId;
	protected CartoonBookDetailInfo bookDetail;
	protected BookDetailTask.OnBookDetailListener listener;

	public BookDetailTask2(Context context, int bookId, CartoonBookDetailInfo bookDetail,
			BookDetailTask.OnBookDetailListener listener, boolean enableLoading, int userId) {
		super(context, enableLoading);
		this.bookId = bookId;
		// A null argument is replaced, so onResult always has an object to fill. A passed object
		// is filled in place through its setters, so the caller's reference sees the changes.
		this.bookDetail = bookDetail != null ? bookDetail : new CartoonBookDetailInfo();
		this.listener = listener;
		this.userId = userId;
	}

	@Override
	protected String getRequestUrl() throws ApiException {
		return fetchGet(UrlConfig.matrialChapterInfoUrl + "&ui=0&ui_id=0&id=" + bookId + "&userid=" + userId);
	}

	@Override
	protected String handleResponse(String responseBody, Message callMsg) throws ApiException {
		return parseJsonResponse(responseBody, callMsg);
	}

	@Override
	protected void onResult(Message msg) {
		super.onResult(msg);
		// A null result returns here, so onSuccess is never called for it.
		if (msg.obj == null) {
			return;
		}
		try {
			JSONObject json = new JSONObject((String) msg.obj);
			// isNull is true for absent keys as well as JSON nulls. Here the id falls back to the
			// requested bookId and each text field falls back to an empty string.
			bookDetail.setId(json.isNull("id") ? bookId : json.getInt("id"));
			bookDetail.setTitle(json.isNull("title") ? "" : json.getString("title"));
			bookDetail.setThumb(json.isNull("thumb") ? "" : json.getString("thumb"));
			bookDetail.setAuthor(json.isNull("author") ? "" : json.getString("author"));
			bookDetail.setDescription(json.isNull("description") ? "" : json.getString("description"));
		} catch (JSONException e) {
			// A parse error returns before onSuccess and leaves on bookDetail any fields already
			// set.
			e.printStackTrace();
			return;
		}
		if (listener != null) {
			listener.onSuccess(bookDetail);
		}
	}

	@Override
	protected void hideLoading() {
		super.hideLoading();
		if (listener != null) {
			listener.onFinish();
		}
	}
}
