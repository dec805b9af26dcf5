/*
 * Loads more chapters when the list comes to rest on its last item. onScrolled keeps
 * owner.currentPage at the last visible adapter position, and onScrollStateChanged reads that
 * value once scrolling stops.
 */
package cn.qualelor.cartoon.tiaoman;

import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {


    final DownloadChapterFragment owner;


    LoadMoreScrollListener(DownloadChapterFragment dcf) {
        owner = dcf;
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);


        // Example: with 20 items the last position is 19, and 19 + 1 == 20 starts a load using
        // owner.pageCount.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && owner.currentPage + 1 == owner.adapter.getItemCount()) {
            //如果当前状态停止滑动
            // 显示加载动画
            owner.adapter.setLoadState(1);
            owner.loadChapterList(false, owner.pageCount);
        }


    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        owner.currentPage = owner.layoutManager.findLastVisibleItemPosition();
    }
}
