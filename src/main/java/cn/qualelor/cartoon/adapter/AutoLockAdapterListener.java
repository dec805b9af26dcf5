/*
 * Bridges the close-lock dialog back to UnlockAdapter. Confirm passes the item at the chosen
 * position to setAutoUnlock. Cancel dismisses the adapter's dialog and redraws the whole list.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.bean.AutoLockItem;
import cn.qualelor.cartoon.dialog.CloseLockDialog2;

class AutoLockAdapterListener implements CloseLockDialog2.CloseLockListener {

    final UnlockAdapter adapter;

    AutoLockAdapterListener(UnlockAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onConfirm(int pos) {
        // The item at pos must be an AutoLockItem.
        AutoLockItem iteminfo = adapter.items.get(pos);
        adapter.setAutoUnlock(iteminfo);
    }

    @Override
    public void onCancel() {
        adapter.unlockDialog.dismiss();
        adapter.notifyDataSetChanged();
    }
}
