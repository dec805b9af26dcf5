/*
 * A long press enters edit mode on the favourites list and toggles the pressed row into the
 * selection. When the list is already in edit mode it returns false and leaves the event
 * unconsumed.
 */
package cn.qualelor.cartoon.ui.collect;

import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.model.BookCacheEntry;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final FavorFragment fragment;

	ItemLongClickListener(FavorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (this.fragment.editMode)
			return false;
		// Both listeners hear about the switch before the fragment itself enters edit mode.
		if (this.fragment.editStateListener != null) {
			this.fragment.editStateListener.onEditStateChanged(true);
		}

		if (this.fragment.refreshRequestListener != null) {
			this.fragment.refreshRequestListener.onRefreshRequested();
		}

		this.fragment.setEditMode(true);
		// Positions past the end of the shared list still enter edit mode but select nothing.
		if (position < CollectManager2.collectList.size()) {
			BookCacheEntry item = CollectManager2.collectList.get(position);
			if (this.fragment.selectedItems.get(position) == null) {
				this.fragment.selectedItems.put(position, item);
			} else {
				this.fragment.selectedItems.remove(position);
			}
			this.fragment.updateButtons(item);
		}
		return true;
	}
}
