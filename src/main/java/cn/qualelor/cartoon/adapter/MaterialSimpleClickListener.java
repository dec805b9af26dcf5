/*
 * Opens ColleaguesMaterialDetailActivity for a clicked profile row. It sets "bookid" to the row's
 * getNickname parsed as an int and always sets "isNeedRequest" to true; a nickname that is not an
 * integer makes Integer.parseInt throw.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.ui.square.ColleaguesMaterialDetailActivity;

class MaterialSimpleClickListener implements View.OnClickListener {
	final MaterialSimpleAdapter adapter;
	final int position;

	MaterialSimpleClickListener(MaterialSimpleAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				ColleaguesMaterialDetailActivity.class);
		intent.putExtra("bookid",
				Integer.parseInt(adapter.items.get(position).getNickname()));
		intent.putExtra("isNeedRequest", true);
		adapter.context.startActivity(intent);
	}
}
