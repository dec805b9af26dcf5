/*
 * Toggles praise for a comment when its praise icon is tapped. The row holder's icon and count
 * views go to ScoreAdapter.togglePraise so the reply can update them. Unlike the count-text
 * listener, this listener does no login check.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.ScoreListBean;

class ScorePraiseClickListener implements View.OnClickListener {

    final ScoreAdapter adapter;
    final ScoreListBean.ScoreItemDetailBean item;
    final ScoreAdapter.ScoreViewHolder holder;

    ScorePraiseClickListener(ScoreAdapter adapter, ScoreListBean.ScoreItemDetailBean item, ScoreAdapter.ScoreViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.togglePraise(item, holder.praiseIcon, holder.praiseNumText);
    }
}
