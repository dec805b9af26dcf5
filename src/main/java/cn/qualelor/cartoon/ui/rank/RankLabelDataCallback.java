/*
 * Hands the rank label list and the top string from a RankListRequest to the fragment's adapter,
 * then asks the adapter to redraw.
 */
package cn.qualelor.cartoon.ui.rank;

import cn.qualelor.cartoon.bean.NewRankable;
import cn.qualelor.cartoon.request.RankListRequest;

import java.util.List;

class RankLabelDataCallback implements RankListRequest.RankListCallback{
    final RankLabelFragment fragment;

    RankLabelDataCallback(RankLabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRanksLoaded(int taskId, List<NewRankable> data, String top) {
        fragment.adapter.setData(data,top);
        fragment.adapter.notifyDataSetChanged();
    }
}
