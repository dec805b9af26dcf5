/*
 * Any tap on a coin rank item opens the fans rank screen; the item index is not used.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.adapter.CoinRankAdapter;

class PageChangeListener implements CoinRankAdapter.OnRankItemClickListener {
    final TiaomanDetailFragment3 fragment;

    PageChangeListener(TiaomanDetailFragment3 tiaomanDetailFragment3) {
        this.fragment = tiaomanDetailFragment3;
    }

    @Override
    public void onItemClick(int index) {
        this.fragment.openFansRank();
    }
}
