/*
 * Relays a click to the adapter's authorZoneListener, looked up at click time, and ignores the
 * click when none is set.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class AuthorZoneClickListener implements View.OnClickListener {
    final CommentAdapter3 adapter;

    AuthorZoneClickListener(CommentAdapter3 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if(adapter.authorZoneListener!=null){
            adapter.authorZoneListener.onAuthorZoneClick();
        }
    }
}
