/*
 * Opens the contribution ranking screen for the current book after reporting the click, whichever
 * rank item is tapped. The tapped position is not used, and the book id goes under the "id" extra.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.content.Intent;

import cn.qualelor.cartoon.adapter.CoinRankAdapter;

/**
 * Coin rank item click listener.
 */
class CoinRankItemListener implements CoinRankAdapter.OnRankItemClickListener {

    private final CoinRankCallback parent;

    CoinRankItemListener(CoinRankCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(int position) {
        parent.detailFragment.reportContributionClick();
        Intent it = new Intent(parent.detailFragment.getActivity(), ContributionRankActivity.class);
        it.putExtra("id", parent.detailFragment.bookDetail.getBookid());
        parent.detailFragment.startActivity(it);
    }
}
