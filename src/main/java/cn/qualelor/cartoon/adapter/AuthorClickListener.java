/*
 * Click handler bound to one author row. It passes the stored author and row position to the
 * owning adapter's clickListener, and does nothing when that listener is null.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.AuthorInfo;

class AuthorClickListener implements View.OnClickListener {
    final AuthorAdapter owner;
    final AuthorInfo author;
    final int position;

    AuthorClickListener(AuthorAdapter authorAdapter, AuthorInfo author, int position) {
        owner = authorAdapter;
        this.author = author;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.clickListener != null)
            owner.clickListener.onConcernClick(author, position);
    }
}
