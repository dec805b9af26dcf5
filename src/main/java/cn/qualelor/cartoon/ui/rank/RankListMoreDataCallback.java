/*
 * Applies paged replies from CartoonBookPageRequest to the list of RankListMoreActivity. Each
 * callback ends the pull-down or pull-up animation according to the refresh flag. onListLoaded
 * also stores totalCount in currentPage and replaces or extends items, notifying the adapter once
 * if anything changed.
 */
package cn.qualelor.cartoon.ui.rank;

import android.os.Message;

import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.request.CartoonBookPageRequest;

import java.util.List;

class RankListMoreDataCallback implements CartoonBookPageRequest.CartoonBookPageCallback {
    final RankListMoreActivity activity;

    RankListMoreDataCallback(RankListMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListLoaded(List<CartoonBookDetailInfo> lists, int queryConditionHashCode, int currentTopLabelCode, int totalCount, boolean refresh) {
        if(refresh){
            activity.listView.onPullDownRefreshComplete();
        }else{
            activity.listView.onPullUpRefreshComplete();
        }
        // Only a null list returns early.
        if (lists == null) {
            return;
        }
        // Unlike RankListDataCallback, a totalCount of 0 is stored too, so the next pull-up from
        // RankListMorePullListener asks for offset 0.
        activity.currentPage=totalCount;
        boolean isDatachanged=false;
        // An empty list on refresh still clears the rows and repaints.
        if(refresh){
            activity.items.clear();
            isDatachanged=true;
        }
        if (!lists.isEmpty()) {
            isDatachanged=true;
            activity.items.addAll(lists);
        }
        if(isDatachanged) {
           activity.listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMessageSucceeded(Message msg, int queryConditionHashCode, boolean refresh) {
        if(refresh){
            activity.listView.onPullDownRefreshComplete();
        }else{
            activity.listView.onPullUpRefreshComplete();
        }
    }

    @Override
    public void onMessageFailed(Message msg, int queryConditionHashCode, boolean refresh) {
      if(refresh){
            activity.listView.onPullDownRefreshComplete();
        }else{
            activity.listView.onPullUpRefreshComplete();
        }
    }

}
