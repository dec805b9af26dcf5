/*
 * Forwards a click on one row to the adapter's position callback, using the position fixed at
 * construction; with no callback set, the click does nothing.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class IndexClickListener2 implements android.view.View.OnClickListener {

    final int position;

    final AuthorCommentAdapter adapter;

    @Override
    public void onClick(View view) {
        if (adapter.positionCallback != null)
            adapter.positionCallback.onPosition(position);
    }

    IndexClickListener2(AuthorCommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
