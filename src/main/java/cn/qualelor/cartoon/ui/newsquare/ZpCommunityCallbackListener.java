/*
 * Text-action callback for ZpCommunitySearchActivity: the primary action refreshes the counts and
 * ignores its data, and the secondary action does nothing.
 */
package cn.qualelor.cartoon.ui.newsquare;

import cn.qualelor.cartoon.callback.TextActionListener;

class ZpCommunityCallbackListener implements TextActionListener {

	final ZpCommunitySearchActivity activity;

	ZpCommunityCallbackListener(ZpCommunitySearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrimary(String data) {
		activity.refreshCounts();
	}

	@Override
	public void onSecondary(String data) {

	}
}
