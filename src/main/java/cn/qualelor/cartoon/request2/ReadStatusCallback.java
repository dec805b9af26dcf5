/*
 * Stores the read-reminder settings from a successful ApiRequest reply in the "READ_CHAPTER"
 * shared preferences, using the owner's context.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;
import android.content.SharedPreferences;

import cn.qualelor.cartoon.http.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

class ReadStatusCallback implements ApiRequest.OnSuccessListener{

	final ReadStatusFetcher owner;

	ReadStatusCallback(ReadStatusFetcher owner) {
		super();
		this.owner=owner;
	}

	@Override
	public void onSuccess(Object response) {
		try {
			JSONObject json = new JSONObject(response.toString());
			String dataString = json.getString("data");
			if (dataString != null) {
				JSONObject dataJson = new JSONObject(dataString);
				SharedPreferences prefs = owner.context.getSharedPreferences("READ_CHAPTER", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				// A missing or non-integer field throws JSONException before commit; the exception
				// is printed, and the stored values stay as they were.
				editor.putInt("read_chapter_a", dataJson.getInt("read_chapter_a"));
				editor.putInt("read_chapter_b", dataJson.getInt("read_chapter_b"));
				editor.putInt("notify_count", dataJson.getInt("notify_count"));
				editor.putInt("notify_again", dataJson.getInt("notify_again"));
				// commit writes synchronously on the calling thread.
				editor.commit();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
