/*
 * Second recycler scroll listener with the same behaviour: exposure is reported to the fragment
 * only when the scroll state becomes idle, and each scroll step only reaches the base class.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.support.v7.widget.RecyclerView;

class RecyclerScrollRefresher2  extends RecyclerView.OnScrollListener {
    final ZpNewHomeFragment fragment;
    RecyclerScrollRefresher2(ZpNewHomeFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if(newState ==RecyclerView.SCROLL_STATE_IDLE ){
            fragment.reportExposure();
        }

    }
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
