/*
 * Handles the outcomes of posting a comment from the comment fragment. A posted comment is added
 * to the replies list, and both the posted and success results hide the soft and emoticon
 * keyboards and empty the input.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.CommentPostRequest.ReplyListener;

class CommentSubmitCallback implements ReplyListener {
        final CommentFragment outer;

        CommentSubmitCallback(CommentFragment commentFragment) {
            outer = commentFragment;
        }

        @Override
        public void onPosted(Comment comment, String erroMessage, int code) {
            // A null comment changes nothing and leaves the typed text in place.
            if (comment != null) {
                outer.replies.add(comment);
                outer.hideKeyboard();
                outer.hideEmoticonKeyboard(false);
                outer.editText.setText("");
            }
        }

        @Override
        public void onComplete() {
        }

        /**
         * Clearing is routed through runOnUiThread, so the text view is touched on the UI thread
         * whichever thread reports the error.
         */
        @Override
        public void onErrorCode(int position) {
            outer.getActivity().runOnUiThread(new ClearInputRunnable(this, position));
        }

        @Override
        public void onSuccess(Comment comment) {
            outer.hideKeyboard();
            outer.hideEmoticonKeyboard(false);
            outer.editText.setText("");
        }
    }
