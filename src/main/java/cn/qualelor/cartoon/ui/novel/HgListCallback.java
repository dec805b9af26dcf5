/*
 * Fills NovelRecommendFragment's hgList from a DataRequest result and shows or hides the
 * hgRecommendParent section. The section is hidden for a null or empty result and shown otherwise;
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
class HgListCallback implements DataRequest.ResultListener {
    final NovelRecommendFragment outer;

    HgListCallback(NovelRecommendFragment outer){
        this.outer = outer;
    }

    @Override
    public void onData(Object data, String tag, int type, int isHis, int limit) {
        ArrayList<NovelDetailInfo> list = (ArrayList<NovelDetailInfo>) data;
        if(list==null||list.size()==0){
            // Returns before touching hgList, so the old items remain in the list even though
            // their section is hidden.
            outer.hgRecommendParent.setVisibility(View.GONE);
            return;
        }
        outer.hgRecommendParent.setVisibility(View.VISIBLE);
        outer.hgList.clear();
        outer.hgList.addAll(list);
        outer.hgAdapter.notifyDataSetChanged();

    }

    @Override
    public void onSuccess(Result ret) {
        // onSuccess empties hgList and redraws hgAdapter, so the section is left with no rows.
        outer.hgList.clear();
        outer.hgAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancel(RequestData cancel) {
    }
}
