/*
 * Handles taps on a post's description text. When the adapter has an item listener and
 * interactionLocked is false, it forwards the position and post captured at bind time to
 * onItemAction; while interactionLocked is true, which BooleanCallback can set, the tap is
 * dropped.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;

class CommentClickListener3 implements View.OnClickListener {
    final CircleDetailPostAdapter adapter;
    final int position;
    final CircleDetailPostInfo itemBean;

    CommentClickListener3(CircleDetailPostAdapter adapter, int position, CircleDetailPostInfo circleDetailPostInfo) {
        this.adapter = adapter;
        this.position = position;
        this.itemBean = circleDetailPostInfo;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            if (!adapter.interactionLocked) {
                adapter.listener.onItemAction(this.position, this.itemBean);
                adapter.interactionLocked = false;
            }
        }
    }
}
