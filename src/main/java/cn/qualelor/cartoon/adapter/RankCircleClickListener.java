/*
 * Handles row taps for RankCircleAdapter. In edit mode it first tells the select listener the
 * tapped and previous positions. When the tapped row isn't already selected, it then records the
 * row, marks its bean selected and checks the box. In ranking mode it passes the position and
 * circle id to the item click listener.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class RankCircleClickListener implements View.OnClickListener {
    final RankCircleAdapter owner;
    final int position;
    final int position2;
    final RankCircleAdapter.RankCircleViewHolder holder;

    RankCircleClickListener(RankCircleAdapter owner, int position, int position2, RankCircleAdapter.RankCircleViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.position2 = position2;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (owner.editMode==true){
            if(null!=owner.selectListener){
                owner.selectListener.onSelectChanged(position, owner.selectedPos,owner.items);
            }
            if (owner.selectedPos != position2) {
                owner.selectedPos = position2;
                owner.items.get(owner.selectedPos).setIs_select(true);
                holder.checkBox.setChecked(true);
            }
        }else{
            if(null!=owner.itemClickListener){
                owner.itemClickListener.onItemClick(position, owner.items.get(position).getCircle_id());
            }
        }

    }
}
