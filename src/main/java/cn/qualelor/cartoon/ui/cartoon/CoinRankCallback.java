/*
 * Fills the detail fragment's gift ranking strip from a successful coin rank request. At most five
 * leading entries are taken, null ones are skipped, and the rest are laid out in a five-column
 * grid so they fit one row. A new rank adapter is built, stored in the fragment and given a click
 * listener that opens the full ranking. A null result, an empty rank list or a missing list view
 * leave the strip as it was, and any exception while building it is swallowed.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.support.v7.widget.StaggeredGridLayoutManager;

import cn.qualelor.cartoon.adapter.CoinRankAdapter;
import cn.qualelor.cartoon.bean.CoinRank;
import cn.qualelor.cartoon.bean.CoinRankData;
import cn.qualelor.cartoon.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Coin rank API success callback.
 */
class CoinRankCallback implements ApiRequest.OnSuccessListener {

    /**
     * Package-visible so the rank item listener can reach the fragment.
     */
    final CartoonDetailFragment detailFragment;

    CoinRankCallback(CartoonDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onSuccess(Object result) {
        if (result != null) {
            CoinRank defaultRank = (CoinRank) result;
            if (defaultRank.rank != null && defaultRank.rank.size() > 0) {
                List<CoinRankData> datas = defaultRank.rank;
                if (datas.size() > 0) {
                    if (detailFragment.giveList != null) {
                        try {
                            // At most five entries are shown
                            int count = Math.min(datas.size(), 5);
                            if (count > 0) {
                                List<CoinRankData> temps = new ArrayList<CoinRankData>();
                                for (int i = 0; i < count; i++) {
                                    CoinRankData cro = datas.get(i);
                                    if (cro != null) {
                                        temps.add(cro);
                                    }
                                }
                                StaggeredGridLayoutManager stagger = new StaggeredGridLayoutManager(
                                        5, StaggeredGridLayoutManager.VERTICAL);
                                detailFragment.giveList.setLayoutManager(stagger);
                                detailFragment.chapterAdapter = new CoinRankAdapter(
                                        detailFragment.getActivity(), temps);
                                detailFragment.giveList
                                        .setAdapter(detailFragment.chapterAdapter);
                                detailFragment.giveList.setNestedScrollingEnabled(false);
                                detailFragment.chapterAdapter
                                        .setOnRankItemClickListener(new CoinRankItemListener(this));
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }
}
