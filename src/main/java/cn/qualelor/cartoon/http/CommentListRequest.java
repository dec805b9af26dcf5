/*
 * Sends a comment-list request through a VolleyDispatcher and turns the JSON reply into a list of
 * Comment objects. The constructor stores its arguments and calls execute() straight away.
 * execute() copies the URL and every parameter into a LoadingDialog2 and dispatches it with a
 * CommentRequestCallback bound to this instance. That callback passes the raw body to
 * parseResponse, which writes the paging values into fields of this object and returns a Result
 * holding the comments. The callback reads those fields back when it forwards the list to the
 * CommentCallback, so they reflect whichever parse ran last.
 */
package cn.qualelor.cartoon.http;

import android.content.Context;

import cn.qualelor.cartoon.bean.CommentPic;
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

public class CommentListRequest {

	private VolleyDispatcher client;
	private String url;
	private Map<String, Object> params;
    private Type responseType;
	private boolean withCache;
    private Context context;
    private int mode = 0;
    /**
     * Package-private so CommentRequestCallback can read them. parseResponse overwrites start, end
     * and commentCount on each successful parse, and onResult passes them to
     * CommentCallback.onData along with total.
     */
    int start, end ,total;
    int commentCount = 0;

    CommentCallback callback;
    /**
     * onData receives the parsed comment list with the paging numbers. onResult receives the
     * dispatcher's Result. onError receives the RequestData, and CommentRequestCallback calls it
     * from its cache-flag hook.
     */
    public static interface CommentCallback {
    	void onData(Object results,int start, int end,int total,int commentCount);
    	void onResult(Result result);
    	void onError(RequestData result);
    }
    
    public void setMode(int mode) {
		this.mode = mode;
	}
    /**
     * Building the object already dispatches the request, so the callback must be ready before
     * construction. Each later call to execute() dispatches another separate request with the same
     * URL and parameters.
     */
    public CommentListRequest(VolleyDispatcher client,Context context,
            String url, Map<String, Object> params,
            Type responseType ,boolean withCache, CommentCallback callback) {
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
     * params must be non-null because its entries are iterated. Each call creates a fresh
     * LoadingDialog2 and a fresh callback, so no request state is shared between calls.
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
        
        // The callback keeps this instance so it can call parseResponse and later read the paging
        // fields that the parse filled in.
        CommentRequestCallback cb = new CommentRequestCallback(this);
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
     * Returns null when the body has no top-level data key or when any JSONException is raised,
     * for example when data is not an object or a value meets getInt with a non-number. A failure
     * partway through can leave end, start or commentCount updated from this body while the rest
     * keep older values.
     */
    public Result parseResponse(String data , Result result){
    	try {
			JSONObject jsonObj = new JSONObject(data);
			if(jsonObj.has("data")) {
				JSONObject jsonObjdata =  jsonObj.getJSONObject("data");
                // isNull() is true for both missing and null keys, so getInt only runs on a
                // present value and absent paging numbers become 0.
                end = jsonObjdata.isNull("end") ? 0 : jsonObjdata.getInt("end");
                start = jsonObjdata.isNull("start") ? 0 : jsonObjdata.getInt("start");
                commentCount = jsonObjdata.isNull("comment_num") ? 0 : jsonObjdata.getInt("comment_num");
                // praised is read once per page and set as the user level on every comment in that
                // page.
                int praiseLevel = jsonObjdata.isNull("praised")?0:jsonObjdata.getInt("praised");
                List<Comment> detailComments = new ArrayList<Comment>();
                // A data object without an inner data array still returns a Result, holding an
                // empty list.
                if(jsonObjdata.has("data")){
                    JSONArray jsonChapters = jsonObjdata.getJSONArray("data");
                    for(int i = 0; i<jsonChapters.length();i++) {
                    	JSONObject jsonObj_i = jsonChapters.getJSONObject(i);
                    	Comment detailComment = new Comment();
                        detailComment.setUserLevel(praiseLevel);
                    	int commentid = jsonObj_i.isNull("id")?0:jsonObj_i.getInt("id");
                    	// Entries whose id is missing, null, zero or negative are dropped. The
                    	// list can therefore be shorter than the array: ids 5, 0 and 7 produce two
                    	// comments.
                    	if(commentid<1){
                    		continue;
                    	}
                        detailComment.setCommentId(commentid);
                        detailComment.setUserId(jsonObj_i.isNull("userid")?0:jsonObj_i.getInt("userid"));
                        detailComment.setFloorId(jsonObj_i.isNull("floor_id")?0:jsonObj_i.getInt("floor_id"));
                        detailComment.setUserType(jsonObj_i.isNull("user_type")?0:jsonObj_i.getInt("user_type"));
                        // user_auth_url is set only when the key exists. A present null becomes an
                        // empty string, and an absent key leaves the Comment's own value.
                        if(jsonObj_i.has("user_auth_url")){
                            detailComment.setUserAuthUrl(jsonObj_i.isNull("user_auth_url")?"":jsonObj_i.getString("user_auth_url"));
                        }
                        detailComment.setUsername(jsonObj_i.isNull("username")?"":jsonObj_i.getString("username"));
                        detailComment.setCreatedAt(jsonObj_i.isNull("creat_at")?0:jsonObj_i.getLong("creat_at"));
                        detailComment.setContent(StringUtils.formatText(jsonObj_i.isNull("content")?"":jsonObj_i.getString("content")));
                        detailComment.setReplyCount(jsonObj_i.isNull("reply_count")?0:jsonObj_i.getInt("reply_count"));
                        detailComment.setHead(jsonObj_i.isNull("head")?"":jsonObj_i.getString("head"));
                        // vip fills ExpLvId first, and a non-null user_lv_title then overwrites
                        // it. For example, vip 2 with exp_lv_id 4 leaves 4, and a title object
                        // without exp_lv_id sets 0.
                        detailComment.setExpLvId(jsonObj_i.isNull("vip")?0:jsonObj_i.getInt("vip"));
                        detailComment.setBookId(jsonObj_i.isNull("bookid")?0:jsonObj_i.getInt("bookid"));
                        detailComment.setMesId(jsonObj_i.isNull("mes_id")?0:jsonObj_i.getInt("mes_id"));
                        detailComment.setIsReplyDel(jsonObj_i.isNull("is_reply_del")?0:jsonObj_i.getInt("is_reply_del"));
                        detailComment.setReply(jsonObj_i.isNull("reply")?0:jsonObj_i.getInt("reply"));
                        detailComment.setSupport(jsonObj_i.isNull("support")?0:jsonObj_i.getInt("support"));
                        detailComment.setPraise(jsonObj_i.isNull("is_praise")?0:jsonObj_i.getInt("is_praise"));
                        detailComment.setTopIndex(jsonObj_i.isNull("top_index")?0:jsonObj_i.getInt("top_index"));
                        if(!jsonObj_i.isNull("user_lv_title")){
                        	JSONObject userLvTitle = jsonObj_i.getJSONObject("user_lv_title");
                        	detailComment.setExpLvId(userLvTitle.isNull("exp_lv_id")?0:userLvTitle.getInt("exp_lv_id"));
                        }

                        // Each picture field is copied only when its key is present, so absent
                        // keys keep the CommentPic's initial values. The pictures list is attached
                        // only when comment_pic exists.
                        if(jsonObj_i.has("comment_pic")){
                            List<CommentPic> pictures = new ArrayList<CommentPic>();
                            JSONArray pics = jsonObj_i.getJSONArray("comment_pic");
                            for(int j = 0; j < pics.length(); j++){
                                CommentPic pic = new CommentPic();
                                JSONObject picItem = (JSONObject)pics.get(j);
                                if(picItem.has("id")){
                                    pic.setId(picItem.getInt("id"));
                                }
                                if(picItem.has("h")){
                                    pic.setH(picItem.getInt("h"));
                                }
                                if(picItem.has("w")){
                                    pic.setW(picItem.getInt("w"));
                                }
                                if(picItem.has("work_id")){
                                    pic.setWork_id(picItem.getInt("work_id"));
                                }
                                if(picItem.has("danmu_count")){
                                    pic.setDanmu_count(picItem.getInt("danmu_count"));
                                }
                                if(picItem.has("page")){
                                    pic.setPage(picItem.getInt("page"));
                                }
                                if(picItem.has("porn_detect")){
                                    pic.setPorn_detect(picItem.getInt("porn_detect"));
                                }
                                if(picItem.has("size")){
                                    pic.setSize(picItem.getInt("size"));
                                }
                                if(picItem.has("src_server_id")){
                                    pic.setSrc_server_id(picItem.getInt("src_server_id"));
                                }
                                if(picItem.has("thumb")){
                                    pic.setThumb(picItem.getString("thumb"));
                                }
                                pictures.add(pic);
                            }
                            detailComment.setPictures(pictures);
                        }
                        if(!jsonObj_i.isNull("user_title")){
                        	JSONObject userTitle = jsonObj_i.getJSONObject("user_title");
                            detailComment.setUserTitle(userTitle.isNull("cur_title")?"":userTitle.getString("cur_title"));
                        }
                        
                      //parseReplyData; 
                        JSONObject replyData =  jsonObj_i.isNull("reply_data")?null:jsonObj_i.getJSONObject("reply_data");
                        // When reply_data is present and non-null, it fills the Reply-prefixed
                        // fields of the same Comment. Otherwise those fields keep their initial
                        // values.
                        if(replyData != null) {
                            detailComment.setReplyId(replyData.isNull("id")?0:replyData.getInt("id"));
                            detailComment.setReplyUserId(replyData.isNull("userid") ? 0 : replyData.getInt("userid"));
                            detailComment.setReplyFloorId(replyData.isNull("floor_id")?0:replyData.getInt("floor_id"));
                            detailComment.setReplyUserType(replyData.isNull("user_type")?0:replyData.getInt("user_type"));
                            detailComment.setReplyUsername(replyData.isNull("username")?"":replyData.getString("username"));
                            detailComment.setReplyCreatedAt(replyData.isNull("creat_at")?0:replyData.getLong("creat_at"));
                            detailComment.setReplyContent(StringUtils.formatText(replyData.isNull("content")?"":replyData.getString("content")));
                            detailComment.setReplyReplyCount(replyData.isNull("reply_count")?0:replyData.getInt("reply_count"));
                            detailComment.setReplyHead(replyData.isNull("head")?"":replyData.getString("head"));
                            detailComment.setReplyVip(replyData.isNull("vip")?0:replyData.getInt("vip"));
                            detailComment.setReplyBookId(replyData.isNull("bookid")?0:replyData.getInt("bookid"));
                        }
                        detailComments.add(detailComment);
                    }
                }
                Result ret = new Result();
                // The returned result keeps result.getRequest(), holds the filtered list, and carries 0;
                // result must be non-null.
                ret.setRequest(result.getRequest());
                ret.setResult(detailComments);
                ret.setStatus(0);
                return ret;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	// Reached when the top-level data key is absent or parsing threw, so the caller gets null
    	// instead of a Result.
    	return null;
    }
    
}
