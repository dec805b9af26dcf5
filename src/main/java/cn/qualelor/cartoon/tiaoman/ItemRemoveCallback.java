/*
 * Opens the detail of the comment at the selected position by passing the index to
 * openCommentDetail.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.callback.IndexListener;

class ItemRemoveCallback implements IndexListener {
    final TiaomanDetailFragment3 fragment;

    ItemRemoveCallback(TiaomanDetailFragment3 tiaomanDetailFragment3) {
        this.fragment = tiaomanDetailFragment3;
    }

    @Override
    public void onSelected(int position) {
        this.fragment.openCommentDetail(position); // 打开评论详情
    }
}
