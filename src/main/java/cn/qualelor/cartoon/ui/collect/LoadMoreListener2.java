/*
 * A load-more callback for a RefreshListView that holds a NovelCollectFragment. onLoadingMore has
 * an empty body.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.widget.RefreshListView;

class LoadMoreListener2 implements RefreshListView.OnRefreshListener {
    final NovelCollectFragment fragment;

    LoadMoreListener2(NovelCollectFragment novelCollectFragment) {
        this.fragment = novelCollectFragment;
    }

    @Override
    public void onLoadingMore() {
    }
}
