/*
 * On success, replaces the fragment's author list with the one from the coin rank request and
 * opens the author list view; errors are ignored.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.callback.TextActionListener;

class FollowListCallback implements TextActionListener {
    final TiaomanDetailFragment3 fragment;

    FollowListCallback(TiaomanDetailFragment3 tiaomanDetailFragment3) {
        this.fragment = tiaomanDetailFragment3;
    }

    @Override
    public void onPrimary(String data) {
        this.fragment.authors = this.fragment.coinRankRequest.getAuthors(); // 填写作者列表数据
        this.fragment.openAuthorList();
    }

    @Override
    public void onSecondary(String errmsg) {
    }
}
