package cn.qualelor.cartoon.ui.novel;

import android.view.View;

import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CoinGive;
import cn.qualelor.cartoon.bean.CoinGiveInfo;
import cn.qualelor.cartoon.http.ApiRequest;

import java.util.List;

/**
 * Success callback for the coin give request on the detail page.
 * <p>
 * Shows the contribution count and fills the contribution list with up to
 * 10 entries; with more than 2 entries the first two are appended again.
 * </p>
 * <p>
 * After filling the list, it calls
 * {@link NovelDetailActivity#startNewsScroll()}.
 * </p>
 */
class CoinGiveLoadCallback implements ApiRequest.OnSuccessListener {

	final NovelDetailActivity activity;

	CoinGiveLoadCallback(NovelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		if (result != null) {
			CoinGiveInfo coinGiveInfo = (CoinGiveInfo) result;
			activity.contributionCountText.setText(
					CartoonApiUtils.formatCount(coinGiveInfo.getContribute()));

			List<CoinGive> coinGiveList = coinGiveInfo.getData();
			// An empty list keeps the old entries and does not start scrolling.
			if (coinGiveList == null || coinGiveList.size() == 0) {
				return;
			}

			// At most 10 entries are shown.
			int totalCount = Math.min(coinGiveList.size(), 10);
			activity.contributionContentLayout.removeAllViews();

			for (int i = 0; i < totalCount; i++) {
				CoinGive coinGive = coinGiveList.get(i);
				View itemView = activity.getContributionNewsView(coinGive);
				activity.contributionContentLayout.addView(itemView);
			}

			// The first two entries are appended again so the scroll can wrap back to the top
			// without a visible jump; for example, 10 entries become 12 children.
			if (totalCount > 2) {
				for (int j = 0; j < 2; j++) {
					View itemView = activity.getContributionNewsView(coinGiveList.get(j));
					activity.contributionContentLayout.addView(itemView);
				}
			}

			// Scrolling starts only after all children have been added.
			activity.startNewsScroll();
		}
	}
}
