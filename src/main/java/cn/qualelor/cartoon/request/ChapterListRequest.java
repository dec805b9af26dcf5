/*
 * Fetches a book's chapter list from a given starting chapter id, caches the raw JSON, and
 * rebuilds the chapter list of the supplied detail object from it. The constructor stores id and
 * beginId in the task's params, which getRequestUrl and the callbacks read back later. onResult
 * parses the response text, saves it to the data manager's cache, and hands it to parseChapters.
 * parseChapters reports each parsed chapter to the listener and then sorts the list by chapter
 * index, highest first. The listener's onDetailParsed runs only after a parse that finished
 * without a JSON error.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChapterListRequest extends BaseRequestTask {
	public static final String BEGIN_ID_KEY = "beginId";

	protected CartoonBookDetailInfo bookDetail;
	protected ChapterListener listener;

	public ChapterListRequest(Context context, int id, int beginId,
			CartoonBookDetailInfo bookDetail, ChapterListener callback) {
		super(context);
		getParams().putInt("id", id);
		getParams().putInt(BEGIN_ID_KEY, beginId);
		listener = callback;
		this.bookDetail = bookDetail;
	}

	@Override
	protected void onError(Message msg) {
	}

	@Override
	protected void onResult(Message msg) {
		super.onResult(msg);

		boolean processed = false;
		try {
			// msg.obj must hold the response as a String; malformed text throws JSONException,
			// which is only logged, so processed stays false and no onDetailParsed is sent.
			JSONObject json = new JSONObject((String) msg.obj);
			// The cache write happens before parsing, so the JSON is stored even if parseChapters
			// later fails on it.
			AppUtils.getAppContext(context).getDataManager().saveCache(getParams().getInt("id"),
					2, json.toString(), 60 * 2);
			try {
				processed = parseChapters(json, bookDetail);
			} catch (ApiException e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (processed && listener != null) {
			int id = getParams().getInt("id");
			int beginId = getParams().getInt(BEGIN_ID_KEY);
			listener.onDetailParsed(id, beginId, bookDetail);
		}
	}

	@Override
	protected String getRequestUrl() throws ApiException {
		int id = getParams().getInt("id");
		int beginId = getParams().getInt(BEGIN_ID_KEY);

		// For id 12 and beginId 0 the query becomes chapterInfoUrl?id=12&beginId=0; the method
		// returns whatever fetchGet yields for it.
		String url = UrlConfig.chapterInfoUrl + "?" + "id=" + id + "&"
				+ "beginId=" + beginId;

		return fetchGet(url);
	}

	@Override
	protected String handleResponse(String response, Message msg)
			throws ApiException {
		return parseJsonResponse(response, msg);
	}

	public boolean parseChapters(JSONObject json, CartoonBookDetailInfo detail)
			throws ApiException {
		boolean processed = false;

		try {
			int id = getParams().getInt("id");
			JSONArray chapterArr = json.getJSONArray("chapter");

			int length = chapterArr.length();
			Log.d("parseJsonBegin", "length:" + length);
			// Clearing first means a JSONException partway through leaves only the chapters added
			// before it, and the error is rethrown wrapped in ApiException.
			detail.getChapterList().clear();
			for (int i = 0; i < length; ++i) {
				JSONObject chapterJson = chapterArr.getJSONObject(i);
				CartoonBookChapterInfo chapter = new CartoonBookChapterInfo();

				// isNull is true both for a missing key and for a JSON null, so absent fields
				// default to 0 or "" instead of failing.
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

				chapter.setSize(chapterJson.isNull("size") ? 0
						: chapterJson.getLong("size"));
				chapter.setN_size(chapterJson.isNull("n_size") ? 0
						: chapterJson.getLong("n_size"));
				chapter.setL_size(chapterJson.isNull("l_size") ? 0
						: chapterJson.getLong("l_size"));

				// The "page" value becomes the chapter index, the key both comparators sort by.
				chapter.setChapterIndex(chapterJson.isNull("page") ? 0
						: chapterJson.getInt("page"));
				chapter.setPrice(chapterJson.isNull("price") ? 0 : chapterJson
						.getInt("price"));

				// Fired before sorting, so i is the chapter's position in the response array, not
				// in the final list.
				if (listener != null) {
					listener.onChapterParsed(id, i, chapter);
				}
				detail.addChapterInfo(chapter);
			}

			// sort by chapter index, descending
			if (detail.getChapterList().size() > 1) {
				// For indexes 1, 3, 2 the list ends as 3, 2, 1.
				Collections.sort(detail.getChapterList(),
						new ChapterIndexDescComparator());
			}

			processed = true;

		} catch (JSONException e) {
			throw ApiException.wrap(e);
		}

		return processed;
	}

	public class ChapterIndexAscComparator implements Comparator<Object> {
		@Override
		public int compare(Object obj1, Object obj2) {
			// For indexes 2 and 5 this returns -3, which orders chapters from low to high.
			CartoonBookChapterInfo chapter1 = (CartoonBookChapterInfo) obj1;
			CartoonBookChapterInfo chapter2 = (CartoonBookChapterInfo) obj2;
			return chapter1.getChapterIndex() - chapter2.getChapterIndex();
		}
	}

	public class ChapterIndexDescComparator implements Comparator<Object> {
		@Override
		public int compare(Object obj1, Object obj2) {
			// The operands are swapped, so indexes 5 and 2 give -3 and the higher index comes
			// first.
			CartoonBookChapterInfo chapter1 = (CartoonBookChapterInfo) obj1;
			CartoonBookChapterInfo chapter2 = (CartoonBookChapterInfo) obj2;
			return chapter2.getChapterIndex() - chapter1.getChapterIndex();
		}
	}

	@Override
	protected void hideLoading() {
		super.hideLoading();
		// Every call that hides the loading indicator through this task also reports onFailure to
		// the listener.
		if (listener != null) {
			listener.onFailure();
		}
	}

	/**
	 * Callbacks receive each chapter as it is parsed, the completed detail, and failure.
	 */
	public interface ChapterListener {
		public void onChapterParsed(int bookId, int index,
				CartoonBookChapterInfo chapter);

		public void onDetailParsed(int bookId, int beginId,
				CartoonBookDetailInfo bookDetail);

		public void onFailure();
	}

}
