/*
 * Any scroll state change on the comment list, including a return to idle, hides the soft keyboard
 * and the emoji panel and resets the emoji button icon. Individual scroll steps are ignored.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;
import android.widget.AbsListView;

import cn.qualelor.cartoon.R;

class ListScrollListener implements AbsListView.OnScrollListener {

	final BookCommentListActivity activity;

	ListScrollListener(BookCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		activity.hideKeyboard();
		activity.emojiButton.setImageResource(R.drawable.icon_all_face);
		if (activity.emoticonKeyboard.getVisibility() == View.VISIBLE) {
			activity.emoticonKeyboard.setVisibility(View.GONE);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
