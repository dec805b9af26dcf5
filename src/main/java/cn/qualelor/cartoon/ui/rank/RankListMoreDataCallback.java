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
            activity.pullListView.onPullDownRefreshComplete();
        }else{
            activity.pullListView.onPullUpRefreshComplete();
        }
        if (lists == null) {
            return;
        }
        // Unlike the other rank callbacks, a total of 0 is stored too, so the next load-more
        // offset starts at 0 again.
        activity.totalCount=totalCount;
        boolean isDatachanged=false;
        // A refresh clears the list even when the new page is empty.
        if(refresh){
            activity.books.clear();
            isDatachanged=true;
        }
        if (!lists.isEmpty()) {
            isDatachanged=true;
            activity.books.addAll(lists);
        }
        if(isDatachanged) {
           activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMessageSucceeded(Message msg, int queryConditionHashCode, boolean refresh) {
        if(refresh){
            activity.pullListView.onPullDownRefreshComplete();
        }else{
            activity.pullListView.onPullUpRefreshComplete();
        }
    }

    @Override
    public void onMessageFailed(Message msg, int queryConditionHashCode, boolean refresh) {
      if(refresh){
            activity.pullListView.onPullDownRefreshComplete();
        }else{
            activity.pullListView.onPullUpRefreshComplete();
        }
    }

}
