/*
 * Applies a loaded page of collected books to the shared CollectManager.collectList and switches
 * the fragment between its empty layout, which shows recommendations, and its grid.
 * onCollectsLoaded advances the page index, replaces or extends the list, refreshes the adapter
 * and then asks CollectManager for update info. onLoadFinished resets the empty text, the pull
 * spinner, any open dialog and the requesting flag.
 */
package cn.qualelor.cartoon.ui.collect;

import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.DataCache;
import cn.qualelor.cartoon.qcbean.NovelBookCollect;

import java.util.List;

/** 收藏页面加载完成回调 */
class CollectLoadCallback implements CollectManager.CollectCallback {
    
    final NovelCollectFragment fragment;
    final AppContext appContext;
    
    CollectLoadCallback(NovelCollectFragment fragment, AppContext appContext) {
        this.fragment = fragment;
        this.appContext = appContext;
    }
    
    @Override
    public void onCollectsLoaded(List<NovelBookCollect> list, int pageIndex, int nextPage, int flag) {
        // The next page number is stored first, so a later scroll load asks for that page.
        fragment.pageIndex = nextPage;
        // With flag 3 the shared list is never cleared or extended; only the views are refreshed.
        boolean afterLoad = flag == 3;
        boolean isRefresh = false;
        // Page 0 is a fresh load: the list is cleared unless flag is 3, and a view refresh happens
        // even when list is null.
        if(pageIndex == 0) {
            if(!afterLoad) {
                CollectManager.collectList.clear();
            }
            isRefresh = true;
        }
        // Items are added only while the fragment is attached and a list arrived.
        if(fragment.getActivity() != null && list != null) {
            if(fragment.successHint.getVisibility() == View.VISIBLE) {
                fragment.successHint.setVisibility(View.GONE);
            }
            if(!afterLoad) {
                CollectManager.collectList.addAll(list);
            }
            isRefresh = true;
        }
        if(isRefresh) {
            fragment.gridAdapter.notifyDataSetChanged();
            // Zero items shows the empty layout and recommendations and reports edit mode true to
            // the listener; otherwise the grid shows and false is reported.
            if(fragment.gridAdapter.getCount() == 0) {
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                fragment.ownLayout.setVisibility(View.GONE);
                fragment.isLoading = false;
                fragment.pendingCount = 0;
                fragment.showRecommendList();
                if(fragment.updateListener != null)
                    fragment.updateListener.onEditModeChanged(true);
            } else {
                fragment.pendingCount = 0;
                fragment.isLoading = true;
                fragment.emptyLayout.setVisibility(View.GONE);
                fragment.ownLayout.setVisibility(View.VISIBLE);
                if(fragment.updateListener != null)
                    fragment.updateListener.onEditModeChanged(false);
            }
            // With flag 1 no update message is triggered.
            if(flag != 1) {
                if(!CollectManager.hasNewUpdate()) {
                    CollectManager.messageHelper.trigger(fragment.getActivity(), 2);
                }
            }
        }
        // Clearing requesting lets ScrollLoadListener start the next page load.
        fragment.requesting = false;
        CollectManager.loadCollectUpdates( 
            fragment.getActivity(), fragment.httpClient, appContext.getUserId(),
            0);
    }
    
    @Override
    public void onLoadFinished() {
        // Any exception here, such as getActivity returning null after detach, is printed and
        // ignored so the rest of the cleanup still runs.
        try {
            fragment.no_favor_txt_item.setText(
                fragment.getActivity().getResources().getString(R.string.collect_empty));
        } catch(Exception e) {
            e.printStackTrace();
        }
        fragment.swipeContainer.setRefreshing(false);
        // Cache slot 37 is deleted only when CollectManager2's list is non-empty.
        if(CollectManager2.collectList.size() != 0) {
            DataCache.deleteCache(appContext.getApiClient(), 37);
        }
        if(fragment.dialog != null) {
            if(fragment.dialog.isShowing()) {
                fragment.dialog.dismiss();
            }
            // The reference is dropped whether or not the dialog was showing.
            fragment.dialog = null;
        }
        fragment.requesting = false;
    }
    
}
