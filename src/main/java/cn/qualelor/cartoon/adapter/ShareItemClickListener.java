/*
 * Forwards a tap on a share cell to the adapter's listener with the position fixed at bind time.
 * With no listener set, the tap does nothing.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class ShareItemClickListener implements View.OnClickListener {

    final ShareAdapter adapter;
    final int position;

    ShareItemClickListener(ShareAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
