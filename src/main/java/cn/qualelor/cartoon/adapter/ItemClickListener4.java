/*
 * Tap on a whole comment row: forwards its position to the adapter's replyListener if one is set,
 * as tapping its content does.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class ItemClickListener4 implements View.OnClickListener {
    final CommentAdapter3 adapter;
    final int position;

    ItemClickListener4(CommentAdapter3 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.replyListener!=null){
            adapter.replyListener.onReply(position);
        }
    }
}
