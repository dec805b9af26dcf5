/*
 * Handles a tap on one ranking label. It records a tracking event with the 1-based position and
 * the rank name, then passes the 0-based position and the rank id to the adapter's callback.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

/**
 * 排行item监听类
 *
 */
class RankItemClickListener4 implements View.OnClickListener {
	final RankLabelAdapter adapter;
	final int position;

	RankItemClickListener4(RankLabelAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.trackRankEvent(position + 1, adapter.rankList.get(position).getRank_name());
		adapter.listener.onRankClick(position,adapter.rankList.get(position).getRank_id());
	}
}
