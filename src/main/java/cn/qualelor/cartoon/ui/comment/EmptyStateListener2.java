/*
 * After the adapter reports a deletion, shows the empty-state views once the fragment's shared
 * comment list is empty; the index and count arguments are not read.
 */
package cn.qualelor.cartoon.ui.comment;

import cn.qualelor.cartoon.adapter.CommentListAdapter;

class EmptyStateListener2 implements CommentListAdapter.DeleteListener {
	final BookCommentFragment fragment;

	EmptyStateListener2(BookCommentFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onDeleted(int deletedItemIndex, int leastCount) {
		if (fragment.comments.size() == 0) {
			fragment.noCommentLayout.setVisibility(android.view.View.VISIBLE);
			fragment.scrollView.setVisibility(android.view.View.VISIBLE);
		}
		
	}
}
