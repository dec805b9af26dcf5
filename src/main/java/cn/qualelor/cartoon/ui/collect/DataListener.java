/*
 * Applies each loaded favourites page to the shared CollectManager2.collectList and the fragment's
 * views. It switches between the list layout and the empty layout with recommendations, and
 * reports emptiness to the count listener. onFinished ends the request: it stops the refresh and
 * loading indicators, clears requesting, and when favourites exist deletes cache entry 36 and
 * shows the list.
 */
package cn.qualelor.cartoon.ui.collect;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.DataCache;
import cn.qualelor.cartoon.model.BookCacheEntry;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 加载收藏数据
 */
class DataListener implements CollectManager2.CollectPageListener {
	final FavorFragment fragment;

	DataListener(FavorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageLoaded(List<BookCacheEntry> loadedData, int offset, int page, int loadSource) {
		boolean didLoading = false;

		// Stored so the fragment knows which page it last received.
		this.fragment.currentPage = page;
		// When loadSource is 3 the shared list is neither cleared nor appended to, but the views
		// below are still refreshed.
		boolean readyFromCache = (loadSource == 3);
		// Offset 0 starts over: a 5-item first page leaves a 5-item list, while a later offset
		// appends to what is already there.
		if (offset == 0) {
			if (!readyFromCache) {
				CollectManager2.collectList.clear();
			}
			didLoading = true;
		}
		// With no activity, or null data, nothing is added; offset 0 still forces the view update
		// below.
		if (this.fragment.getActivity() != null && loadedData != null) {
			if (this.fragment.successHint.getVisibility() == View.VISIBLE)
				this.fragment.successHint.setVisibility(View.GONE);
			if (!readyFromCache) {
				CollectManager2.collectList.addAll(loadedData);
				this.fragment.hasFavors = true;
			}
			didLoading = true;
		}
		if (didLoading) {
			this.fragment.favorAdapter.notifyDataSetChanged();
			// An empty list shows the empty layout with recommendations and tells the count
			// listener true.
			if (CollectManager2.collectList.size() == 0) {
				if (this.fragment.successHint.getVisibility() == View.VISIBLE)
					this.fragment.successHint.setVisibility(View.GONE);
				this.fragment.refreshLayout.setRefreshing(false);
				this.fragment.ownLayout.setVisibility(View.GONE);
				this.fragment.emptyLayout.setVisibility(View.VISIBLE);
				this.fragment.hasFavors = false;
				this.fragment.totalCount = 0;
				this.fragment.applyRecommend(true);
				MobclickAgent.onEvent(this.fragment.getContext(), "event_collection_empty");
				if (this.fragment.favorCountListener != null)
					this.fragment.favorCountListener.onFavorCountChanged(true);
			} else {
				// totalCount is reset to 0 in both branches, and ScrollListener shows no hint
				// while it stays 0.
				this.fragment.totalCount = 0;
				this.fragment.hasFavors = true;
				this.fragment.emptyLayout.setVisibility(View.GONE);
				this.fragment.ownLayout.setVisibility(View.VISIBLE);
				if (this.fragment.favorCountListener != null)
					this.fragment.favorCountListener.onFavorCountChanged(false);
			}
			// The status reporter fires with 2 unless the data came from source 1 or
			// CollectManager2 reports pending updates.
			if (loadSource != 1 && !CollectManager2.hasUpdates()) {
				CollectManager2.statusReporter.trigger(this.fragment.getActivity(), Integer.valueOf(2));
			}
		}
		// Cleared whether or not anything was applied, so a new request can start.
		this.fragment.requesting = false;
	}

	@Override
	public void onFinished() {
		if (this.fragment.noFavorText != null && this.fragment.getActivity() != null && this.fragment.getActivity().getResources() != null)
			this.fragment.noFavorText.setText(this.fragment.activity.getResources().getString(R.string.collect_empty));
		if (this.fragment.refreshLayout != null)
			this.fragment.refreshLayout.setRefreshing(false);
		if (this.fragment.loadingDialog != null) {
			if (this.fragment.loadingDialog.isShowing())
				this.fragment.loadingDialog.dismiss();
			this.fragment.loadingDialog = null;
		}
		this.fragment.requesting = false;
		if (CollectManager2.collectList.size() != 0) {
			DataCache.deleteCache(this.fragment.appContext.getApiClient(), 36);
			this.fragment.ownLayout.setVisibility(View.VISIBLE);
			this.fragment.emptyLayout.setVisibility(View.GONE);
		}
	}
}
