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

/**
 * A configurable API call. Set the url, params and signing, then call execute(). The "data"
 * element of the JSON response is deserialized with Gson into responseClass, or into responseType
 * if no class is set.
 */
public class ApiRequest {
	private Context context;
	protected Gson gson;
	private int cacheSeconds;
	private OnSuccessListener successListener;
	private Class responseClass;
	private String url;
	private Map<String, Object> params;

	private int uiId;
	private String uiName;

	private boolean signed;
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

	public ApiRequest(Context paramContext) {
		uiName = "default";
		context = paramContext;
		gson = new Gson();
	}

	public ApiRequest(Context paramContext, Class paramClass,
			OnSuccessListener paramOnSuccessListener) {
		this(paramContext, paramClass, paramOnSuccessListener, false);
	}

	public ApiRequest(Context paramContext, Class paramClass,
			OnSuccessListener paramOnSuccessListener, boolean paramBoolean) {
		this(paramContext);
		successListener = paramOnSuccessListener;
		responseClass = paramClass;
		showLoading = paramBoolean;
	}

	public ApiRequest(Context context, Class paramClass,
			OnSuccessListener paramOnSuccessListener, int toast, boolean show) {
		this(context);
		successListener = paramOnSuccessListener;
		responseClass = paramClass;
		showLoading = show;
		toastLevel = toast;
	}

	public ApiRequest(Context context, Class paramClass, int toastLevel,
			OnSuccessListener successListener) {
		this(context, paramClass, successListener, toastLevel, false);
	}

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

	public void setCacheSeconds(int paramInt) {
		cacheSeconds = paramInt;
	}

	public void setUrl(String paramString) {
		url = paramString;
	}

	public void addParam(String paramString, Object paramObject) {
		if (params == null)
			this.params = new HashMap<String, Object>();
		this.params.put(paramString, paramObject);
	}

	public void setUiId(int uiId) {
		this.uiId = uiId;
	}

	public void setUiName(String paramString) {
		this.uiName = paramString;
	}

	public void setShowLoading(boolean paramBoolean) {
		showLoading = paramBoolean;
	}

	public void initLoading(Context context) {
		if (loadingDialog == null)
			loadingDialog = new LoadingDialog(context, true);
	}

	protected void showLoading() {
		if (loadingDialog != null)
			loadingDialog.show();
	}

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

	public void setSigned(boolean paramBoolean) {
		this.signed = paramBoolean;
	}

	public void setSignedWithKey(boolean paramBoolean, String paramString) {
		this.signed = paramBoolean;
		this.signKey = paramString;
	}

	public void setCacheable(boolean b) {
		this.cacheable = b;
	}

	/**
	 * An empty url never sends a request. It reports "url is Empty" through handleError. Any
	 * exception thrown while building or dispatching is printed and swallowed, so no callback runs
	 * for it.
	 */
	public void execute() {
		try {
			if (TextUtils.isEmpty(this.url)) {
				Result result = new Result();
				result.setMessage("url is Empty");
				handleError(result);
			} else if (needLogin && !AppUtils.getAppContext(this.context).isUserLoggedInFlag()) {
				handleError(new Result());
			} else {
				LoadingDialog2 localLoadingDialog2 = new LoadingDialog2(
						this.context, true);
				localLoadingDialog2.setCacheable(cacheable);
				localLoadingDialog2.setUrl(url);
				// ui_id and ui are added to the request before the user params, so a user param
				// with the same key is added after them.
				localLoadingDialog2.putParam("ui_id", Integer.valueOf(uiId));
				localLoadingDialog2.putParam("ui", uiName);

				if (params == null)
					params = new HashMap<String, Object>();
				for (Map.Entry<String, Object> localMap : params.entrySet()) {
					localLoadingDialog2.putParam(localMap.getKey(), localMap.getValue());
				}

				// The sign is computed over params plus ui_id and ui. Those two keys are written
				// into params itself, so they stay there for later execute() calls.
				if (this.signed) {
					this.params.put("ui_id", Integer.valueOf(uiId));
					this.params.put("ui", uiName);
					localLoadingDialog2.putParam("sign",
							QuickAsy.getSign(this.params, this.signKey));
				}

				ApiRequestCallback localApiRequestCallback = new ApiRequestCallback(
						this);
				RequestManager.getInstance(this.context).getClient()
						.dispatch(localLoadingDialog2, localApiRequestCallback);
				// The dialog is shown after dispatch. It is dismissed in onFinish.
				if (showLoading) {
					if (loadingDialog == null)
						loadingDialog = new LoadingDialog(context, true);
					loadingDialog.show();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void handleError(Result paramResult) {
		if ((!TextUtils.isEmpty(paramResult.getMessage())) && toastLevel == 0)
			Toast.makeText(this.context, paramResult.getMessage(), Toast.LENGTH_SHORT).show();
		if (this.errorListener != null)
			this.errorListener.onError(paramResult);
	}

	protected void deliverSuccess(Object paramObject) {
		if (this.successListener != null)
			this.successListener.onSuccess(paramObject);
	}

	/**
	 * Returns null for an empty body or any exception, including a missing "data" key, because
	 * toString on a null element throws. When neither responseClass nor responseType is set, the
	 * result holds the raw body string.
	 */
	protected Result parseResponse(String paramString, Result paramResult) {
		Object localObject1 = paramString;
		Result localObject2 = null;
		if (!TextUtils.isEmpty(paramString))
			try {
				JsonElement localJsonElement = new JsonParser().parse(
						paramString).getAsJsonObject().get("data");

				if (this.rawListener != null)
					this.rawListener.onRawResponse(localJsonElement.toString());
				// The cache is written only when cacheSeconds is positive, and it receives the
				// "data" element, not the whole body.
				if (this.cacheSeconds > 0)
					DataCache.saveCache(
							AppUtils.getAppContext(this.context).getApiClient(),
							this.cacheSeconds, localJsonElement.toString());

				if (this.responseClass != null)
					localObject1 = this.gson.fromJson(localJsonElement,
							this.responseClass);
				else if (this.responseType != null)
					localObject1 = this.gson.fromJson(localJsonElement,
							this.responseType);

				Result localResult1 = new Result();
				localResult1.setResult(localObject1);
				localResult1.setStatus(0);
				localObject2 = localResult1;
			} catch (Exception localException) {
			}
		return localObject2;
	}

	protected void handleFailure(Result paramResult) {
		if ((!TextUtils.isEmpty(paramResult.getMessage())) && toastLevel == 0)
			Toast.makeText(this.context, paramResult.getMessage(), Toast.LENGTH_SHORT).show();
		if (this.errorListener != null)
			this.errorListener.onError(paramResult);
	}

	public void setErrorListener(OnErrorListener paramOnErrorListener) {
		this.errorListener = paramOnErrorListener;
	}

	public void setFinishListener(OnFinishListener paramOnFinishListener) {
		this.finishListener = paramOnFinishListener;
	}

	public void setRawListener(OnRawResponseListener paramOnRawResponseListener) {
		this.rawListener = paramOnRawResponseListener;
	}

	public abstract interface OnErrorListener {
		public abstract void onError(Result paramResult);
	}

	public abstract interface OnFinishListener {
		public abstract void onFinish();
	}

	public abstract interface OnRawResponseListener {
		public abstract void onRawResponse(String paramString);
	}

	public abstract interface OnSuccessListener {
		public abstract void onSuccess(Object paramObject);
	}
}
