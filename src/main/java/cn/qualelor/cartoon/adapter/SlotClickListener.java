/*
 * Forwards a row click to the adapter's position callback using the position captured at
 * construction; nothing happens when the callback is null.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class SlotClickListener implements android.view.View.OnClickListener {

    final int position;

    final AuthorCommentAdapter adapter;

    @Override
    public void onClick(View view) {
        if (adapter.positionCallback != null)
            adapter.positionCallback.onPosition(position);
    }

    SlotClickListener(AuthorCommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
