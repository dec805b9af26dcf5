/*
 * Forwards a row click to HighScoreAdapter's item event listener with the position, book and
 * holder captured at bind time. When no listener is set, the click is ignored.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;

class HighScoreClickListener implements View.OnClickListener {
    final HighScoreAdapter owner;
    final int position;
    final CartoonBookDetailInfo info;
    final HighScoreAdapter.HighScoreViewHolder holder;

    HighScoreClickListener(HighScoreAdapter owner, int position, CartoonBookDetailInfo info, HighScoreAdapter.HighScoreViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.info = info;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (owner.getOnItemEventListener() != null) {
            owner.getOnItemEventListener().onItemEvent(position, info,holder);
        }
    }
}
