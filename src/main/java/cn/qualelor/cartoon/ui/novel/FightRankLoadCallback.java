/*
 * Handles one rank-list request for one tab of NovelFightRankActivity. Error, exception and
 * success each stop that tab's pull indicator first: the pull-down one for a refresh, the pull-up
 * one for a page load. On success the returned list replaces the tab's novels for a refresh and is
 * appended otherwise. The returned end value becomes the tab's next page offset.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

class FightRankLoadCallback implements BaseRequestTask.RequestCallback{

	FightRankLoadCallback(NovelFightRankActivity fight, int tab, boolean flag){
		tabIndex = tab;
		refresh = flag;
		activity = fight;
	}
	
	@Override
	public void onError(ApiError error, Map<String, Object> params,
			Map<String, File> files) {
		completeRefresh();
	}

	@Override
	public void onException(ApiException exception, Map<String, Object> params,
			Map<String, File> files) {
		completeRefresh();
	}

	/** Ends the matching pull indicator of this callback's tab and returns the tab. */
	private NovelFightRankActivity.RankTabHolder completeRefresh(){
		NovelFightRankActivity.RankTabHolder tab;
		// Tab index 6 shares the list in tabHolders[2].
		if(tabIndex == 6){
			tab = activity.tabHolders[2];
		}else{
			tab = activity.tabHolders[tabIndex];
		}
		if(refresh){
			tab.listView.onPullDownRefreshComplete();
		}else{
			tab.listView.onPullUpRefreshComplete();
		}
		return tab;
	}
	
	@Override
	public void onSuccess(Object result, Map<String, Object> map, Map<String, File> map2){
		boolean changed;
		int end;
		NovelFightRankActivity.RankTabHolder tab = completeRefresh();
		Map data=(Map)result;
		ArrayList list = (ArrayList)data.get("list");
		 // end is unboxed from the result map, so the map must hold it as an Integer; a missing
		 // value throws NullPointerException.
		 end = (Integer)data.get("end");
		 changed = false;
		// A refresh clears the list even when the new list is empty, so the adapter still redraws
		// to show the cleared list.
		if(refresh){
			tab.novels.clear();
			changed = true;
		}
		if(list != null && list.size() > 0){
			tab.novels.addAll(list);
			changed = true;
		}
		if(changed)
			tab.adapter.notifyDataSetChanged();
		// An end of 0 leaves page as it was. For example, a page load returning 20 items with end
		// 40 appends them and sets page to 40 for the next pull-up.
		if(end != 0){
			tab.page = end;
			return;
		}else{
			return;
		}
	}

	@Override
	public void onFinish(){
		
	}
	final NovelFightRankActivity activity;
	final int tabIndex;
	final boolean refresh;

}
