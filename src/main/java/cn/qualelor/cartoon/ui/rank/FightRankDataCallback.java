/*
 * Applies the results of a rank-feed request to the fight rank page section that matches the
 * reply's rank type. Each callback first maps ranktype to an index into the activity's pageHolders
 * array. It then stops the swipe-refresh spinner for a refresh, or hides the load-more footer
 * otherwise, so the loading indicator is cleared whether the list arrived, a message came back or
 * the request failed. Only onListLoaded changes the section's items and its pageIndex.
 */
package cn.qualelor.cartoon.ui.rank;

import android.os.Message;

import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.request.CartoonBookFeedRequest;

import java.util.List;

class FightRankDataCallback implements CartoonBookFeedRequest.CartoonBookFeedCallback {
    final FightRankActivity activity;

    FightRankDataCallback(FightRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListLoaded(List<CartoonBookDetailInfo> lists, int queryConditionHashCode,int ranktype, int tabcode, int totalCount,boolean refresh) {
        // The returned index is used directly on the pageHolders array, so it must lie inside that
        // array's bounds.
        int index=activity.mapRankTypeToIndex(ranktype);
        FightRankActivity.FightRankSection section=activity.pageHolders[index];

        if(refresh){
            section.refreshLayout.setRefreshing(false);
        }else{
            section.listView.hideFooterView();
        }
        // A null list or a totalCount of 0 leaves items and pageIndex untouched, so an empty reply
        // to a refresh keeps the old rows on screen.
        if (lists == null||totalCount==0) {
            return;
        }
        // The reported count is stored as the offset that FightRankLoadMoreListener sends with the
        // next load-more.
        section.pageIndex = totalCount;
        boolean isDatachanged=false;
        // Rows are cleared before appending on refresh, so a non-null but empty list with a
        // non-zero count still repaints the section as empty.
        if(refresh){
            section.items.clear();
            isDatachanged=true;
        }
        if (!lists.isEmpty()) {
            isDatachanged=true;
            section.items.addAll(lists);
        }
        // The adapter is notified once, and only when rows were cleared or added.
        if(isDatachanged) {
            section.listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMessageSucceeded(Message msg, int queryConditionHashCode,int ranktype, int tabcode,boolean refresh) {
        int index=activity.mapRankTypeToIndex(ranktype);
        FightRankActivity.FightRankSection section=activity.pageHolders[index];
        if(refresh){
            section.refreshLayout.setRefreshing(false);
        }else{
            section.listView.hideFooterView();
        }
    }

    @Override
    public void onMessageFailed(Message msg, int queryConditionHashCode,int ranktype, int tabcode,boolean refresh) {
        int index=activity.mapRankTypeToIndex(ranktype);
        FightRankActivity.FightRankSection section=activity.pageHolders[index];
        if(refresh){
            section.refreshLayout.setRefreshing(false);
        }else{
            section.listView.hideFooterView();
        }
    }

}
