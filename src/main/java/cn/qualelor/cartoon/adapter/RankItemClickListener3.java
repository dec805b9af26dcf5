/*
 * Handles a click on a rank row by reading the NovelDetailInfo at the bound position from the
 * adapter's list when the click happens, then passing it to openNovel.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.qcbean.NovelDetailInfo;

class RankItemClickListener3 implements View.OnClickListener {

    final int position;
    final RankListAdapter2 adapter;

    RankItemClickListener3(RankListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NovelDetailInfo info = adapter.novels.get(position);
        adapter.openNovel(info);
    }
}
