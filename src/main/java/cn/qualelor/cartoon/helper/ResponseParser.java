/*
 * Reads the "code" and "msg" fields from a JSON response string. checkCode also shows msg as a
 * toast unless it equals the fixed success text. All three methods print JSON errors instead of
 * throwing and return -1 or a partial map.
 */
package cn.qualelor.cartoon.helper;

import android.content.Context;

import cn.qualelor.cartoon.common.AppUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {

	public static int checkCode(String results, Context context) {
		int code = -1;
		try {
			JSONObject jsonObject = new JSONObject(results);
			// The code is stored before msg is read, so a response with a code but no msg still
			// returns its code; only bad JSON or a missing code gives -1.
			code = jsonObject.getInt("code");
			String msg = jsonObject.getString("msg");
			if (!"成功".equals(msg)) {
				AppUtils.showToast(context, msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return code;
	}

	public static HashMap<String, Object> parseCodeAndMsg(String reaultsString) {
		// The map may hold only "code" if msg is missing, and is empty if the JSON cannot be
		// parsed.
		HashMap<String, Object> result = new HashMap<>();
		try {
			JSONObject jsonObject = new JSONObject(reaultsString);
			int code = jsonObject.getInt("code");
			result.put("code", code);
			String msg = jsonObject.getString("msg");
			result.put("msg", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static int parseCodeQuietly(String s, Context context, boolean passParseStringFormJsonObjectPositon) {
		// Gives the same code as checkCode, but never shows a toast.
		int resultCode = -1;
		try {
			JSONObject jsonObject = new JSONObject(s);
			resultCode = jsonObject.getInt("code");
			jsonObject.getString("msg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultCode;
	}

}
