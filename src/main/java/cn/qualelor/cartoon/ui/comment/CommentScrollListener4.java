/*
 * Reacts to any change in the comment list's scroll state by closing input. The keyboard, the
 * emoticon panel and the emoji button are all reached through the held fragment.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;
import android.widget.AbsListView;

import cn.qualelor.cartoon.R;

/**
 * Any change in scroll state closes the soft keyboard and the emoticon panel so the list can be
 * read in full.
 */
class CommentScrollListener4 implements AbsListView.OnScrollListener {
	final BookCommentFragment commentFragment;
	
	CommentScrollListener4(BookCommentFragment blcf) {
		this.commentFragment = blcf;
	
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		commentFragment.hideSoftKeyboard();
		// The button goes back to the face icon on every state change, including the change to
		// idle, whether or not the panel was open.
		commentFragment.emojiButton.setImageResource(R.drawable.icon_all_face);
		if (commentFragment.emoticonKeyboard.getVisibility() == View.VISIBLE) {
			commentFragment.emoticonKeyboard.setVisibility(View.GONE);
		}
	
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}
}
