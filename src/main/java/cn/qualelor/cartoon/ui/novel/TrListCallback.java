/*
 * Fills NovelRecommendFragment's trList from a DataRequest result and shows or hides the
 * trRecommendParent section. The section is hidden for a null or empty result and shown otherwise;
 * onCancel does nothing.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;

import java.util.ArrayList;

/**
 * 推荐列表回调，无数据时隐藏所在区域
 */
class TrListCallback implements DataRequest.ResultListener {
    final NovelRecommendFragment outer;

    TrListCallback(NovelRecommendFragment outer){
        this.outer = outer;
    }

    @Override
    public void onData(Object data, String tag, int type, int isHis, int limit) {
        ArrayList<NovelDetailInfo> list = (ArrayList<NovelDetailInfo>) data;
        if(list==null||list.size()==0){
            // Returns before touching trList, so the old items remain in the list even though
            // their section is hidden.
            outer.trRecommendParent.setVisibility(View.GONE);
            return;
        }
        outer.trRecommendParent.setVisibility(View.VISIBLE);
        outer.trList.clear();
        outer.trList.addAll(list);
        outer.trAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(Result ret) {
        // onSuccess empties trList and redraws trAdapter, so the section is left with no rows.
        outer.trList.clear();
        outer.trAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancel(RequestData cancel) {
    }
}
