/*
 * On a swipe-to-refresh gesture, calls loadCollectPage on the owning NovelCollectFragment with 0
 * and true to reload its collection.
 */
package cn.qualelor.cartoon.ui.collect;

import android.support.v4.widget.SwipeRefreshLayout;

class PullRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NovelCollectFragment fragment;

    PullRefreshListener(NovelCollectFragment novelCollectFragment) {
        this.fragment = novelCollectFragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.loadCollectPage(0, true);
    }
}
