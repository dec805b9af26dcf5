/*
 * Fills the detail fragment's contribution ranking when the coin-rank request succeeds. A
 * non-empty rank list shows the recycler and rank-count layout, hides the fans button and the
 * no-reward text, and shows at most pageSize non-null entries in a five-column staggered grid with
 * a fresh CoinRankAdapter. An empty or missing list reverses those visibilities.
 */
package cn.qualelor.cartoon.tiaoman;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import cn.qualelor.cartoon.adapter.CoinRankAdapter;
import cn.qualelor.cartoon.bean.CoinRank;
import cn.qualelor.cartoon.bean.CoinRankData;
import cn.qualelor.cartoon.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

class CoinRankCallback implements ApiRequest.OnSuccessListener {
    final TiaomanDetailFragment detailFragment;

    CoinRankCallback(TiaomanDetailFragment df) {
        detailFragment = df;
    }

    @Override
    public void onSuccess(Object result) {
                if (result != null) {
                    CoinRank coinRank = (CoinRank) result;
                    if (coinRank.rank != null && coinRank.rank.size() > 0) {
                        // A null recycler skips the whole non-empty branch, visibility changes
                        // included.
                        if (detailFragment.contributionRecycler != null) {
                            detailFragment.contributionRecycler.setVisibility(View.VISIBLE);
                            detailFragment.dashangNumberLayout.setVisibility(View.VISIBLE);
                            detailFragment.fansButton.setVisibility(View.GONE);
                            detailFragment.noDashangText.setVisibility(View.GONE);
                            // Any exception while building the grid is swallowed, leaving the
                            // visibilities already set above.
                            try {
                                // Only the first pageSize ranks are taken, e.g. pageSize 10 with
                                // 14 ranks gives 10; null entries among them are dropped, so fewer
                                // may show.
                                int maxCount = Math.min(detailFragment.pageSize, coinRank.rank.size());
                                if (maxCount > 0) {
                                    List<CoinRankData> list = new ArrayList<>();
                                    for (int i = 0; i < maxCount; i++) {
                                        CoinRankData item = coinRank.rank.get(i);
                                        if (item != null) {
                                            list.add(item);
                                        }
                                    }
                                    detailFragment.contributionRecycler.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
                                    detailFragment.coinRankAdapter = new CoinRankAdapter(detailFragment.getActivity(), list);
                                    detailFragment.contributionRecycler.setAdapter(detailFragment.coinRankAdapter);
                                    detailFragment.contributionRecycler.setNestedScrollingEnabled(false);
                                    // The item click listener receives this callback rather than
                                    // the fragment.
                                    detailFragment.coinRankAdapter.setOnRankItemClickListener(new ContributionRankClickListener(this));
                                }
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        // This path touches the recycler without the null check used above, so the
                        // fragment's views must already be bound.
                        detailFragment.contributionRecycler.setVisibility(View.GONE);
                        detailFragment.dashangNumberLayout.setVisibility(View.GONE);
                        detailFragment.fansButton.setVisibility(View.GONE);
                        detailFragment.noDashangText.setVisibility(View.VISIBLE);
                    }
                }
    }
}
