/*
 * Pull-to-refresh handler that reloads the fragment's list from offset 0 in refresh mode.
 */
package cn.qualelor.cartoon.tiaoman;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    final DownloadChapterFragment fragment;
    RefreshListener2(DownloadChapterFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onRefresh() {
        fragment.loadChapterList(true, 0);
    }
}
