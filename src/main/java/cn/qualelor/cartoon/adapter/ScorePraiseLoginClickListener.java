/*
 * Handles a tap on a comment's praise count. A signed-out user is sent to login and no request is
 * made. A signed-in user toggles praise through ScoreAdapter.togglePraise with the row's icon and
 * count views.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.ScoreListBean;
import cn.qualelor.cartoon.common.AppUtils;

class ScorePraiseLoginClickListener implements View.OnClickListener {

    final ScoreAdapter adapter;
    final ScoreListBean.ScoreItemDetailBean item;
    final ScoreAdapter.ScoreViewHolder holder;

    ScorePraiseLoginClickListener(ScoreAdapter adapter, ScoreListBean.ScoreItemDetailBean item, ScoreAdapter.ScoreViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!AppContext.getInstance().isUserLoggedInFlag()) {
            AppUtils.gotoLogin(adapter.context);
            return;
        }
        adapter.togglePraise(item, holder.praiseIcon, holder.praiseNumText);
    }
}
