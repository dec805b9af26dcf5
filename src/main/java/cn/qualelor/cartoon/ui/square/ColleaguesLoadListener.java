/*
 * Merges one page of book results into the activity's material list, replacing the list when
 * pageNo is 0 and appending otherwise, then refreshes the adapter and hides the list's loading
 * footer.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.model.ComicInfo;
import cn.qualelor.cartoon.request.BookListRequest;

import java.util.List;

class ColleaguesLoadListener implements BookListRequest.BookListListener {

	final ColleaguesMaterialActivity activity;
	final boolean isRefresh;
	
	ColleaguesLoadListener(ColleaguesMaterialActivity activity,boolean isRefresh){
		this.activity = activity;
		this.isRefresh= isRefresh;
	}
	
	@Override
	public void onResult(int pageNo, int pagesize,List<ComicInfo> items) {

		boolean shouldNotify = false;
		if (!items.isEmpty()) {
			if (pageNo == 0) {

				activity.materials.clear();

			}
			activity.materials.addAll(items);
			shouldNotify  = true; 
		} else {
			// An empty first page still clears the list and notifies the adapter, so stale items
			// disappear; an empty later page leaves both the list and the adapter untouched.
			if (pageNo == 0) {

				activity.materials.clear();
				shouldNotify = true;

			}
		}

		if (shouldNotify)
			activity.materialAdapter.notifyDataSetChanged();
		activity.materialList.hideFooterView();
		if (pagesize != 0) {// 有数据再加
			activity.pageNo = pagesize;
		}
		
	}

}
