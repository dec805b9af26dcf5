/*
 * Adapter item listener with an empty handler, so tapping a row leads to no navigation and no
 * change of state.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item click listener that ignores clicks.
 */
class EmptyItemClickListener implements AdapterView.OnItemClickListener {

	final NovelDetailActivity activity;

	EmptyItemClickListener(NovelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
