/*
 * Fills the contribution news list from gift records. It sets the total contribution count, adds
 * up to ten gift rows, and appends copies of the first two rows when more than two were added. It
 * then starts auto scrolling.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CoinGive;
import cn.qualelor.cartoon.bean.CoinGiveInfo;
import cn.qualelor.cartoon.http.ApiRequest;

import java.util.List;

/** 赠送信息加载回调 */
class GiveInfoCallback implements ApiRequest.OnSuccessListener {
    final NovelDetailFragment novelFragment;

    GiveInfoCallback(NovelDetailFragment fragment) {
        novelFragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        if (result == null) {
            return;
        }
        CoinGiveInfo coinGiveInfo = (CoinGiveInfo) result;
        // The total is updated even when there are no gift records.
        novelFragment.contributionCountText.setText(CartoonApiUtils.formatCount(coinGiveInfo.getContribute()));
        List<CoinGive> giveList = coinGiveInfo.getData();
        // With no records, the old rows stay in place and auto scrolling is not started by this
        // call.
        if (giveList == null || giveList.size() == 0) {
            return;
        }
        int maxDisplay = Math.min(giveList.size(), 10);
        // Clearing first prevents rows from doubling up when the callback runs again.
        novelFragment.contributionNewsContent.removeAllViews();
        for (int i = 0; i < maxDisplay; i++) {
            CoinGive giveItem = giveList.get(i);
            View newsView = novelFragment.buildContributionItem(giveItem);
            novelFragment.contributionNewsContent.addView(newsView);
        }
        // With 10 records, the container ends up with 12 children: rows 0 to 9 followed by copies
        // of rows 0 and 1. With 2 or fewer records, no copies are added.
        if (maxDisplay > 2) {
            for (int j = 0; j < 2; j++) {
                CoinGive giveItem = giveList.get(j);
                View newsView = novelFragment.buildContributionItem(giveItem);
                novelFragment.contributionNewsContent.addView(newsView);
            }
        }
        novelFragment.startAutoScroll();
    }
}
