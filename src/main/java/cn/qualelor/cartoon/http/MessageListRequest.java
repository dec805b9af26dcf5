/*
 * Sends a message-list request through a VolleyDispatcher and parses the JSON reply into Comment
 * objects. The constructor stores its arguments and dispatches at once through execute(), which
 * fills a LoadingDialog2 with the URL and parameters and attaches a ListRequestCallback bound to
 * this instance. That callback calls parseResponse with the body. parseResponse records start and
 * end in fields and returns a Result wrapping the list, and the callback later reads those fields
 * to report paging to the ListCallback.
 */
package cn.qualelor.cartoon.http;

import android.content.Context;
import android.util.Log;

import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.model.Comment;
import com.d.http.client.LoadingDialog2;
import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;
import com.d.a.a.volley.VolleyDispatcher;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageListRequest {

	private VolleyDispatcher client;
	private String url;
	private Map<String, Object> params;
    private Type responseType;
	private boolean withCache;
    private Context context;
    private int mode ;
    
    /**
     * Package-private so ListRequestCallback can read them. parseResponse overwrites start and end
     * on each successful parse.
     */
    int start, end ,total;

    ListCallback callback;
    /**
     * onData gets the parsed list and paging numbers, onResult gets the dispatcher's Result, and
     * onError gets the request data on failure or a cache flag.
     */
    public static interface ListCallback {
    	void onData(Object results,int start, int end,int total);
    	void onResult(Result result);
    	void onError(RequestData result);
    }
    
    public void setMode(int mode) {
		this.mode = mode;
	}
    /**
     * Construction already sends the request, so callback must be set up before this call.
     */
    public MessageListRequest(VolleyDispatcher client,Context context,
            String url, Map<String, Object> params,
            Type responseType ,boolean withCache, ListCallback callback) {
    	this.client = client;
    	this.context = context;
        this.url = url;
        this.params = params;
        this.responseType = responseType;
        this.withCache = withCache;
        this.callback = callback;
        execute();
    }
    
    /**
     * params must be non-null because its entries are iterated. Every call builds a new
     * LoadingDialog2 and a new callback and dispatches again.
     */
    public void execute() {
        LoadingDialog2 loadingDialog = new LoadingDialog2(context,true);
        if(withCache){
        	loadingDialog.reset();
        }
        loadingDialog.setUrl(url);

        for(Map.Entry<String, Object> param:params.entrySet()) {
        	loadingDialog.putParam(param.getKey(), param.getValue());
        }
        
        // The callback holds this instance to reach parseResponse and the paging fields.
        ListRequestCallback cb = new ListRequestCallback(this);
        client.dispatch(loadingDialog, cb);
    }
    
    public void cancel() {
    	if(client != null) {
    		client.start();
    	}
    }

    public void release() {
    	if(client != null) {
    		client.stop();
    	}
    }
    
    /**
     * Returns null when there is no top-level data key or a JSONException is thrown. An inner data
     * object without a data array yields a Result with an empty list.
     */
    public Result parseResponse(String data , Result result){
    	try {
			JSONObject jsonObj = new JSONObject(data);
			if(jsonObj.has("data")) {
				JSONObject jsonObjdata =  jsonObj.getJSONObject("data");
                // Missing or null paging keys become 0. A failure after this line can leave end
                // updated while start keeps its earlier value.
                end = jsonObjdata.isNull("end") ? 0 : jsonObjdata.getInt("end");
                start = jsonObjdata.isNull("start") ? 0 : jsonObjdata.getInt("start");
                List<Comment> detailComments = new ArrayList<Comment>();
                if(jsonObjdata.has("data")){
                    JSONArray jsonChapters = jsonObjdata.getJSONArray("data");
                    int lg = jsonChapters.length();
                    // Logs the element count before parsing, which helps match list size against
                    // the raw array.
                    Log.d("parseJsonBegin", "length:"+lg);
                    detailComments.clear();
                    for(int i = 0; i<jsonChapters.length();i++) {
                    	JSONObject jsonObj_i = jsonChapters.getJSONObject(i);
                    	
                    	Comment detailComment = new Comment();
                        // Unlike the comment parser there is no id filter. An entry with a missing
                        // id is kept with id 0, so the list has one Comment per array element.
                        detailComment.setCommentId(jsonObj_i.isNull("id")?0:jsonObj_i.getInt("id"));
                        detailComment.setBookId(jsonObj_i.isNull("bookid")?0:jsonObj_i.getInt("bookid"));
                        detailComment.setUserId(jsonObj_i.isNull("userid") ? 0 : jsonObj_i.getInt("userid"));
                        detailComment.setUsername(jsonObj_i.isNull("username")?"":jsonObj_i.getString("username"));
                        detailComment.setCreatedAt(jsonObj_i.isNull("creat_at")?0:jsonObj_i.getLong("creat_at"));
                        detailComment.setContent(StringUtils.formatText(jsonObj_i.isNull("content")?"":jsonObj_i.getString("content")));
                        detailComment.setHead(jsonObj_i.isNull("head")?"":jsonObj_i.getString("head"));
                        // A missing or null "user_lv_title" is skipped, since isNull() covers
                        // both cases.
                        if(!jsonObj_i.isNull("user_lv_title")){
                        	JSONObject userLvTitle = jsonObj_i.getJSONObject("user_lv_title");
                        	detailComment.setExpLvId(userLvTitle.isNull("exp_lv_id")?0:userLvTitle.getInt("exp_lv_id"));
                        }
                        if(!jsonObj_i.isNull("user_title")){
                        	JSONObject userTitle = jsonObj_i.getJSONObject("user_title");
                        	detailComment.setUserTitle(userTitle.isNull("cur_title")?"":userTitle.getString("cur_title"));
                        }
                        detailComment.setFloorId(jsonObj_i.isNull("floor_id")?0:jsonObj_i.getInt("floor_id"));
                        
                        // The target fields identify the other user in the message. Missing or
                        // null values become 0 or an empty string.
                        detailComment.setTargetUserId(jsonObj_i.isNull("target_userid")?0:jsonObj_i.getInt("target_userid"));
                        detailComment.setTargetUsername(jsonObj_i.isNull("target_username")?"":jsonObj_i.getString("target_username"));
                        detailComment.setUserType(jsonObj_i.isNull("user_type")?0:jsonObj_i.getInt("user_type"));
                        // user_auth_url is always set here, and both missing and null become an
                        // empty string.
                        detailComment.setUserAuthUrl(jsonObj_i.isNull("user_auth_url")?"":jsonObj_i.getString("user_auth_url"));
                        detailComments.add(detailComment);
                    }
                }
                Result ret = new Result();
                ret.setRequest(result.getRequest());
                ret.setResult(detailComments);
                // The new result keeps the incoming result's request, carries the parsed list,
                // and is marked with 0.
                ret.setStatus(0);
                return ret;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	// Reached on a missing data key or a parse failure.
    	return null;
    }
    
}
