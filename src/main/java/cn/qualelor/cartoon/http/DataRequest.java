/*
 * Runs one HTTP call: request() checks connectivity, builds a LoadingDialog2 from the URL and
 * parameters, and dispatches it through the VolleyDispatcher with a JsonResponseHandler bound to
 * this object. That handler stores the raw body in response, picks a parse method by parseMode and
 * forwards events to the ResultListener. The parse methods write start, end and type into fields
 * that the handler later passes to onData, so both classes share this state.
 */
package cn.qualelor.cartoon.http;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.api.DataCache;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.JsonBaseBean;

import com.d.http.client.LoadingDialog2;
import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;
import com.d.a.a.volley.VolleyDispatcher;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

public class DataRequest {
	/**
	 * Any nonzero parseMode, including both of these constants, sends the body to parseBaseResult;
	 * only the default 0 unwraps a "data" field first.
	 */
	public static final int MODE_DEFAULT = 1;
	public static final int MODE_FORCE = 2;
	
	int parseMode = 0;
	private int method = 1;
	/**
	 * When nonzero, each parsed response body is also handed to reportError with this code.
	 */
	int errorCode = 0;
	/**
	 * 当前业务请求,type 类型,start起始条目,end结束条目, response 字符串，
	 */
	int start,end,type;
	/**
	 * Raw body of the latest response, written by the handler and passed on to onData.
	 */
	String response;
	private VolleyDispatcher client;
	private Context context;
	private String url;
	private Map<String, Object> params;
	private Type beanType;
	private boolean signed;
	ResultListener callback;
	
	public interface ResultListener{
		/**
		 * 业务请求类型数据回调
		 * @param response 响应字符串
		 * @param start 起始条目
		 * @param end 结束条目
		 * @param type 类型
		 */
		void onData(Object t, String response,int start, int end, int type);
		/**
		 * 返回结果
		 */
		void onSuccess(Result result);

		void onCancel(RequestData status);
	}
	

	public DataRequest(VolleyDispatcher client, Context context, String url, int method,
			Map<String, Object> params, Type beanType, boolean signed,
			ResultListener callback) {
		this.client = client;
		this.context = context;
		this.url = url;
		this.method = method;
		this.params = params;
		this.beanType = beanType;
		this.signed = signed;
		this.callback = callback;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setParseMode(int parseMode) {
		this.parseMode = parseMode;
	}
	
	/**
	 * 异步方式请求数据
	 */
	public void load() {
		request(false);
	}
	
	/**
	 * 异步方式请求数据
	 */
	public void request(boolean userPressCancel) {
		// 判断有无网络
		if(!AppContext.getInstance().isNetworkConnected()){
			// Offline calls never reach the network, and only a user-triggered retry shows the
			// toast, so load() gives up silently.
			if(userPressCancel){
				AppUtils.showToast(context, "网络连接失败，请检查网络设置", 2000);
			}
			return;
			
		}
		
		
		try{
			LoadingDialog2 request = new LoadingDialog2(context,true);
			// Method 2 sends the parameters as multipart; any other value skips this setting.
			if(method == 2){
				request.setMultipart(true);
			}
			if(signed){
				request.reset();
			}
			request.setUrl(url);
			// params must be non-null; otherwise the exception is swallowed by the catch below and
			// nothing is dispatched.
			for(Map.Entry<String, Object> entry : params.entrySet()){
				request.putParam(entry.getKey(), entry.getValue());
			}
			JsonResponseHandler callback = new JsonResponseHandler(this);
			client.dispatch(request, callback);
		}catch(Exception e){
			return;
		}

	}
	
	/**
	 * 重新加载
	 */
	public void reload(){
		if(client != null){
			load();
		}
	}
	
	/**
	 * 重新加载
	 */
	public void reloadIfAttached(boolean userPressCancel){
		if(client != null){
        	request(userPressCancel);
        }
	}
	
	public void cancel(){
		if(client != null) client.stop();
	}
	
	
	/**
	 * 解析JsonBaseBean形式的字符串返回result
	 */
	public Result parseJsonResult(String response, Result result){
		// beanType must deserialize to a JsonBaseBean; the start, end and type kept here are what
		// the handler later passes to onData.
		JsonBaseBean bean = new Gson().fromJson(response, beanType);
		Object respResult = bean.getData();
		start = bean.getStart();
		end = bean.getEnd();
		type = bean.getType();
		
		// The new Result keeps the original request, carries only the bean's data and reports
		// status 0.
		Result newResult = new Result();
		newResult.setRequest(result.getRequest());
		newResult.setResult(respResult);
		newResult.setStatus(0);
		return newResult;
	}
	
	/**
	 * 解析BaseBean形式的字符串返回result
	 */
	public Result parseBaseResult(String response, Result result){
		BaseBean bean = new Gson().fromJson(response, beanType);
		Object respResult = bean.getData();
		
		Result newResult = new Result();
		newResult.setRequest(result.getRequest());
		newResult.setResult(respResult);
		newResult.setStatus(0);
		return newResult;
	}
	
	protected void reportError(int errorCode,String text){
		DataCache.saveCache(AppContext.getInstance().getApiClient(), errorCode, text);
	}

}
