/*
 * Handles taps on favourites rows, whose positions index straight into
 * CollectManager2.collectList. In edit mode, a tap toggles the row in selectedItems and keeps the
 * select-all box in step. Otherwise it records a page view, reports exposure, saves a timestamp
 * and opens the book according to its view type.
 */
package cn.qualelor.cartoon.ui.collect;

import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.model.BookCacheEntry;

/**
 * 点击收藏列表项
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	final FavorFragment fragment;

	ItemClickListener(FavorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (this.fragment.editMode) {
			BookCacheEntry item = CollectManager2.collectList.get(position);
			// Selection is keyed by position: an absent row is added, and a present one is
			// removed.
			if (this.fragment.selectedItems.get(position) == null) {
				this.fragment.selectedItems.put(position, item);
			} else {
				this.fragment.selectedItems.remove(position);
			}
			this.fragment.updateButtons(item);
			// The box is checked only when every row is selected. For example, 3 of 3 selected
			// gives the cancel label, 2 of 3 gives the select-all label, and nothing selected
			// unchecks it.
			if (this.fragment.selectedItems != null && this.fragment.selectedItems.size() > 0 && CollectManager2.collectList != null && CollectManager2.collectList.size() > 0) {
				if (this.fragment.selectedItems.size() == CollectManager2.collectList.size()) {
					this.fragment.selectAllBox.setChecked(true);
					this.fragment.selectAllBox.setText("取消全选");
				} else {
					this.fragment.selectAllBox.setChecked(false);
					this.fragment.selectAllBox.setText("全选");
				}
			} else {
				this.fragment.selectAllBox.setChecked(false);
				this.fragment.selectAllBox.setText("全选");
			}
		} else {
			this.fragment.trackPageView();
			if (this.fragment.favorHelper != null) {
				// The book id is wrapped in brackets, so 42 becomes "[42]".
				String sb = "[" + CollectManager2.collectList.get(position).getBookId() + "]";
				this.fragment.favorHelper.reportExposure(CollectManager2.collectList.get(position).getBookId(), sb, "mh", "shoucang");
			}

			// Opening goes ahead only when cacheHelper.tryPost returns true for the current
			// activity.
			if (CollectManager2.collectList != null && this.fragment.cacheHelper.tryPost(this.fragment.getActivity())) {
				long timeMillis = System.currentTimeMillis();
				this.fragment.appContext.getApiClient().saveSameWorksTime(1, timeMillis, 13, CollectManager2.collectList.get(position).getBookId(), 0);
				BookCacheEntry bookCacheEntry = CollectManager2.collectList.get(position);
				// View type 0 opens through openFavor, and any other type through openFavorDetail.
				if (bookCacheEntry.getViewType() == 0) {
					this.fragment.openFavor(CollectManager2.collectList.get(position).getBookId(), bookCacheEntry);
				} else {
					this.fragment.openFavorDetail(CollectManager2.collectList.get(position).getBookId(), bookCacheEntry);
				}
			}
		}
	}
}
