/*
 * Applies the result of ColleagueApi.loadChapters to ColleaguesFavorFragment. On success it
 * replaces the fragment's items, redraws the grid and updates the empty tip. On failure it keeps
 * whatever is already shown and only updates the tip. In both cases emptyStateListener is told
 * whether the adapter count is zero, and only a successful load clears
 * ColleagueSyncState.needSync.
 */
package cn.qualelor.cartoon.ui.collect;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.model.PageDownloadInfo;
import cn.qualelor.cartoon.ui.ColleagueApi;
import cn.qualelor.cartoon.ui.ColleagueSyncState;

import java.util.List;

class FavorLoadCallback implements ColleagueApi.ColleagueLoadCallback {
    final ColleaguesFavorFragment fragment;

    FavorLoadCallback(ColleaguesFavorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStarted() {

    }

    /**
     * A failed load leaves items unchanged. The tip is shown only when the adapter already has no
     * entries, so earlier data stays visible after a failed refresh.
     */
    @Override
    public void onFailed() {
        if (fragment.adapter.getCount() == 0) {
            fragment.tipLayout.setVisibility(View.VISIBLE);
            fragment.noFavorText
                    .setText(R.string.you_not_have_colleagues_tip);

            if (fragment.emptyStateListener != null) {
                fragment.emptyStateListener.onEmptyStateChanged(true);
            }
        } else {
            fragment.tipLayout.setVisibility(View.GONE);
            fragment.noFavorText
                    .setText("");
            if (fragment.emptyStateListener != null) {
                fragment.emptyStateListener.onEmptyStateChanged(false);
            }
        }
    }

    @Override
    public void onLoaded(List<PageDownloadInfo> datas) {

        // The list is cleared and refilled in place rather than replaced, which keeps the list
        // given to the adapter in initViews.
        fragment.items.clear();
        fragment.items.addAll(datas);

        // checkedMap is not cleared here, so a selection made before the reload keeps its
        // positions. An empty list sets the tip to you_not_have_colleagues_tip.
        fragment.adapter.setSelectedMap(fragment.checkedMap);
        fragment.adapter.notifyDataSetChanged();
        if (fragment.adapter.getCount() == 0) {
            fragment.tipLayout.setVisibility(View.VISIBLE);
            fragment.noFavorText
                    .setText(R.string.you_not_have_colleagues_tip);

            if (fragment.emptyStateListener != null) {
                fragment.emptyStateListener.onEmptyStateChanged(true);
            }
        } else {
            fragment.tipLayout.setVisibility(View.GONE);
            fragment.noFavorText
                    .setText("");
            if (fragment.emptyStateListener != null) {
                fragment.emptyStateListener.onEmptyStateChanged(false);
            }
        }
        ColleagueSyncState.needSync =  false;//同步成功之后，改为不需要同步了。
    }
}
