package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.RecommendMoreDetialBean;

/**
 * Sends a row click to the adapter's item event listener with the position, bean and holder.
 */
class RecommendClickListener implements View.OnClickListener {
	final int position;
	final RecommendMoreDetialBean bean;
	final RecommendBookAdapter.RecommendItemHolder holder;
	final RecommendBookAdapter owner;

	RecommendClickListener(RecommendBookAdapter owner, int position, RecommendMoreDetialBean bean, RecommendBookAdapter.RecommendItemHolder holder) {
		this.owner = owner;
		this.position = position;
		this.bean = bean;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// Nothing happens when no callback is set.
		if (owner.getOnItemEventListener() != null) {
			owner.getOnItemEventListener().onItemEvent(position, bean, holder);
		}
	}
}
