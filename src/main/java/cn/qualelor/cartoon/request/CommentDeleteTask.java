/*
 * Deletes one comment and tells a DeleteListener whether the server reports replies. mode picks
 * the endpoint: 0 uses delCommentUrl, 1 uses ApiUrls.DEL_COMMENT_URL and any other value uses
 * plazaDelCommentUrl. Modes 0 and 1 also add a seconds timestamp and a signature. The listener is
 * called only when the reply contains data.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.common.QuickAsy;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentDeleteTask extends BaseRequestTask {
	public static interface DeleteListener {
		void success(int userId, int commentId, boolean contentDeleted);
	}
	protected int userId;
	protected int commentId;
	protected DeleteListener listener;
	
	/**
	 * Read only in getRequestUrl, so setMode must be called before the request is built; the
	 * default of 0 selects delCommentUrl.
	 */
	private int mode = 0;
	public void setMode(int mode) {
		this.mode = mode;
	}
	
	public CommentDeleteTask(Context context, int userId, int commentId, DeleteListener listener) {
		super(context, true);
		this.userId = userId;
		this.commentId = commentId;
		this.listener = listener;
		
	}
	
	@Override
	protected void onResult(Message msg) {
		super.onResult(msg);
		ResponseParser parser = (ResponseParser) msg.obj;
		try {
			JSONObject json = parser.getJson();
			if (json.has("data")) {
				JSONObject data = json.getJSONObject("data");
				// A missing reply counts as 0; for example, reply 2 gives contentDeleted true and
				// reply 0 gives false.
				int reply = data.has("reply")? data.getInt("reply") : 0;
				if (null != this.listener) {
					this.listener.success(userId, commentId, reply>0);
				}
			}
    	} catch (JSONException e) {
    		e.printStackTrace();
    	}
        parser.reset();
	}
	
	@Override
	protected String getRequestUrl() throws ApiException {
		String url = "";
		Map<String, Object> params = new HashMap<String, Object>();
		// Every branch sends ui and ui_id as 0; only the URL differs.
		if (this.mode==0) {
			url = UrlConfig.delCommentUrl;
			params.put("ui", 0);
			params.put("ui_id", 0);
		} else if (this.mode==1) {
			url = ApiUrls.DEL_COMMENT_URL;
			params.put("ui", 0);
			params.put("ui_id", 0);
		} else {
			url = UrlConfig.plazaDelCommentUrl;
			params.put("ui", 0);
			params.put("ui_id", 0);
		}
		params.put("userid", this.userId);
		params.put("commentid", this.commentId);
		if (this.mode==1 || this.mode==0) {
			// getSign receives the map after all other entries are in and before sign is added, so
			// the signature is made from userid, commentid, ui, ui_id and time. Mode 2 sends
			// neither time nor sign.
			params.put("time", System.currentTimeMillis()/1000);
			params.put("sign", QuickAsy.getSign(params, "del_comment"));
		}
        return sendPost(url, params, null);
	}
	
	@Override
	protected String handleResponse(String response, Message msg) throws ApiException {
		return super.handleApiResponse(response, msg);
	}
}
