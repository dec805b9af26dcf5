/*
 * Applies rank-feed replies to the single list of RankListActivity. Every callback first ends the
 * pull-down or pull-up animation according to the refresh flag, so the list stops loading whether
 * the request succeeded, posted a message or failed. onListLoaded then stores totalCount as the
 * activity's currentPage and replaces or extends its items.
 */
package cn.qualelor.cartoon.ui.rank;

import android.os.Message;

import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.request.CartoonBookFeedRequest;

import java.util.List;

class RankListDataCallback implements CartoonBookFeedRequest.CartoonBookFeedCallback {
    final RankListActivity activity;

    RankListDataCallback(RankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListLoaded(List<CartoonBookDetailInfo> list, int queryConditionHashCode, int ranktype, int tabcode, int totalCount, boolean refresh) {
        if(refresh){
            activity.listView.onPullDownRefreshComplete();
        }else{
            activity.listView.onPullUpRefreshComplete();
        }
        // A null list stops here, after the animation has been ended.
        if (list == null) {
            return;
        }
        boolean isDatachanged=false;
        // When totalCount is 0 nothing changes, not even on refresh, so the old rows and
        // currentPage stay as they were.
        if(totalCount!=0) {
            activity.currentPage=totalCount;
            // For example, a refresh reply with 20 rows and totalCount 20 clears items, adds the
            // 20 rows and sets currentPage to 20, which RankListPullListener sends with the next
            // pull-up.
            if(refresh){
                activity.items.clear();
                isDatachanged=true;
            }
            if (!list.isEmpty()) {
                isDatachanged=true;
                activity.items.addAll(list);
            }
            if(isDatachanged) {
                activity.listAdapter.notifyDataSetChanged();
            }
        }


    }

    @Override
    public void onMessageSucceeded(Message msg, int queryConditionHashCode, int ranktype, int tabcode, boolean refresh) {
        if(refresh){
            activity.listView.onPullDownRefreshComplete();
        }else{
            activity.listView.onPullUpRefreshComplete();
        }
    }

    @Override
    public void onMessageFailed(Message msg, int queryConditionHashCode,int ranktype, int tabcode,boolean refresh) {
        if(refresh){
            activity.listView.onPullDownRefreshComplete();
        }else{
            activity.listView.onPullUpRefreshComplete();
        }
    }

}
