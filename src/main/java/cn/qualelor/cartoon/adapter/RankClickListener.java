/*
 * Click handler for a ranking row that reports its bound position and the circle id of the item at
 * that position in the owner's items to the owner's listener, when one is set.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.CircleRankBean;

class RankClickListener implements View.OnClickListener {
    final int position;
    final CircleRankListAdapter outer;

    RankClickListener(CircleRankListAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (outer.listener != null) {
            outer.listener.onRankClick(position, ((CircleRankBean)this.outer.items.get(position)).getCircle_id());
        }
    }


}
