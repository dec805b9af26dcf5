/*
 * Applies rank-feed replies to the matching section of the popular rank screen. Every callback
 * maps ranktype to an index into pageHolders and then stops the refresh spinner or hides the
 * load-more footer, depending on whether the request was a refresh. onListLoaded then replaces or
 * extends the section's items and records a non-zero totalCount as the next load offset.
 */
package cn.qualelor.cartoon.ui.rank;

import android.os.Message;

import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.request.CartoonBookFeedRequest;

import java.util.List;

class PopularDataCallback implements CartoonBookFeedRequest.CartoonBookFeedCallback {
    final PopularRankActivity activity;

    PopularDataCallback(PopularRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListLoaded(List<CartoonBookDetailInfo> lists, int queryConditionHashCode,int ranktype, int tabcode, int totalCount,boolean refresh) {
        int index=activity.mapRankTypeToIndex(ranktype);
        PopularRankActivity.PopularRankSection section=activity.pageHolders[index];

        if(refresh){
            section.refreshLayout.setRefreshing(false);
        }else{
            section.listView.hideFooterView();
        }
        // Only a null list stops here; unlike the fight rank callback, a totalCount of 0 still
        // lets rows be cleared and added.
        if (lists == null) {
            return;
        }
        boolean isDatachanged=false;
        // A count of 0 keeps the previous pageIndex, so the next load-more reuses the last stored
        // offset rather than going back to 0.
        if(totalCount!=0) {
            section.pageIndex = totalCount;
        }
        // Rows are cleared first on refresh, so even an empty list repaints the section as empty.
        if(refresh){
            section.items.clear();
            isDatachanged=true;
        }
        if (!lists.isEmpty()) {
            isDatachanged=true;
            section.items.addAll(lists);
        }
        if(isDatachanged) {
            section.listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMessageSucceeded(Message msg, int queryConditionHashCode,int ranktype, int tabcode,boolean refresh) {
        int index=activity.mapRankTypeToIndex(ranktype);
        PopularRankActivity.PopularRankSection section=activity.pageHolders[index];
        if(refresh){
            section.refreshLayout.setRefreshing(false);
        }else{
            section.listView.hideFooterView();
        }
    }

    @Override
    public void onMessageFailed(Message msg, int queryConditionHashCode,int ranktype, int tabcode,boolean refresh) {
        int index=activity.mapRankTypeToIndex(ranktype);
        PopularRankActivity.PopularRankSection section=activity.pageHolders[index];
        if(refresh){
            section.refreshLayout.setRefreshing(false);
        }else{
            section.listView.hideFooterView();
        }
    }

}
