/*
 * Reacts to a row's checkbox being unchecked by loading that row's item into the adapter's unlock
 * dialog and showing it; checking the box does nothing.
 */
package cn.qualelor.cartoon.adapter;

import android.widget.CompoundButton;


/**
 * 勾选状态变化
 *
 */
class AutoLockCheckListener implements CompoundButton.OnCheckedChangeListener {

	final UnlockAdapter adapter;

	final UnlockAdapter.ItemViewHolder holder;

	AutoLockCheckListener(UnlockAdapter adapter, UnlockAdapter.ItemViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!isChecked) {
			// The checkbox tag holds this row's index into the adapter's items list.
			int tag = ((Integer) holder.checkBox.getTag()).intValue();
			adapter.unlockDialog
					.setData(tag, adapter.items.get(tag));
			adapter.unlockDialog.show();
		}
	}
}
