/*
 * Turns typing in a ClearAutoCompleteTextView into remote suggestion requests. SortTextWatcher
 * forwards each change to onTextChanged. That method either reports empty input or a missing
 * network, or starts a SearchTask and switches to the loading status, which makes it ignore
 * further changes. The task reads the JSON "data" array into names, rebuilds the shared items
 * through buildItems and calls refreshIfLoaded. render feeds the items into a FilterArrayAdapter
 * capped at maxItems. Subclasses react through the empty hooks such as onSearchStart and
 * onEmptyInput.
 */
package cn.qualelor.cartoon.sortlist;

import android.content.Context;
import android.os.Message;
import android.text.Editable;
import android.view.View;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.FilterArrayAdapter;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.common.QuickAsy;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.model.UrlConfig;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetSearchHelper extends SortTextViewBase<ClearAutoCompleteTextView>{

	public static interface SuggestionSelectListener {
		public boolean onSuggestionSelected(String txt);
	}
	
	protected String  searchUrl;
	protected String  lastKeyword;
	/**
	 * Passed to the dropdown adapter as its limit in render.
	 */
	protected final int maxItems = 5;
	
	/**
	 * While loading, onTextChanged starts no new request. The task's result and exception paths
	 * return the status to normal.
	 */
	enum NetSearchStatus {
		NetSearchStatus_Normal,
		NetSearchStatus_Loading,
	}
	
	protected NetSearchStatus status = NetSearchStatus.NetSearchStatus_Normal;
	protected FilterArrayAdapter<SortItem> adapter;
	private int searchType = 0;

	/**
	 * Starts with the enabled flag cleared. The URL depends on searchType: 0 gives filterTipsUrl,
	 * 2 gives searchCircleTipsUrl, and any other value gives searchPlazaTipsUrl.
	 */
	public NetSearchHelper(Context context, ClearAutoCompleteTextView view, String[] list, int searchType) {
		super(context, view, list);
		super.setEnabled(false);
		
		this.searchType = searchType;
		if (this.searchType == 0) {
			searchUrl = UrlConfig.filterTipsUrl;
		}else if(this.searchType == 2){
			searchUrl = UrlConfig.searchCircleTipsUrl;	
		}else {
			searchUrl = UrlConfig.searchPlazaTipsUrl;
		}
	}
	
	/**
	 * Changes only the type. searchUrl keeps the value chosen in the constructor until
	 * setSearchUrl or resetSearchUrl is called.
	 */
	public void setSearchType(int type){
		searchType = type;
	}
	protected SuggestionSelectListener selectListener = null;	
	
	public void setSelectListener(SuggestionSelectListener listener) {
		this.selectListener = listener;
	}

	@Override
	protected void bindView(ClearAutoCompleteTextView view){
		super.bindView(view);
		if (this.getView() != null) {
			this.getView().setOnItemClickListener(new SearchItemClickListener(this));
		}
	}
	
	@Override
	protected void onItemSelected(final SortItem item, View view, int position, long id) {
		if (this.selectListener != null) {
			this.selectListener.onSuggestionSelected(item.getName());
		}
	}
	
	public void setSearchUrl(String url) {
		this.searchUrl = url;
	}
	
	/**
	 * Sent as "userid" by type 2 and type 0 requests. Other types send 0.
	 */
	private int userId;
	public void setUserId(int userid){
		this.userId = userid;
	}
	
	/**
	 * Always restores the type 0 URL, whatever searchType currently is.
	 */
	public void resetSearchUrl() {
		this.searchUrl = UrlConfig.filterTipsUrl;
	}
	
	protected boolean isNormalStatus() {
		return this.status == NetSearchStatus.NetSearchStatus_Normal;
	}
	
	protected boolean isLoadingStatus() {
		return this.status == NetSearchStatus.NetSearchStatus_Loading;
	}
	
	protected void setStatus(NetSearchStatus status) {
		this.status = status;
	}
	
	protected void setNormalStatus() {
		this.setStatus(NetSearchStatus.NetSearchStatus_Normal);
	}
	
	protected void setLoadingStatus() {
		this.setStatus(NetSearchStatus.NetSearchStatus_Loading);
	}
	
	public class SearchTask extends BaseRequestTask {
		protected String query;

		public SearchTask(Context context, String query) {
			super(context);
			this.query = new String(query);
		}
		
		@Override
		protected void onStart(Message msg) {
			// The loading status is set by onTextChanged after start2 returns, not here.
			setNormalStatus();
		}

		@Override
		protected String handleResponse(String url, Message msg) throws ApiException {
		    return super.handleResponse(url, msg);
		}
		
		@Override
		protected void onException(Message msg) {
			super.onException(msg);
			// Returning to normal after a failure lets the next keystroke start a new request.
			setNormalStatus();
		}
		
		@Override
		protected void onResult(final	Message msg) {
			super.onResult(msg);
			// obj must hold an ApiResponse.ResponseParser. Any other object throws
			// ClassCastException here.
			ApiResponse.ResponseParser parser = (ApiResponse.ResponseParser)msg.obj;
			setNormalStatus();
			try {
				JSONObject json = parser.getJson();
				// A missing "data" key or an empty array leaves items untouched, so the previous
				// suggestions stay. For example, with type 0, [{"title":"A"},{"title":null}] gives
				// ["A","."]. An entry whose key is absent also becomes ".". Type 2 reads "name"
				// instead of "title".
				if (json.has("data")) {
					final JSONArray array = json.getJSONArray("data");
					final int n = array.length();
					if (n>0) {
						final String[] list = new String[n];
						for (int i=0; i<n; i++) {
                            JSONObject object = array.getJSONObject(i);
							if(searchType == 2){
                                final String item = object.isNull("name") ? "." : object.getString("name");
                                list[i] = new String(item);
                            } else {
                                final String item = object.isNull("title") ? "." : object.getString("title");
                                list[i] = new String(item);
							}
						}
						
						// items is replaced only after the whole array parses. A JSONException
						// partway through therefore keeps the old list.
						items = buildItems(list);
						refreshIfLoaded();
					}
				}
			}catch(JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		protected String getRequestUrl() throws ApiException {
			String url = searchUrl;
			try {
			    // Type 2 posts signed parameters through sendPost. The other types append
			    // parameters to the URL by hand, so searchUrl must already contain a query string
			    // for the leading '&' to be valid.
			    if (searchType == 2) {
			        Map<String, Object> urlParams = new HashMap<String,Object>();
                    urlParams.put("userid", userId);
                    urlParams.put("str", query);
                    urlParams.put("ui", 0);
                    urlParams.put("ui_id", 0);
                    // The sign is computed over the four parameters before "sign" itself is added,
                    // so it is not part of its own input.
                    String sign = QuickAsy.getSign(urlParams, "sct");
                    urlParams.put("sign", sign);
                    return sendPost(url, urlParams, null);
			    }
			    else{
			        // Form encoding in UTF-8 turns "a b" into "a+b".
			        String encodedQuery = URLEncoder.encode(query, "UTF-8");
			        if (searchType == 0) {
			            // For example, query "a b" with userId 7 appends
			            // "&str=a+b&ui=0&ui_id=0&userid=7".
			            url += ("&str=" + encodedQuery+"&ui=0&ui_id=0&userid="+userId);
			            url = fetchGet(url);
                        return url;
			        }
			        else{
			            // These types send the query as "content" and always send userid=0.
			            url += ("&ui=0&ui_id=0&userid=0&content=" + encodedQuery);
                        url = fetchGet(url);
                        return url;
			        }
			    }
			}catch(Exception e) {
				// Callers only ever see ApiException: an existing one is rethrown as is, and any
				// other exception, such as an encoding failure, is wrapped.
				if (e instanceof ApiException) {
					throw (ApiException)e;
				}
				else {
					throw ApiException.wrap(e);
				}
			}
		}		
	}
	
	@Override
	protected void onBeforeTextChanged(ClearAutoCompleteTextView view, CharSequence s, int start, int before, int count) {

	}
	
	@Override
	protected void onTextChanged(ClearAutoCompleteTextView view, CharSequence s, int start, int before, int count) {
		// Text typed while a request is running does not start a follow-up search.
		if (!this.isLoadingStatus()) {
			String keyword = s.toString();
			if (keyword == null || keyword.isEmpty()) {
				// Empty input leaves the status unchanged and starts no task.
				onEmptyInput();
			}
			else {
				if (!AppUtils.getAppContext(getContext()).isNetworkConnected()) {
					// With no network the status stays normal, so the next keystroke tries again.
					onNoNetwork();
				}
				else {
					if (searchUrl != null && !searchUrl.isEmpty()) {
						SearchTask task = new SearchTask(getContext(), keyword);
						task.start2();
						// onSearchStart runs only when a task was actually started.
						onSearchStart(keyword);
					}
					setLoadingStatus();
				}
			}
		}
	}
	
	protected void onNoNetwork(){
		
	}
	
	protected void onSearchSuccess(String result){

	}
	
	protected void onEmptyInput() {
		
	}
	
	protected void onSearchStart(String keyword){

	}
	
	protected void onSearchFailed(String keyword){

	}
	
	@Override
	protected void onAfterTextChanged(ClearAutoCompleteTextView view, Editable s) {
		
	}
	
	@Override
	protected void render() {
		if (this.adapter == null) {
			// This row layout is used without a text view id, unlike the ListView variant.
			this.adapter = new FilterArrayAdapter<SortItem>(getContext(), R.layout.dropdown_item, getItems());
			if (this.getView() != null) {
				this.getView().setAdapter(this.adapter);
			}
			
			this.adapter.setLimit(maxItems);
			this.adapter.setFilterCallback(new SearchFilterCallback(this));
		}
		else {
			this.adapter.setList(getItems());
		}
	}
	
	/**
	 * Does nothing here. ListSearchHelper overrides it to push items into its list adapter.
	 */
	@Override
	protected void showItems(List<SortItem> items) {
	}

}
