/*
 * Item click listener set on a square item's image grid; it keeps the adapter, but its onItemClick
 * body is empty.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener{
	final SquareNewsAdapter owner;

	GridItemClickListener(SquareNewsAdapter adapter) {
		this.owner = adapter;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
	}
}
