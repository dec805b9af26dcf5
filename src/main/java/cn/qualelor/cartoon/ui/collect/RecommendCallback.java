/*
 * Handles the HTTP response for recommended books. It stops the recommend spinner when the request
 * was a refresh, and stores the response under cache key 36 if nothing is stored there yet. It
 * then parses the response into RecomBook items and replaces the recommend list with them.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.RecomBook;
import cn.qualelor.cartoon.api.DataCache;
import cn.qualelor.cartoon.helper.JsonParser2;

import java.util.List;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class RecommendCallback extends StringCallback {
	final FavorFragment fragment;
	final boolean isRefresh;

	RecommendCallback(FavorFragment fragment, boolean isRefresh) {
		super();
		this.fragment = fragment;
		this.isRefresh = isRefresh;
	}

	@Override
	public void onResponse(Object response, int id) {
		handleResponse((String) response, id);
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		// On error only the spinner stops; the shown recommendations stay.
		if (this.isRefresh) {
			this.fragment.recommendHolder.refreshLayout.setRefreshing(false);
		}
	}

	public void handleResponse(String response, int id) {
		if (this.isRefresh) {
			this.fragment.recommendHolder.refreshLayout.setRefreshing(false);
		}
		if (response != null) {
			String exitRecord = DataCache.getCache(this.fragment.appContext.getApiClient(), 36);
			// Saved only when no non-empty record exists, so later responses do not overwrite the
			// first stored one.
			if (exitRecord == null || "".equals(exitRecord)) {
				this.fragment.saveFavorRecord(36, response);
			}
			BaseBean bean = JsonParser2.parseBaseBean(response, RecomBook.class);
			// Only code 0 with non-null data counts as success; any other code leaves the list
			// unchanged.
			if (bean != null && bean.getCode() == 0 && bean.getData() != null) {
				List items = (List) bean.getData();
				// An empty result returns early, so the previous recommendations stay on screen.
				if (items == null || items.size() == 0) {
					return;
				}
				boolean hasData = false;
				if (!items.isEmpty()) {
					this.fragment.recommendHolder.recommendData.clear();
					this.fragment.recommendHolder.recommendData.addAll(items);
					hasData = true;
				}
				if (hasData) {
					this.fragment.recommendHolder.recommendAdapter.notifyDataSetChanged();
				}
			}
		}
	}
}
