/*
 * Passes list item clicks to the controller's onItemSelected, together with the SortItem that the
 * controller's adapter holds at the clicked position.
 */
package cn.qualelor.cartoon.sortlist;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
	final SortListController controller;

	ItemClickListener(SortListController controller)
	{
		this.controller = controller;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
	{
		SortItem sortitem = (SortItem) controller.adapter.getItem(i);
		controller.onItemSelected(sortitem, view, i, l);

	}
}
