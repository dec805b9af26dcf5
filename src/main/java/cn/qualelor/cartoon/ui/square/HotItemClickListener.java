/*
 * On a tap in the hot list, stores the tapped position in the fragment's index and opens the work
 * detail with that entry's id and user id; the position must lie inside hotInfos.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

import cn.qualelor.cartoon.adapter.SquareHotAdapter;
import cn.qualelor.cartoon.bean.SquareHotInfo;

class HotItemClickListener implements SquareHotAdapter.OnItemClickListener {
    final FragmentNewSquare square;

    HotItemClickListener(FragmentNewSquare square) {
        this.square = square;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        square.index = position;
        SquareHotInfo hot = square.hotInfos.get(position);
        square.openWorkDetail(hot.getId(), hot.getUserid());
    }
}
