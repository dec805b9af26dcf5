/*
 * Starts rank loads for one tab of NovelFightRankActivity from pull gestures. Pulling down
 * restarts from offset 0 with the refresh flag set. Pulling up continues from the tab's stored
 * page offset with the flag cleared.
 */
package cn.qualelor.cartoon.ui.novel;

import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class FightRankPullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>{

	final NovelFightRankActivity activity;
	final int tabIndex;
	final NovelFightRankActivity.RankTabHolder tab;
	
	FightRankPullRefreshListener(NovelFightRankActivity fight, int tabIndex, NovelFightRankActivity.RankTabHolder rankTab){
		activity = fight;
		this.tabIndex = tabIndex;
		tab = rankTab;
	}
	
	@Override
	public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView){
		activity.loadRankData(0, tabIndex, true);
	}
	
	@Override
	public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView){
		// tab must be the same RankTabHolder as tabIndex, or paging reads another tab's offset.
		activity.loadRankData(tab.page, tabIndex, false);
	}

}
