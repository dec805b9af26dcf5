/*
 * Reports a delete tap to the adapter's listener with the position captured at bind time. The
 * media list itself is not changed here.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class PublishImageDeleteListener implements View.OnClickListener {
    final PublishImageAdapter2 owner;
    final int position;

    PublishImageDeleteListener(PublishImageAdapter2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null)
        owner.listener.onItemRemoved(position);
    }
}
