/*
 * Switches BookAllCommentActivity to tab 2, passing true to selectTab, on any click.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final BookAllCommentActivity owner;

    TabClickListener(BookAllCommentActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.selectTab(2, true);
    }

}
