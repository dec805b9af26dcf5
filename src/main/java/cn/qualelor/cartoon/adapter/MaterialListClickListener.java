/*
 * Opens ColleaguesMaterialDetailActivity for a clicked comic row. It passes the row's getTitle
 * parsed as an int as "bookid" and the adapter's needRequest as "isNeedRequest"; a title that is
 * not an integer makes Integer.parseInt throw NumberFormatException.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.ui.square.ColleaguesMaterialDetailActivity;

class MaterialListClickListener implements View.OnClickListener {
	final MaterialListAdapter adapter;
	final int position;
	
	MaterialListClickListener(MaterialListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(
				adapter.context,
				ColleaguesMaterialDetailActivity.class);
		intent.putExtra("bookid", Integer.parseInt(adapter.items
				.get(position).getTitle()));
		intent.putExtra("isNeedRequest", adapter.needRequest);
		adapter.context.startActivity(intent);
	}
}
