/*
 * Row tap handler for MyCircleAdapter. It reads the cid at the bind-time position and passes it,
 * with the view and position, to the adapter's listener if one is set.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class MyCircleClickListener implements View.OnClickListener {
    final MyCircleAdapter adapter;
    final int position;

    MyCircleClickListener(MyCircleAdapter myCircleAdapter, int position) {
        adapter = myCircleAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.listener!=null){
            adapter.listener.onItemClick(v,position,adapter.items.get(position).getCid());
        }
    }
}
