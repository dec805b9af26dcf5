/*
 * Replaces NovelRecommendFragment's rankList with a non-empty NovelDetailInfo result and redraws
 * rankAdapter.
 */
package cn.qualelor.cartoon.ui.novel;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;

import java.util.ArrayList;

/**
 * 列表回调
 */
class RecentListCallback implements DataRequest.ResultListener {
    final NovelRecommendFragment outer;

    RecentListCallback(NovelRecommendFragment outer){
        this.outer = outer;
    }

    @Override
    public void onData(Object data, String tag, int type, int isHis, int limit) {
        ArrayList<NovelDetailInfo> list = (ArrayList<NovelDetailInfo>) data;
        // A null or empty result keeps the existing ranking untouched.
        if(list==null||list.size()==0){
            return;
        }
        outer.rankList.clear();
        outer.rankList.addAll(list);
        outer.rankAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(Result ret) {
    }

    @Override
    public void onCancel(RequestData cancel) {
        // Only cancellation sets the fragment's loading flag back to false; onData and onSuccess
        // never change it.
        outer.loading = false;
    }
}
