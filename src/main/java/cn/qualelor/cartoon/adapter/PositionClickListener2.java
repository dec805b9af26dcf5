/*
 * Forwards a click to the owning NovelRankAdapter's listener with the position captured at
 * construction; without a listener the click does nothing.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class PositionClickListener2 implements View.OnClickListener{
    final int position;
    final NovelRankAdapter owner;

    PositionClickListener2(NovelRankAdapter owner, int position) {
        this.owner = owner;

        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(owner.listener != null) {
            owner.listener.onItemClick(position);
        }
    }
}
