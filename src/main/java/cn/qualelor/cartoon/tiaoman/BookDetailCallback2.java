/*
 * Turns the raw book-detail response into a JSONObject, caches its text under the book id, then
 * fills the activity's bookDetail from the same object.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;

import org.json.JSONException;
import org.json.JSONObject;

class BookDetailCallback2 implements ApiRequest.OnRawResponseListener {

	private final TiaomanReadActivity activity;

	BookDetailCallback2(TiaomanReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRawResponse(String response) {
		try {
			JSONObject jsonObj;
			jsonObj = new JSONObject(response);
			// Caching comes before parsing, so a JSONException from parseJson still leaves the
			// text cached, while text that isn't valid JSON fails at the constructor and skips
			// both steps.
			activity.appContext2.getDataManager().saveCache(activity.bookId, 1, jsonObj.toString(),
					(long) (2 * 60));
			CartoonBookDetailInfo.parseJson(activity.bookDetail, jsonObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
