/*
 * Keeps the tapped row's checkbox and the list's select flags in step when the adapter reports a
 * selection change from oldPos to newPos.
 */
package cn.qualelor.cartoon.ui.circledetail;

import cn.qualelor.cartoon.adapter.RankCircleAdapter;
import cn.qualelor.cartoon.bean.MyJoinCircleBean;

import java.util.List;

class SelectionListener implements RankCircleAdapter.OnCircleSelectListener {

    final ChooseSquareView owner;

    SelectionListener(ChooseSquareView owner) {
        this.owner = owner;
    }

    @Override
    public void onSelectChanged(int oldPos, int newPos, List<MyJoinCircleBean> list) {
        RankCircleAdapter.RankCircleViewHolder holder = (RankCircleAdapter.RankCircleViewHolder) owner.recyclerView.findViewHolderForLayoutPosition(newPos);
        // When the row at newPos is on screen and the same row is tapped again, its checkbox is
        // set opposite to its current flag. A different row has its checkbox cleared.
        if (holder != null) {
            if (oldPos == newPos) {
                holder.checkBox.setChecked(!list.get(newPos).isSelect());
            } else {
                holder.checkBox.setChecked(false);
            }
        } else if (newPos >= 0) {
            owner.adapter.notifyItemChanged(oldPos);
        }
        // For example, old 2 and new 2 flips the flag on item 2, while old 1 and new 2 clears the
        // flag on item 2. A negative newPos leaves the flags unchanged.
        if (newPos >= 0) {
            if (oldPos == newPos) {
                list.get(newPos).setIs_select(!list.get(newPos).isSelect());
            } else {
                list.get(newPos).setIs_select(false);
            }
        }
    }
}
