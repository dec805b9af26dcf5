/*
 * Any change in the reply list's scroll state closes input: it hides the soft keyboard, resets the
 * emoji button icon and hides the emoji keyboard if it is showing.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;
import android.widget.AbsListView;

import cn.qualelor.cartoon.R;

class CommentScrollListener3 implements AbsListView.OnScrollListener {
    final ReplyCommentFragment owner;

    CommentScrollListener3(ReplyCommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        owner.hideKeyboard();
        owner.emojiButton.setImageResource(R.drawable.icon_all_face);
        if(owner.emoticonKeyboard.getVisibility() == View.VISIBLE) {
            owner.emoticonKeyboard.setVisibility(View.GONE);
        }
    }

    /**
     * Scroll positions are not used; only state changes matter.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
