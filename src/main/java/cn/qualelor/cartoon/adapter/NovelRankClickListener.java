/*
 * Passes a tap on a rank row to the adapter's item click listener, along with the holder's root
 * view and the position captured at bind time.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class NovelRankClickListener implements View.OnClickListener {
	final NovelRankAdapter2 adapter;
	final NovelRankAdapter2.RankViewHolder holder;
	final int position;

	NovelRankClickListener(NovelRankAdapter2 adapter, NovelRankAdapter2.RankViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.listener.onItemClick(holder.itemView, position);
	}
}
