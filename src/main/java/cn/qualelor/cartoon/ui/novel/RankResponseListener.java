/*
 * Fills the rank fragment's shared list from a network rank response and redraws it; the success
 * and cancel callbacks do nothing.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.MainRank;
import cn.qualelor.cartoon.qcbean.MainRankInfo;

import java.util.ArrayList;

class RankResponseListener implements DataRequest.ResultListener {
    final NovelRankFragment fragment;

    RankResponseListener(NovelRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(com.d.a.a.core.Result result) {
    }

    @Override
    public void onCancel(com.d.a.a.core.RequestData requestData) {
    }

    @Override
    public void onData(Object obj, String tag, int cachePolicy, int page, int total) {
        // obj must be a MainRank, matching the type token given to the request, and its data list
        // replaces the fragment's list contents in place.
        MainRank mainRank = (MainRank) obj;
        String src_host = mainRank.getSrc_host();
        ArrayList<MainRankInfo> list = mainRank.getData();

        fragment.rankList.clear();
        fragment.rankList.addAll(list);
        // The prefix is set before notifying, so the redraw uses the new host.
        fragment.adapter.setUrlPrefix(src_host);
        fragment.adapter.notifyDataSetChanged();
    }
}
