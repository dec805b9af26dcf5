/*
 * Forwards the list's load-more event to ChooseSquareView's loader, using the page last stored by
 * onJoinLoaded. A page of 0 skips the request, and joinPresenter must already have been set by
 * requestData.
 */
package cn.qualelor.cartoon.ui.circledetail;

import android.content.Context;

import com.gallezo.ARecyclerView;

class LoadMoreListener implements ARecyclerView.OnLoadMoreListener {

    final ChooseSquareView view;
    final Context context;

    LoadMoreListener(ChooseSquareView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onLoadMore() {
        if(view.page !=0){
            view.joinPresenter.loadMyCircles(context, view.page, view.appContext.getUserId());
        }
    }
}
