/*
 * Runs an API request on a MessageWorker and reports the outcome. The caller sets the url, params,
 * files, mode and a RequestCallback, then starts the task. In the background step the string from
 * getRequestUrl goes to handleResponse, which parses it as an ApiResponse and marks the message as
 * a result, a start or an error. When the worker dispatches the message, the loading dialog is
 * hidden and callback.onFinish runs. onStart and onException then show the problem when
 * showErrorToast is set and pass it to the callback with the params and files.
 */
package cn.qualelor.cartoon.common;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.api.DataCache;
import cn.qualelor.cartoon.model.ApiError;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.request.ApiClient;
import cn.qualelor.cartoon.request.HttpRequest;
import cn.qualelor.cartoon.widget.LoadingDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求任务基类
 */
public abstract class BaseRequestTask extends MessageWorker {
    // 网络请求模式
    public static int MODE_GET = 0, MODE_UPLOAD = 1;
    /**
     * Chooses the branch in requestByMode; any value other than MODE_GET takes the upload path.
     */
    protected int requestMode = MODE_GET;

    // 上下文，返回结果回调
    protected Context context;
    /**
     * May be null; every callback call below is guarded, so a task without one still runs.
     */
    protected RequestCallback callback;

    // 接口地址，接口参数
    protected String url;
    /**
     * Null until setParams or putParam is called; the callbacks receive the map held here, not a
     * copy.
     */
    protected Map<String, Object> params;
    protected Map<String, File> files;

    // 接口请求类
    protected HttpRequest apiClient;
    // 是否显示错误提示
    protected boolean showErrorToast = true;

    // 接口上传参数
    protected int uiId = 0;
    protected String uiName = "default";
    /**
     * -1 means no user, and putCommonParams then leaves userid out of the request.
     */
    protected int userId = -1;
    public int getUserId() {
        return userId;
    }

    // loading加载框
    protected LoadingDialog loadingDialog;

    /**
     * onFinish is called from hideLoading at the start of dispatchMessage, ahead of whatever
     * super.dispatchMessage triggers for the same message.
     */
    public interface RequestCallback {
        public void onError(ApiError error, Map<String, Object> params, Map<String, File> files);
        public void onException(ApiException exception, Map<String, Object> params, Map<String, File> files);
        public void onSuccess(Object result, Map<String, Object> params, Map<String, File> files);
        public void onFinish();
    }

    public BaseRequestTask(Context context) {
        initContext(context, false);
    }

    public BaseRequestTask(Context context, boolean enableLoading) {
        initContext(context, enableLoading);
    }

    /**
     * With enableLoading the dialog is created and shown during construction, before the task is
     * started.
     */
    protected void initContext(Context context, boolean enableLoading) {
        this.context = context;
        if (enableLoading) showLoadingDialog(context);
    }

    /** Whether a loading dialog shows while the task runs; like enableLoading at construction. */
    public void setShowLoading(boolean show) {
        // Only true has an effect; false leaves any dialog already created in place.
        if (show) showLoadingDialog(context);
    }

    // 生成loading对话框
    public void showLoadingDialog(Context context) {
        // The null check keeps one dialog per task, so repeated calls don't stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, true);
            loadingDialog.show();
        }
    }

    public void setRequestMode(boolean uploadImg) {
        if (uploadImg) {
            this.requestMode = MODE_UPLOAD;
        } else {
            this.requestMode = MODE_GET;
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCallback(RequestCallback callback) {
        this.callback = callback;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public void putParam(String key, Object value) {
        // Creates a HashMap on the first put; putting the same key again overwrites the earlier
        // value.
        if (params == null) {
            params = new HashMap<String, Object>();
        }
        params.put(key, value);
    }

    public void setFiles(Map<String, File> files) {
        this.files = files;
    }

    public void putFile(String key, File f) {
        if (files == null) {
            files = new HashMap<String, File>();
        }
        files.put(key, f);
    }

    public void setShowErrorToast(boolean showToast) {
        this.showErrorToast = showToast;
    }

    // 配置相关信息，这个具体接口无关，只是用来上传对应的ui数据的
    public void setUiId(int uiId) {
        this.uiId = uiId;
    }
    public void setUserId(int userId) {this.userId = userId;}

    public void setUiName(String uiName) {
        this.uiName = uiName;
    }

    @Override
    public void start2() {
        super.start2();
        // Shows the dialog again once the worker has started; does nothing when loading was never
        // enabled.
        showLoading();
    }
    protected void showLoading() {
        if(loadingDialog != null) {
            loadingDialog.show();
        }
    }

    // 关闭loading框
    protected void hideLoading() {
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // onFinish is tied to hiding the dialog, so it fires for each dispatched message even when
        // no dialog exists.
        if(callback != null) {
            callback.onFinish();
        }
    }

    @Override
    protected void dispatchMessage(Message msg) {
        // The dialog is dismissed before any toast or callback that the message handling produces.
        hideLoading();
        super.dispatchMessage(msg);
    }

    @Override
    protected void onStart(Message msg) {
        // Expects msg.obj to hold an ApiError; any other type there throws ClassCastException.
        ApiError error = (ApiError) msg.obj;
        if(showErrorToast) {
            showApiError(error);
        }
        notifyError(error);
    }

    @Override
    protected void onResult(Message msg) {
    }

    @Override
    protected void onException(Message msg) {
        // Follows the same pattern as onStart, but msg.obj must be an ApiException and the
        // exception shows its own error.
        ApiException exception = (ApiException) msg.obj;
        if(showErrorToast) {
            showApiException(exception);
        }
        notifyException(exception);
    }

    @Override
    protected void onError(Message msg) {
        super.onError(msg);
        // Reads an errorMsg string from the message's Bundle and toasts it when it is non-empty,
        // whatever showErrorToast is set to.
        if(msg != null && msg.getData() != null && !TextUtils.isEmpty(msg.getData().getString("errorMsg"))) {
            AppUtils.showToast(context, msg.getData().getString("errorMsg"));
        }
    }

    /**
     * 真正的请求
     */
    @Override
    protected void doInBackground(Message msg) throws ApiException {
        super.doInBackground(msg);
        // The string from getRequestUrl is treated as the response body. It is null in this class,
        // so handleResponse only logs and marks nothing.
        handleResponse(getRequestUrl(), msg);

    }

    protected String getRequestUrl() throws ApiException {
        return null;
    }

    /**
     * Example: uiId 3, uiName default and userId -1 give ui_id=3 and ui=default with no userid
     * entry.
     */
    protected void putCommonParams() {
        putParam("ui_id", uiId);
        putParam("ui", uiName);
        if(userId !=-1){
            putParam("userid", userId);
        }

    }

    // 判断是上传图片还是普通信息
    protected String requestByMode() throws ApiException {
        // Common params go in first, which also makes params non-null before buildUrl reads it.
        putCommonParams();
        if(requestMode == MODE_GET) {
            return requestGet();
        } else {
            return requestUpload();
        }
    }

    protected String handleResponse(String resultString, Message msg) throws ApiException {
        // Logs the raw body at error level; String.valueOf turns null into the text null instead
        // of throwing.
        Log.e(BaseRequestTask.class.getSimpleName(), String.valueOf(resultString));
        if(resultString != null) {
            return handleApiResponse(resultString, msg);
        }
        return null;
    }

    protected void cacheResponse(int cache_type, String resultString) {
        DataCache.saveCache(getAppContext().getApiClient(), cache_type, resultString);
    }

    protected String handleUploadResult(String resultString, Message msg) throws ApiException {
        if(resultString == null) {
            setStart(msg, "上传失败");
        }
        setResult(msg, resultString);
        return resultString;
    }

    /**
     * Returns error.getMsg() on every path, success included.
     */
    protected String handleApiResponse(String resultString, Message msg) throws ApiException {
        if(resultString == null) {
            setStart(msg, "上传失败");
        }
        //1、解析 code
        ApiResponse.ResponseParser resParser = ApiResponse.parseResponse(resultString);
        ApiResponse res = resParser.getResponse();
        ApiError error = res.toResult();
        // Success stores the parser itself as the result. Code 83 goes to setError with the
        // message. Any other failure marks the message with the ApiError and resets the parser.
        if(res.isSuccess()) {
            setResult(msg, resParser);
        } else {
            if(res.getCode() ==83){
                setError(msg, resParser, error.getMsg());
            }else{
                setStart(msg, error);
                resParser.reset();
            }
        }
        return error.getMsg();
    }

    /**
     * Works like handleApiResponse, but the result is the data field as a string, or null if it is
     * absent or unreadable. On code 83 the msg field is both the error text and the return value.
     */
    protected String parseJsonResponse(String resultString, Message msg) throws ApiException {
        ApiResponse.ResponseParser resParser = ApiResponse.parseResponse(resultString);
        ApiResponse res = resParser.getResponse();
        String document = null;
        if(res.isSuccess()) {
            try {
                JSONObject dataJson = resParser.getJson();
                if(dataJson.has("data")) {
                    document = dataJson.getString("data");
                }
            } catch(JSONException e) {
            }
            setResult(msg, document);
        }else {
            if(res.getCode() ==83){
                try{
                    JSONObject dataJson = resParser.getJson();
                    if(dataJson.has("msg")) {
                        document = dataJson.getString("msg");
                    }
                }catch (Exception e){
                }
                setError(msg, resParser, document);
            }else{
                setStart(msg, res.toResult());
            }
        }
        // The reset runs on every path here, after the result or error has been set.
        resParser.reset();
        return document;
    }

    protected String fetchGet(String queryUrl) throws ApiException {
        try {
            // One HttpRequest is created per task and reused by later fetches.
            if(apiClient == null) {
                apiClient = new HttpRequest();
            }
            AppContext appContext = getAppContext();
            return apiClient.fetchString(queryUrl, appContext);
        } catch(Exception e) {
            //当出错的时候会抛出异常
            if(e instanceof ApiException) {
                throw (ApiException) e;
            } else {
                ApiException wrappedException = ApiException.wrap(e);
                throw wrappedException;
            }
        }
    }

    protected String sendPost(String requestUrl, Map<String, Object> params, Map<String, File> files) throws ApiException {
        try {
            return ApiClient.post(requestUrl, params, files, getAppContext());
        } catch(Exception e) {
            if(e instanceof ApiException) {
                throw (ApiException) e;
            } else {
                ApiException wrappedException = ApiException.wrap(e);
                throw wrappedException;
            }
        }
    }

    protected String requestGet() throws ApiException {
        // A GET sends params in the query string and ignores files.
        String requestUrl = buildUrl(url, params);
        return fetchGet(requestUrl);
    }

    protected String requestUpload() throws ApiException {
        // An upload passes url, params and files unchanged to ApiClient.post.
        return sendPost(url, params, files);
    }

    //参数
    protected static String buildUrl(String url, Map<String, Object> params) {
        // Example: url /list with params {page=2} gives /list?&page=2, and the replace turns it
        // into /list?page=2. A url that already has ?id=5 just gets &page=2 appended. Values are
        // written with String.valueOf, so null becomes the text null.
        StringBuilder requestUrl = new StringBuilder(url);
        if(requestUrl.indexOf("?") < 0) {
            requestUrl.append('?');
        }
        for(String key : params.keySet()) {
            requestUrl.append('&');
            requestUrl.append(key);
            requestUrl.append('=');
            requestUrl.append(String.valueOf(params.get(key)));
        }
        return requestUrl.toString().replace("?&", "?");
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        // Null when the context is not an Activity, for example an application context.
        return (context instanceof Activity) ? (Activity) context : null;
    }

    public AppContext getAppContext() {
        return AppUtils.getAppContext(context);
    }

    protected void showApiError(ApiError error) {
        AppUtils.showToast(context, error.getMsg());
    }

    protected void notifyError(ApiError error) {
        if(callback != null) {
            callback.onError(error, params, files);
        }
    }

    protected void showApiException(ApiException exception) {
        exception.showError(context);
    }

    protected void notifyException(ApiException exception) {
        if(callback != null) {
            callback.onException(exception, params, files);
        }
    }

}
