/*
 * Routes clicks in the strip list. Tapping an item opens TiaomanNewDetailActivity for its bookid
 * and thid, and tapping a chapter hands the item and its lock string to owner.loadChapterDetail.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;

import cn.qualelor.cartoon.adapter.StripAdapter;
import cn.qualelor.cartoon.qcbean.StripManInfo;

class StripManItemClickListener implements StripAdapter.OnItemClickListener {

    final DownloadChapterFragment owner;

    StripManItemClickListener(DownloadChapterFragment dcf) {
        owner = dcf;
    }

    @Override
    public void onItemClick(StripManInfo info, int position) {
        Intent intent = new Intent(owner.getActivity(), TiaomanNewDetailActivity.class);
        intent.putExtra("bookid", info.getBookid());
        intent.putExtra("thid", info.getThid());
        owner.getContext().startActivity(intent);
    }

    @Override
    public void onChapterClick(StripManInfo info, String lockInt) {
        owner.loadChapterDetail(info, lockInt);
    }

}
