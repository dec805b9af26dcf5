/*
 * After the coin rank request, success passes its CoinRank to showRewardRank, which decides what
 * to show. Failure hides the fans button, the no-reward text, and the reward count, reward and
 * contribution sections.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import cn.qualelor.cartoon.bean.CoinRank;
import cn.qualelor.cartoon.callback.TextActionListener;

class RankCallback implements TextActionListener {
    final TiaomanDetailFragment3 fragment;

    RankCallback(TiaomanDetailFragment3 tiaomanDetailFragment3) {
        this.fragment = tiaomanDetailFragment3;
    }

    @Override
    public void onPrimary(String data) {
        CoinRank coinRank = this.fragment.coinRankRequest.getCoinRank();
        this.fragment.showRewardRank(coinRank);
    }

    @Override
    public void onSecondary(String errmsg) {
        this.fragment.fansButton.setVisibility(View.GONE);
        this.fragment.noRewardText.setVisibility(View.GONE);
        this.fragment.rewardCountLayout.setVisibility(View.GONE);
        this.fragment.rewardLayout.setVisibility(View.GONE);
        this.fragment.contributionPowerLayout.setVisibility(View.GONE);
    }
}
