/*
 * Forwards a tap on a post's content area to the adapter's OnItemActionListener, with the position
 * and post captured when the row was bound. When no listener is set, the tap does nothing.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;

class CommentClickListener5 implements View.OnClickListener {
    final CircleDetailPostAdapter2 adapter;
    final int position;
    final CircleDetailPostInfo info;

    CommentClickListener5(CircleDetailPostAdapter2 adapter, int position, CircleDetailPostInfo info) {
        this.adapter = adapter;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemActionListener != null) {
            adapter.itemActionListener.onItemAction(position, info);
        }
    }
}
