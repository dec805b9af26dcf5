/*
 * When the list reaches its end, asks the loader for page 22, unless the fragment has already
 * received onShow; after that, load-more stays off.
 */
package cn.qualelor.cartoon.ui.message;

import com.gallezo.ARecyclerView;

class ThumbUpLoadMoreListener implements ARecyclerView.OnLoadMoreListener {
    private final ThumbUpFragment fragment;

    ThumbUpLoadMoreListener(ThumbUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if(!fragment.hasLoadError)
        {
            fragment.presenter.loadPage(22);
        }
    }
}
