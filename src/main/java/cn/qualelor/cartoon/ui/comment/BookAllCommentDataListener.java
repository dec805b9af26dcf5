/*
 * Turns a raw JSON response into fragment.newComments and fragment.nextEnd, which the success
 * listener then merges and copies into startIndex.
 */
package cn.qualelor.cartoon.ui.comment;

import org.json.JSONException;
import org.json.JSONObject;

import cn.qualelor.cartoon.model.Comment;

class BookAllCommentDataListener
		implements
			cn.qualelor.cartoon.http.ApiRequest.OnRawResponseListener {
	final BookHotCommentFragment fragment;

	BookAllCommentDataListener(BookHotCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRawResponse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			// Without an end key nextEnd keeps its old value; malformed JSON is only logged and
			// leaves newComments as it was.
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
