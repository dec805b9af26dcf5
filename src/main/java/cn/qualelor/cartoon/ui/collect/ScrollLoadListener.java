/*
 * Starts loading the next page of collected books when the grid is touch-scrolled to its end.
 */
package cn.qualelor.cartoon.ui.collect;

import android.widget.AbsListView;

class ScrollLoadListener implements AbsListView.OnScrollListener {
    
    final NovelCollectFragment fragment;
    
    ScrollLoadListener(NovelCollectFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        fragment.state = scrollState;
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
        int totalItemCount) {
        // The end is reached when first plus visible reaches the total, e.g. 10 + 8 against 18
        // items.
        if(firstVisibleItem + visibleItemCount >= totalItemCount) {
            if(!fragment.requesting) {
                // State 1 is AbsListView's SCROLL_STATE_TOUCH_SCROLL, recorded by
                // onScrollStateChanged; requesting blocks a second load until the load callback
                // clears it.
                if(fragment.state == 1) {
                    fragment.loadCollectPage(
                        fragment.pageIndex, false);
                }
            }
        }
        
    }
    
}
