/*
 * Builds one API call from a URL, a parameter map and a few flags, sends it through the shared
 * dispatcher from RequestManager, and turns the reply into listener calls. The caller configures
 * the instance with the setters and listener setters, then calls execute. ApiRequestCallback
 * routes the framework's callbacks back into parseResponse, deliverSuccess, handleError,
 * handleFailure and onFinish. parseResponse reads the "data" member of the JSON body, optionally
 * caches it, and maps it with Gson to the class or type given to the constructor. execute shows
 * the loading dialog and onFinish dismisses it.
 */
package cn.qualelor.cartoon.http;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.qualelor.cartoon.api.DataCache;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.QuickAsy;
import cn.qualelor.cartoon.widget.LoadingDialog;
import com.d.http.client.LoadingDialog2;
import com.d.a.a.core.Result;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ApiRequest {
	private Context context;
	protected Gson gson;
	/**
	 * Seconds for which the raw data is saved through DataCache; parseResponse saves only when
	 * this is above zero.
	 */
	private int cacheSeconds;
	private OnSuccessListener successListener;
	/**
	 * When both responseClass and responseType are set, parseResponse uses responseClass. With
	 * neither, the data passed on stays the whole body string.
	 */
	private Class responseClass;
	private String url;
	private Map<String, Object> params;

	/**
	 * Sent as "ui_id" on every dispatched request and 0 unless set; uiName is sent as "ui" and
	 * starts as "default".
	 */
	private int uiId;
	private String uiName;

	private boolean signed;
	/**
	 * Key handed to QuickAsy.getSign when signed is true; setSigned alone leaves it as
	 * initialised.
	 */
	private String signKey = "";

	private OnFinishListener finishListener;

	private OnRawResponseListener rawListener;

	private OnErrorListener errorListener;

	protected LoadingDialog loadingDialog;
	private boolean showLoading;
	// 0显示提示信息，其它值不显示提示
	private int toastLevel = 0;

	private Type responseType;

	private boolean cacheable;

	private boolean needLogin;

	public ApiRequest(Context context) {
		uiName = "default";
		this.context = context;
		gson = new Gson();
	}

	public ApiRequest(Context context, Class responseClass,
			OnSuccessListener successListener) {
		this(context, responseClass, successListener, false);
	}

	public ApiRequest(Context context, Class responseClass,
			OnSuccessListener successListener, boolean show) {
		this(context);
		this.successListener = successListener;
		this.responseClass = responseClass;
		showLoading = show;
	}

	public ApiRequest(Context context, Class responseClass,
			OnSuccessListener successListener, int toast, boolean show) {
		this(context);
		this.successListener = successListener;
		this.responseClass = responseClass;
		showLoading = show;
		toastLevel = toast;
	}

	public ApiRequest(Context context, Class responseClass, int toastLevel,
			OnSuccessListener successListener) {
		this(context, responseClass, successListener, toastLevel, false);
	}

	/**
	 * The Type constructors serve generic targets such as lists, which a Class cannot describe to
	 * Gson; they leave toastLevel at 0.
	 */
	public ApiRequest(Context context, Type type,
			OnSuccessListener successListener) {
		this(context, type, successListener, false);
	}

	public ApiRequest(Context context, Type type,
			OnSuccessListener successListener, boolean show) {
		this(context);
		responseType = type;
		this.successListener = successListener;
		showLoading = show;
	}

	public void setCacheSeconds(int seconds) {
		cacheSeconds = seconds;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * The map is created on first use, and a repeated key replaces its earlier value.
	 */
	public void addParam(String key, Object value) {
		if (params == null)
			this.params = new HashMap<String, Object>();
		this.params.put(key, value);
	}

	public void setUiId(int uiId) {
		this.uiId = uiId;
	}

	public void setUiName(String uiName) {
		this.uiName = uiName;
	}

	public void setShowLoading(boolean show) {
		showLoading = show;
	}

	/**
	 * Creates the dialog only once; showLoading() does nothing until this method or execute has
	 * created it.
	 */
	public void initLoading(Context context) {
		if (loadingDialog == null)
			loadingDialog = new LoadingDialog(context, true);
	}

	protected void showLoading() {
		if (loadingDialog != null)
			loadingDialog.show();
	}

	/**
	 * Called from ApiRequestCallback.onCacheFlag; it dismisses any dialog before telling the
	 * finish listener.
	 */
	protected void onFinish() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
		if (this.finishListener != null)
			this.finishListener.onFinish();
	}

	/** A request that needs a signed-in user is not sent without one: it reports to the error listener. */
	public void setNeedLogin(boolean needLogin) {
		this.needLogin = needLogin;
	}

	public void setSigned(boolean signed) {
		this.signed = signed;
	}

	public void setSignedWithKey(boolean signed, String signKey) {
		this.signed = signed;
		this.signKey = signKey;
	}

	public void setCacheable(boolean cacheable) {
		this.cacheable = cacheable;
	}

	public void execute() {
		try {
			// An empty or null URL never reaches the network: the error path gets a Result
			// carrying "url is Empty", which is toasted when toastLevel is 0.
			if (TextUtils.isEmpty(this.url)) {
				Result result = new Result();
				result.setMessage("url is Empty");
				handleError(result);
			} else if (needLogin && !AppUtils.getAppContext(this.context).isUserLoggedInFlag()) {
				handleError(new Result());
			} else {
				LoadingDialog2 request = new LoadingDialog2(
						this.context, true);
				request.setCacheable(cacheable);
				request.setUrl(url);
				request.putParam("ui_id", Integer.valueOf(uiId));
				request.putParam("ui", uiName);

				// params is still null if addParam was never called; creating it here lets the
				// loop run and gives the signing step a map to extend.
				if (params == null)
					params = new HashMap<String, Object>();
				for (Map.Entry<String, Object> entry : params.entrySet()) {
					request.putParam(entry.getKey(), entry.getValue());
				}

				// ui_id and ui are added into params itself, so the signature covers the same keys
				// that were sent: the caller's params plus these two. The sign value goes on the
				// request but not into params.
				if (this.signed) {
					this.params.put("ui_id", Integer.valueOf(uiId));
					this.params.put("ui", uiName);
					request.putParam("sign",
							QuickAsy.getSign(this.params, this.signKey));
				}

				ApiRequestCallback callback = new ApiRequestCallback(
						this);
				RequestManager.getInstance(this.context).getClient()
						.dispatch(request, callback);
				// The dialog is created and shown only after dispatch returns; onFinish dismisses
				// it.
				if (showLoading) {
					if (loadingDialog == null)
						loadingDialog = new LoadingDialog(context, true);
					loadingDialog.show();
				}
			}

		} catch (Exception e) {
			// Any exception while building or dispatching is only printed, and no listener,
			// including the finish listener, is called.
			e.printStackTrace();
		}
	}

	protected void handleError(Result result) {
		// A message is toasted only when it is non-empty and toastLevel is 0; the error listener,
		// if set, is called either way.
		if ((!TextUtils.isEmpty(result.getMessage())) && toastLevel == 0)
			Toast.makeText(this.context, result.getMessage(), Toast.LENGTH_SHORT).show();
		if (this.errorListener != null)
			this.errorListener.onError(result);
	}

	protected void deliverSuccess(Object result) {
		if (this.successListener != null)
			this.successListener.onSuccess(result);
	}

	/**
	 * Returns null for an empty body or on any exception, for example a body that is not a JSON
	 * object. Otherwise it returns a Result with status 0 that wraps the mapped data.
	 */
	protected Result parseResponse(String body, Result result) {
		Object data = body;
		Result parsed = null;
		if (!TextUtils.isEmpty(body))
			try {
				JsonElement dataElement = new JsonParser().parse(
						body).getAsJsonObject().get("data");

				// The raw listener and the cache both receive the "data" member as a string before
				// mapping, so they get it even if the Gson mapping then throws.
				if (this.rawListener != null)
					this.rawListener.onRawResponse(dataElement.toString());
				if (this.cacheSeconds > 0)
					DataCache.saveCache(
							AppUtils.getAppContext(this.context).getApiClient(),
							this.cacheSeconds, dataElement.toString());

				if (this.responseClass != null)
					data = this.gson.fromJson(dataElement,
							this.responseClass);
				else if (this.responseType != null)
					data = this.gson.fromJson(dataElement,
							this.responseType);

				Result success = new Result();
				success.setResult(data);
				success.setStatus(0);
				parsed = success;
			} catch (Exception e) {
			}
		return parsed;
	}

	/**
	 * Reached through ApiRequestCallback.onFailure; it applies the same toast and error-listener
	 * rule as handleError.
	 */
	protected void handleFailure(Result result) {
		if ((!TextUtils.isEmpty(result.getMessage())) && toastLevel == 0)
			Toast.makeText(this.context, result.getMessage(), Toast.LENGTH_SHORT).show();
		if (this.errorListener != null)
			this.errorListener.onError(result);
	}

	public void setErrorListener(OnErrorListener errorListener) {
		this.errorListener = errorListener;
	}

	public void setFinishListener(OnFinishListener finishListener) {
		this.finishListener = finishListener;
	}

	public void setRawListener(OnRawResponseListener rawListener) {
		this.rawListener = rawListener;
	}

	public abstract interface OnErrorListener {
		public abstract void onError(Result result);
	}

	public abstract interface OnFinishListener {
		public abstract void onFinish();
	}

	public abstract interface OnRawResponseListener {
		public abstract void onRawResponse(String response);
	}

	public abstract interface OnSuccessListener {
		public abstract void onSuccess(Object result);
	}
}
