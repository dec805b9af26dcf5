/*
 * Row tap handler for JoinedCircleAdapter. It looks up the circle at the bind-time position and
 * sends the view, position and circle id to the adapter's listener, if one is set.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class JoinedCircleClickListener implements View.OnClickListener {
    final JoinedCircleAdapter adapter;
    final int position;

    JoinedCircleClickListener(JoinedCircleAdapter joinedCircleAdapter, int position) {
        adapter = joinedCircleAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v,position, adapter.circles.get(position).getCid());
        }
    }
}
