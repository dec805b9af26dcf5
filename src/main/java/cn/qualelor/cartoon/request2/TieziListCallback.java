/*
 * Handles a post-list response for TieziListPresenter. It stores the response's end as the
 * presenter's paging cursor and shows or dismisses a view element by that value. It caches the
 * first page and delivers the posts, or switches the view to an empty or no-more state.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.bean.TieziListBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.JsonCallback;

import java.util.ArrayList;

import okhttp3.Call;

class TieziListCallback extends JsonCallback<TieziListBean> {
    final boolean isLoadMore;
    final TieziListPresenter owner;
    final boolean pullToRefresh;

    TieziListCallback(TieziListPresenter owner, Context context,
                      Class<TieziListBean> clazz, boolean isLoadMore,
                      boolean pullToRefresh) {
        super(context, clazz);
        this.owner = owner;
        this.isLoadMore = isLoadMore;
        this.pullToRefresh = pullToRefresh;
    }

    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        owner.view.onMessage("获取数据失败");
        // On error the view is also switched to the no-more state, which ends further paging.
        owner.view.onPageChanged(owner.stateNoMore);
    }

    public void onResponse(TieziListBean response, int id) {
        super.onResponse(response, id);
        // A request with id 1 also calls onPage(1) before the body is examined.
        if (id == 1)
            owner.view.onPage(1);
        if (response != null) {
            TieziListBean data = response;
            // loadTiezi sends this cursor as start on the next pull-to-refresh call.
            owner.end = data.getEnd();
            if (owner.end == 0) {
                owner.view.onShow();
            } else {
                owner.view.onDismiss();
            }
            ArrayList<CircleDetailPostInfo> tieziList = data.getData();
            if (tieziList != null && tieziList.size() != 0) {
                // cacheResult saves only when its first argument is false, so slots 5 and 6 are
                // written only when pullToRefresh is false. Slot 5 is written only for the
                // followed-users list.
                if (isLoadMore) {
                    owner.cacheResult(pullToRefresh, 5, "true");
                }
                owner.cacheResult(pullToRefresh, 6, new Gson().toJson(tieziList));
                // The second argument is true exactly when end is nonzero. Example: end 0 leads to
                // onShow and then false here; end 20 leads to onDismiss and then true.
                owner.view.onPosts(pullToRefresh,
                        owner.end == 0 ? false : true, tieziList, isLoadMore);
            } else if (isLoadMore && !pullToRefresh) {
                owner.view.onPageChanged(owner.stateEmpty);
            }
        } else if (isLoadMore && !pullToRefresh) {
            owner.view.onPageChanged(owner.stateEmpty);
        }
    }

}
