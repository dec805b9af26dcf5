/*
 * Opens the commenter's profile when the avatar is tapped, by calling ScoreAdapter.openUserHome
 * with the item captured at bind time.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.ScoreListBean;

class ScoreUserClickListener implements View.OnClickListener {

    final ScoreAdapter adapter;
    final ScoreListBean.ScoreItemDetailBean item;

    ScoreUserClickListener(ScoreAdapter adapter, ScoreListBean.ScoreItemDetailBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.openUserHome(item);
    }
}
