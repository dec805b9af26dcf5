/*
 * Opens CommentBox for a new comment, but only for a user who is logged in and has a nickname. The
 * target chapter and a tip label come from the fragment's current filter.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.login.LoginUI;

/**
 * Click listener for opening the comment box in ChapterCommentFragment2.
 */
class CommentClickListener2 implements View.OnClickListener {
    private final ChapterCommentFragment2 fragment;

    CommentClickListener2(ChapterCommentFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Despite its name, this variable carries a chapter name for the comment_tip extra.
        String nickName;
        // The checks run in order: not logged in goes to LoginUI, no nickname prompts for one, and
        // only then does the box open.
        if (!fragment.appContext.isUserLoggedInFlag()) {
            AppUtils.startActivity(fragment.getActivity(), LoginUI.class);
        } else if (TextUtils.isEmpty(fragment.appContext.getNickname())) {
            AppUtils.promptForNickname(fragment.getContext());
        } else {
            Intent intent = new Intent(fragment.getActivity(), CommentBox.class);
            intent.putExtra("bookid", fragment.bookId);
            intent.putExtra("chapterid", fragment.chapterId);
            intent.putExtra("isshow", true);
            intent.putExtra("isshowcontext", fragment.isSaved);
            intent.putExtra("from", true);

            // Type 2 uses the selected chapterInfo. Type 0 uses the first chapter and sends no tip
            // when the list is empty. Any other type sends the fixed "章节不限" label.
            if (fragment.commentType == 2) {
                nickName = fragment.chapterInfo.getName();
                intent.putExtra("comment_tip", nickName);
            } else if (fragment.commentType == 0) {
                if (fragment.chapterList != null && fragment.chapterList.size() != 0) {
                    nickName = fragment.chapterList.get(0).getName();
                    intent.putExtra("comment_tip", nickName);
                }
            } else {
                intent.putExtra("comment_tip", "章节不限");
            }

            // The result returns to the fragment under request code 10. After the start, the
            // bottom push animations replace the default transition.
            fragment.startActivityForResult(intent, 10);
            fragment.getActivity().overridePendingTransition(R.anim.mine_push_bottom_in, R.anim.mine_push_bottom_out);
        }
    }
}
