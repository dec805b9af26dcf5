/*
 * Passes a click to the adapter's position callback with this listener's stored row position, and
 * ignores the click when no callback is registered.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class PositionClickListener5 implements android.view.View.OnClickListener {

    final int position;

    final AuthorCommentAdapter adapter;

    @Override
    public void onClick(View view) {
        if (adapter.positionCallback != null)
            adapter.positionCallback.onPosition(position);
    }

    PositionClickListener5(AuthorCommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
