/*
 * Parses a raw hot-comment response into fragment.newComments and records end as fragment.nextEnd
 * for the success listener to use as the next start.
 */
package cn.qualelor.cartoon.ui.comment;

import org.json.JSONException;
import org.json.JSONObject;

import cn.qualelor.cartoon.model.Comment;

class BookHotCommentDataListener
		implements
			cn.qualelor.cartoon.http.ApiRequest.OnRawResponseListener {
	final BookHotCommentFragment fragment;

	BookHotCommentDataListener(BookHotCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRawResponse(String rawData) {
		try {
			JSONObject json = new JSONObject(rawData);
			// A response without end keeps the old nextEnd; malformed JSON is only logged and
			// leaves newComments untouched.
			if (json.has("end")) {
				fragment.nextEnd = json.getInt("end");
			}
			fragment.newComments.clear();

			Comment.parseComments(fragment.newComments, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
