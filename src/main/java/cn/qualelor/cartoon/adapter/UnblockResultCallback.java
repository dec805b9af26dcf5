/*
 * Receives the outcome of an unblock request. When on is true, it reports the clicked row's
 * bind-time position to the owning adapter's itemRemovalListener, if one is set.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.callback.ToggleListener;

/**
 * 通知 解除屏蔽成功/失败
 *
 */
class UnblockResultCallback implements ToggleListener{
final    SessionListAdapter.SessionUnblockClickListener holder;
    
    UnblockResultCallback(
            SessionListAdapter.SessionUnblockClickListener holder) {
        this.holder =holder;
    }

    @Override
    public void onToggle(boolean on) {
        // A false result does nothing, so the row stays in the list.
        if (on) {
            if (holder.getAdapter().itemRemovalListener!=null) {
                holder.getAdapter().itemRemovalListener.onSelected(holder.position);
            }
        }
        
    }
}
