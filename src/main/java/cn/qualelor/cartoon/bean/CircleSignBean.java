/*
 * Holds three integer fields of a sign-in result and builds one from a raw response string. parse
 * runs the string through ApiResponse.parseResponse and, only on success with a "data" object,
 * returns the bean in a new map under the key "CircleSignBean".
 */
package cn.qualelor.cartoon.bean;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.model.ApiResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleSignBean {
	private int userid;
	private int plazaid;
	private int ticket_nums;

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	

	public int getPlazaid() {
		return plazaid;
	}

	public void setPlazaid(int plazaid) {
		this.plazaid = plazaid;
	}

	public int getTicket_nums() {
		return ticket_nums;
	}

	public void setTicket_nums(int ticket_nums) {
		this.ticket_nums = ticket_nums;
	}

	/**
	 * Returns null in every other case: a failed response (after parser.reset()), a success
	 * without "data", or an ApiException or JSONException, which is printed and swallowed.
	 */
	public static Map<String, Object> parse(String json) {
		try {
			Map<String, Object> result = new HashMap<String, Object>();
			ApiResponse.ResponseParser parser = ApiResponse.parseResponse(json);
			if (parser.getResponse().isSuccess()) {
				JSONObject jsonRet = parser.getJson();
				if (jsonRet.has("data")) {
					JSONObject jsonHotSearch = jsonRet.getJSONObject("data");
					CircleSignBean value = new CircleSignBean();
					// Absent or JSON-null keys become 0, so {"userid":5} yields userid 5, plazaid
					// 0 and ticket_nums 0.
					value.setUserid(jsonHotSearch.isNull("userid") ? 0
							: jsonHotSearch.getInt("userid"));
					value.setPlazaid(jsonHotSearch.isNull("plazaid") ? 0
							: jsonHotSearch.getInt("plazaid"));
					value.setTicket_nums(jsonHotSearch.isNull("ticket_nums") ? 0
							: jsonHotSearch.getInt("ticket_nums"));
					result.put("CircleSignBean", value);
					return result;
				}
			} else {
				parser.reset();
			}
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}
}
