/*
 * Replaces NovelRecommendFragment's newList with a non-empty NovelDetailInfo result and redraws
 * newGridAdapter. A null or empty result leaves the current items as they are.
 */
package cn.qualelor.cartoon.ui.novel;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;

import java.util.ArrayList;

/**
 * 详情列表回调
 */
class NewListCallback implements DataRequest.ResultListener {
    final NovelRecommendFragment outer;

    NewListCallback(NovelRecommendFragment outer){
        this.outer = outer;
    }

    @Override
    public void onData(Object data, String tag, int type, int isHis, int limit) {
        ArrayList<NovelDetailInfo> list = (ArrayList<NovelDetailInfo>) data;
        if(list==null||list.size()==0){
            return;
        }
        outer.newList.clear();
        outer.newList.addAll(list);
        outer.newGridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(Result ret) {
        // onSuccess clears newList and redraws the grid, so the grid shows no items after this
        // call; onCancel does nothing.
        outer.newList.clear();
        outer.newGridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancel(RequestData cancel) {

    }
}
