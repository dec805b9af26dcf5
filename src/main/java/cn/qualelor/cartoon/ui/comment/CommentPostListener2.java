/*
 * Reacts to the outcome of posting a comment from the book comment fragment. onSuccess and
 * onPosted both record the same event with two trackers, empty the input box and lastSentText,
 * share the posted text, hide the soft and emoticon keyboards, and hide the empty-state views if
 * they are showing. onPosted also puts the returned comment at the head of the shared list.
 * onErrorCode hands the code to ClearInputRunnable3 on the UI thread, and onComplete only resets
 * lastSentText.
 */
package cn.qualelor.cartoon.ui.comment;

import com.umeng.analytics.MobclickAgent;

import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.CommentPostRequest;

class CommentPostListener2 implements CommentPostRequest.ReplyListener {
	final BookCommentFragment fragment;

	CommentPostListener2(BookCommentFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Comment comment) {
		MobclickAgent.onEvent(fragment.getContext(), "event_discuss_num");
		EventSender.trackUmsEvent(fragment.getContext(),"event_discuss_num",0,null);
		String commentStr = comment.getContent();
		fragment.inputEditText.setText("");
		fragment.lastSentText = "";
		fragment.shareComment(commentStr);
		fragment.hideSoftKeyboard();
		fragment.hideEmoticonKeyboard(false);
		
		// The empty-state views are hidden only when currently visible, because a posted comment
		// means the list is no longer empty.
		if (fragment.noCommentLayout.getVisibility() == android.view.View.VISIBLE) {
			fragment.noCommentLayout.setVisibility(android.view.View.GONE);
			fragment.scrollView.setVisibility(android.view.View.GONE);
		}
	}
	
	@Override
	public void onPosted(Comment comment, String postText, int errorCode) {
		MobclickAgent.onEvent(fragment.getContext(), "event_discuss_num");
		EventSender.trackUmsEvent(fragment.getContext(),"event_discuss_num",0,null);

		if (comment != null) {
			// Inserting at index 0 shows the new comment first without reloading the list; page is
			// also incremented.
			fragment.comments.add(0, comment);
			fragment.page++;
			fragment.adapter.notifyDataSetChanged();
		} 
		String commentStr = comment.getContent();
		fragment.inputEditText.setText("");
		fragment.lastSentText = "";
		fragment.shareComment(commentStr);
		fragment.hideSoftKeyboard();
		fragment.hideEmoticonKeyboard(false);
		
		if (fragment.noCommentLayout.getVisibility() == android.view.View.VISIBLE) {
			fragment.noCommentLayout.setVisibility(android.view.View.GONE);
			fragment.scrollView.setVisibility(android.view.View.GONE);
		}
	}

	@Override
	public void onErrorCode(int errorCode) {
		// runOnUiThread makes the EditText change happen on the main thread whichever thread
		// reports the error.
		fragment.getActivity().runOnUiThread(new ClearInputRunnable3(this, errorCode));
	}

	@Override
	public void onComplete() {
		fragment.lastSentText = "";
	}

	

}
