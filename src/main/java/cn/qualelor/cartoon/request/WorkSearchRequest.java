/*
 * Searches works by text with a GET and turns each hit into a WorkDetail, with its work_pic pages
 * as WorkPic entries. The constructor stores start and userid and URL-encodes the text once, so
 * getRequestUrl only concatenates. onResult builds a map with start, end and the list and passes
 * it to BaseRequestTask's callback.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.WorkPic;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.model.WorkDetail;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkSearchRequest  extends BaseRequestTask{
	
	private WorkSearchCallback callback;
	
	public interface WorkSearchCallback{
		void onWorksLoaded(int start, int end, List<WorkDetail> list);
	}
	/**
	 * Sent as the page offset, echoed into the result map, and used as the fallback for end.
	 */
	private int start ;
	private int userId;
	private String content ;
	
	public WorkSearchRequest(Context context, int userid, int start ,String content
			) {
		super(context);
		this.start = start;
		this.userId = userid; 
		try{
			// Encoded once here, and getRequestUrl appends it as is, so it must not be encoded
			// again. A space becomes "+".
			this.content = URLEncoder.encode(content, "UTF-8");
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}
		
	}
	/**
	 * 作品详情列表
	 */
	@Override
	protected void onResult(Message msg) {
		super.onResult(msg);
		ApiResponse.ResponseParser rp = (ApiResponse.ResponseParser)msg.obj;
		JSONObject jo;
		try {
			jo = rp.getJson();
			
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("start", start);
			
			if(jo.has("data")){
				JSONObject datajo = jo.getJSONObject("data");
				// A missing end falls back to start rather than 0. For example, with start 20 and
				// no end, both keys hold 20.
				map.put("end", datajo.isNull("end")?start:datajo.getInt("end"));
				if(datajo.has("data")){
					
					JSONArray authors = datajo.getJSONArray("data");
					List<WorkDetail>menus= new ArrayList<WorkDetail>();
					
					for(int j=0,len=authors.length();j<len;j++){
						JSONObject joo = authors.getJSONObject(j);
						WorkDetail detail = new WorkDetail();
						// Missing numeric fields become 0 and missing text fields become "", so
						// the list never holds nulls from absent keys. The fields are kept in the
						// WorkDetail slots that SquareNewestAdapter reads them from.
						detail.setWorkId(joo.isNull("id")?0:joo.getInt("id"));
						detail.setViewCount(joo.isNull("userid")?0:joo.getInt("userid"));
						detail.setTitle(joo.isNull("author")?"":joo.getString("author"));
						detail.setAuthor(joo.isNull("praise")?"":joo.getString("praise"));
						detail.setStatus(joo.isNull("status")?0:joo.getInt("status"));
						detail.setCoverUrl(joo.isNull("content")?"":joo.getString("content"));
						detail.setBannerUrl(joo.isNull("time")?"":joo.getString("time"));
						detail.setShareUrl(joo.isNull("thumb")?"":joo.getString("thumb"));
						detail.setUpdateTime(joo.isNull("head")?"":joo.getString("head"));
						detail.setLikeCount(joo.isNull("praised")?0:joo.getInt("praised"));
						detail.setScore(joo.isNull("src_server_id")?0:joo.getInt("src_server_id"));
						detail.setSortOrder(joo.isNull("share_count")?0:joo.getInt("share_count"));
						detail.setPrice(joo.isNull("comment_num")?0:joo.getInt("comment_num"));
				         // has is true even for an explicit JSON null, and getJSONArray rejects
				         // that with JSONException. A work without work_pic never gets setPics
				         // called.
				         if(joo.has("work_pic")){
				        	 
				        	 JSONArray piclist = joo.getJSONArray("work_pic");
				        	 ArrayList<WorkPic> pics= new ArrayList<WorkPic>();
				        	 
				        	 // Each page uses the same 0 and "" fallbacks as the work fields.
				        	 for(int i=0,ii=piclist.length();i<ii;i++){
				        		 JSONObject json = piclist.getJSONObject(i);
				        		 WorkPic wp = new WorkPic();
				        		 wp.setId(json.isNull("id")?0:json.getInt("id"));
							     wp.setPage(json.isNull("page")?0:json.getInt("page"));
							     wp.setThumb(json.isNull("thumb")?"":json.getString("thumb"));
							     wp.setWork_id(json.isNull("work_id")?0:json.getInt("work_id"));
							     wp.setSrc_server_id(json.isNull("src_server_id")?0:json.getInt("src_server_id"));
					        	 pics.add(wp);
					             }
					         detail.setPics(pics);
				         }
					    menus.add(detail);
					}
					map.put("list", menus);
				}
				// Reached only when the reply has a data object. Without an inner data array the
				// map holds start and end but no list.
				if(super.callback!=null)super.callback.onSuccess(map,params,files);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	

	@Override
	protected String getRequestUrl() throws ApiException {
		
		// The suffix begins with &, so searchPlazaListUrl must already carry a query string. For
		// example, userid 7, text "ab" and start 20 add
		// "&ui=0&ui_id=0&userid=7&content=ab&start=20".
		String url  = UrlConfig.searchPlazaListUrl + "&ui=0&ui_id=0&userid="+userId+"&content="+content+"&start="+start;
		
		return super.fetchGet(url);
	}




	@Override
	protected String handleResponse(String url, Message msg) throws ApiException {
		return super.handleResponse(url, msg);
	}

}
