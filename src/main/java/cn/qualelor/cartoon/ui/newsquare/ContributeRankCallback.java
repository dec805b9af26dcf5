/*
 * Shows the contribution ranking preview on ChongQuanRankDetialActivity from a ContributeBean.
 * After the base JsonCallback handling, onContributeLoaded stores all_rank in contributeItems and
 * switches between the ranking list and the no-rank text. The contribute-list click listeners
 * check contributeItems before they open the full list.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Context;
import android.view.View;

import cn.qualelor.cartoon.bean.ContributeBean;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.JsonCallback;

class ContributeRankCallback extends JsonCallback<ContributeBean> {

    private final ChongQuanRankDetialActivity activity;

    ContributeRankCallback(ChongQuanRankDetialActivity activity, Context context, Class<ContributeBean> cls) {
        super(context, cls);
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    public void onContributeLoaded(ContributeBean response, int id) {
        super.onResponse(response, id);
        if (response != null) {
            // The method starts from the has-data layout; the empty check below hides the list
            // again if there are no items.
            activity.rankRecycler.setVisibility(View.VISIBLE);
            activity.noRankText.setVisibility(View.GONE);
            activity.rankMoreImage.setVisibility(View.VISIBLE);
            activity.contributeItems = response.getAll_rank();
            // With no items, the no-rank text replaces the list, while rankMoreImage stays
            // visible.
            if (activity.contributeItems == null || activity.contributeItems.size() == 0) {
                activity.rankRecycler.setVisibility(View.GONE);
                activity.noRankText.setVisibility(View.VISIBLE);

            } else {

                activity.rankAdapter.setData(activity.contributeItems, response.getSelf_rank());
                activity.rankAdapter.notifyDataSetChanged();
            }
        } else {
            activity.rankRecycler.setVisibility(View.GONE);
            activity.noRankText.setVisibility(View.VISIBLE);
            activity.rankMoreImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResponse(ContributeBean response, int id) {
        onContributeLoaded(response, id);
    }
}
