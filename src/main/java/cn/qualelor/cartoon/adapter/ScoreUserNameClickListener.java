/*
 * Gives the name text the same action as the avatar: a tap calls ScoreAdapter.openUserHome for the
 * comment captured at bind time.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.ScoreListBean;

class ScoreUserNameClickListener implements View.OnClickListener {

    final ScoreAdapter adapter;
    final ScoreListBean.ScoreItemDetailBean item;

    ScoreUserNameClickListener(ScoreAdapter adapter, ScoreListBean.ScoreItemDetailBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.openUserHome(item);
    }
}
