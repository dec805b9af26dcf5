/*
 * Scroll listener for a home-fragment recycler. It asks the fragment to report exposure only when
 * scrolling comes to rest, not on every scroll step. onScrolled only passes the call on to the
 * base class.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.support.v7.widget.RecyclerView;

class RecyclerScrollRefresher extends RecyclerView.OnScrollListener {

    final ZpNewHomeFragment fragment;
    RecyclerScrollRefresher(ZpNewHomeFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {

        super.onScrollStateChanged(view, newState);
        if(newState ==RecyclerView.SCROLL_STATE_IDLE ){
            fragment.reportExposure();
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {


        super.onScrolled(recyclerView, dx, dy);
    }

}
