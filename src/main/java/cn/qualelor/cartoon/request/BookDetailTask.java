/*
 * Loads a book's chapter list into the CartoonBookDetailInfo passed in. The base task takes the
 * body from getRequestUrl and passes it through parseJsonResponse. onResult then parses msg.obj as
 * a JSON string, rebuilds the chapter list in place and, only if that worked, gives the same
 * detail object to the listener's onSuccess.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookDetailTask extends BaseRequestTask {

	/**
	 * Belongs to the caller; each result clears its chapter list and fills it again.
	 */
	protected CartoonBookDetailInfo bookDetail;

	private int bookId;

	protected BookDetailListener listener;

	public BookDetailTask(Context context, int bookId,
			CartoonBookDetailInfo bookDetail, BookDetailListener listener) {
		super(context);
		this.bookId = bookId;
		this.listener = listener;
		this.bookDetail = bookDetail;
	}

	/**
	 * Returns what fetchGet gives for the chapter-info URL with this bookId appended, not the URL
	 * itself.
	 */
	@Override
	protected String getRequestUrl() throws ApiException {
		return fetchGet(UrlConfig.matrialChapterInfoUrl
				+ "&ui=0&ui_id=0&id="+bookId);
	}

	@Override
	protected String handleResponse(String responseBody, Message callMsg)
			throws ApiException {
		return parseJsonResponse(responseBody, callMsg);
	}

	@Override
	protected void onResult(Message msg) {
		super.onResult(msg);
		boolean success = true;
		try {
			JSONObject json = new JSONObject((String) msg.obj);
			try {
				success = parseChapters(json, bookDetail);
			} catch (ApiException e) {
				success = false;
				e.printStackTrace();
			}
		} catch (JSONException e) {
			success = false;
			e.printStackTrace();
		}
		if (success && listener!=null) {
			listener.onSuccess(bookDetail); 
		}

	}
	
	/**
	 * A missing "chapter" array throws before the list is cleared, so the old chapters stay; an
	 * error on a later item leaves the list partly filled. Keys that are absent or JSON null
	 * become 0 or an empty string, and "page" is stored as the chapter index.
	 */
	protected boolean parseChapters(JSONObject bookDetailJson,
			CartoonBookDetailInfo bookDetail) throws ApiException {
		try {
			JSONArray chapterListJson = bookDetailJson.getJSONArray("chapter");

			int chapterLength = chapterListJson.length();
			bookDetail.getChapterList().clear();

			for (int i = 0; i < chapterLength; i++) {
				JSONObject chapterJson = chapterListJson.getJSONObject(i);

				CartoonBookChapterInfo chapter = new CartoonBookChapterInfo();
				chapter.setCid(chapterJson.isNull("cid") ? 0 : chapterJson
						.getInt("cid"));
				chapter.setName(chapterJson.isNull("name") ? "" : chapterJson
						.getString("name"));
				chapter.setVip(chapterJson.isNull("vip") ? 0 : chapterJson
						.getInt("vip"));
				chapter.setTotal(chapterJson.isNull("total") ? 0 : chapterJson
						.getInt("total"));
				chapter.setTime(chapterJson.isNull("time") ? "" : chapterJson
						.getString("time"));
				chapter.setSize(chapterJson.isNull("size") ? 0 : chapterJson
						.getLong("size"));
				chapter.setN_size(chapterJson.isNull("n_size") ? 0
						: chapterJson.getLong("n_size"));
				chapter.setL_size(chapterJson.isNull("l_size") ? 0
						: chapterJson.getLong("l_size"));
				chapter.setChapterIndex(chapterJson.isNull("page") ? 0
						: chapterJson.getInt("page"));
				chapter.setPrice(chapterJson.isNull("price") ? 0 : chapterJson
						.getInt("price"));

				if (listener != null) {
				}

				bookDetail.addChapterInfo(chapter);
			}

			// Sorted by highest index first; for example pages 1, 3, 2 end up as 3, 2, 1.
			if (bookDetail.getChapterList().size() > 1) {
				Collections.sort(bookDetail.getChapterList(),
						new ChapterIndexReverseComparator());
			}

			return true;
		} catch (JSONException e) {
			throw ApiException.fromJsonError(e);
		}
	}
	
	/**
	 * Orders by descending chapter index by subtracting lhs's index from rhs's.
	 */
	public class ChapterIndexReverseComparator implements Comparator<Object> {

		public int compare(Object lhs, Object rhs) {
			return ((CartoonBookChapterInfo) rhs).getChapterIndex()
					- ((CartoonBookChapterInfo) lhs).getChapterIndex();
		}
	}

	public class ChapterIndexComparator implements Comparator<Object> {

		public int compare(Object lhs, Object rhs) {
			return ((CartoonBookChapterInfo) lhs).getChapterIndex()
					- ((CartoonBookChapterInfo) rhs).getChapterIndex();
		}
	}

	/**
	 * onError goes to the listener every time loading is hidden; the shown code does not check
	 * whether onSuccess came first.
	 */
	@Override
	protected void hideLoading() {
		super.hideLoading();
		if (listener != null) {
			listener.onError(); 
		}
	}

	public interface BookDetailListener {
		public void onChapterLoaded(int index, int total,
				CartoonBookChapterInfo chapter);

		public void onSuccess(CartoonBookDetailInfo bookDetail);
		public void onError();
	}

	/** Told of a book's details (BookDetailTask2), then always of the end of the request. */
	public interface OnBookDetailListener {
		public void onSuccess(CartoonBookDetailInfo info);

		public void onFinish();
	}

}
