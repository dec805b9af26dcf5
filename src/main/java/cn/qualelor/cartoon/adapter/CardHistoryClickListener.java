/*
 * Forwards a row click to the adapter's card listener with the item at the bound position, and
 * does nothing when no listener is set.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;


class CardHistoryClickListener implements View.OnClickListener {
	final int position;
	final CardHistoryAdapter owner;

	CardHistoryClickListener(CardHistoryAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null)
			owner.listener.onCardClick(owner.items.get(position), position);
	}
}
