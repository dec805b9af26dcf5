/*
 * Click handler for one recommended-book row that reports the position captured at bind time to
 * the adapter's listener, if one is set.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class RecomBookClickListener implements View.OnClickListener {
	final RecomBookAdapter adapter;
	final int position;
	
	RecomBookClickListener(RecomBookAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if(adapter.listener != null){
			adapter.listener.onItemClick(position);
		}
	}
}
