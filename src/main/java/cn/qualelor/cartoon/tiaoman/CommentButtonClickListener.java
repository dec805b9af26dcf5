/*
 * Handles a tap on the send-comment bar in three steps: a user who is not logged in goes to the
 * login screen; a logged-in user with no mobile number gets the bind-phone prompt; anyone else
 * gets CommentBox for this book and chapter, opened with request code 10, which
 * ChapterCommentFragment.onActivityResult handles.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.login.LoginUI;

class CommentButtonClickListener implements View.OnClickListener {
    final ChapterCommentFragment owner;

    CommentButtonClickListener(ChapterCommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.getAppContext(owner.getActivity()).isUserLoggedInFlag()) {
            AppUtils.startActivity(owner.getActivity(), LoginUI.class);
        } else {
            // The mobile number is read from the fragment's appContext, while the login check uses
            // a freshly fetched context.
            if (TextUtils.isEmpty(owner.appContext.getMobile())) {
                AppUtils.showBindPhone(owner.getContext());
            } else {
                Intent intent = new Intent(owner.getActivity(), CommentBox.class);
                intent.putExtra("bookid", owner.BOOK_ID);
                intent.putExtra("chapterid", owner.CHAPTER_ID);
                intent.putExtra("comment_tip", owner.CHAPTER_NAME);
                intent.putExtra("from", true);
                owner.startActivityForResult(intent, 10);
                // Called right after starting the activity, so CommentBox slides in from the
                // bottom.
                owner.getActivity().overridePendingTransition(R.anim.mine_push_bottom_in, R.anim.mine_push_bottom_out);
            }
        }
    }
}
