/*
 * Asks the server to prepare an upload of a work and reports the answer to an
 * UploadPrepareListener. The constructor sets the user id, UI name and request mode and puts
 * page_count, content, thid and last_id as params. getRequestUrl sends them to prepareUploadUrl
 * through requestByMode, and onResult reads the reply's "data" into a PrepareUploadInfo.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.PrepareUploadInfo;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.UrlConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class PrepareUploadTask extends BaseRequestTask {

	protected int userId;
	protected int pageCount;
	protected String content;
	protected String thid;
	protected int lastId;
	protected int state;


	/**
	 * onPrepared gets null when the request starts and again when it fails, and a filled object on
	 * a result, so implementations must check for null.
	 */
	public interface UploadPrepareListener {
		public void onPrepared(PrepareUploadInfo preparedInfo);

	}

	protected UploadPrepareListener listener;

	public PrepareUploadTask(Context context, int userId, int pageCount,
			String content, String thid, int lastId, UploadPrepareListener listener) {
		super(context,false);
		this.userId = userId;
		this.pageCount = pageCount;
		this.content = content;
		this.thid = thid;
		this.lastId = lastId;
		this.listener = listener;
		setRequestMode(true);
		setUserId(userId);
		setUiName("EditorCompleteActivity");
		putParam("page_count", pageCount);
		putParam("content", this.content);
		putParam("thid", thid);
		putParam("last_id", lastId);
	}

	/**
	 * The listener is called only when the reply has a "data" object; every absent or null field
	 * defaults to 0 or an empty string.
	 */
	@Override
	protected void onResult(Message msg) {
		super.onResult(msg);
		  ResponseParser parser = (ResponseParser) msg.obj;
		try {  
			JSONObject json = parser.getJson();
			if (json.has("data")) {
				JSONObject data = json.getJSONObject("data");
				PrepareUploadInfo preparedInfo = new PrepareUploadInfo();
				preparedInfo.setUserid(data.isNull("userid") ? 0 : data
						.getInt("userid"));
				preparedInfo.setAuthor(data.isNull("author") ? "" : data
						.getString("author"));
				preparedInfo.setPage_count(data.isNull("page_count") ? 0 : data
						.getInt("page_count"));
				preparedInfo
						.setContent(data.isNull("content") ? "" : data
								.getString("content"));
				preparedInfo.setTime(data.isNull("time") ?0   : 
						data.getLong("time"));
				preparedInfo.setWorks_id(data.isNull("works_id") ? 0 : data
						.getInt("works_id"));
				preparedInfo.setUp_server(data.isNull("up_server") ? ""
						: data.getString("up_server"));
				preparedInfo.setTest(data.isNull("test") ? "" : data
						.getString("test"));
				preparedInfo.setSrc_server_id(data.isNull("src_server_id") ? 0
						: data.getInt("src_server_id"));
				preparedInfo.setLast_id(data.isNull("last_id") ? 0 : data
						.getInt("last_id"));
				preparedInfo.setUp_res(data.isNull("up_res") ? 0 : data
						.getInt("up_res"));

				if (listener!=null) {
					listener.onPrepared(preparedInfo);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Runs after the listener call and also after a JSON error.
		parser.reset();
	}

	@Override
	protected void onStart(Message msg) {
		super.onStart(msg);
		if (listener!=null) {
			listener.onPrepared(null);
		}
	}
	
	@Override
	protected void onException(Message msg) {
		super.onException(msg);
		if (listener!=null) {
			listener.onPrepared(null);
		}
	}

	/**
	 * Returns what requestByMode gives for prepareUploadUrl, using the params put in the
	 * constructor.
	 */
	@Override
	protected String getRequestUrl() throws ApiException {
		setUrl(UrlConfig.prepareUploadUrl);
		return super.requestByMode();
	}

	@Override
	protected String handleResponse(String responseBody, Message callMsg)
			throws ApiException {
		return handleApiResponse(responseBody, callMsg);
	}
}
