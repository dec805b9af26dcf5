/*
 * Forwards a tap on a row's content area to the adapter's OnItemActionListener with the position
 * and post captured at bind time. Unlike the description handler it ignores interactionLocked, and
 * with no listener the tap does nothing.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;

class ItemActionClickListener implements View.OnClickListener {
    final CircleDetailPostAdapter adapter;
    final int position;
    final CircleDetailPostInfo itemBean;

    ItemActionClickListener(CircleDetailPostAdapter adapter, int position, CircleDetailPostInfo circleDetailPostInfo) {
        this.adapter = adapter;
        this.position = position;
        this.itemBean = circleDetailPostInfo;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {

            adapter.listener.onItemAction(this.position, this.itemBean);
        }
    }
}
