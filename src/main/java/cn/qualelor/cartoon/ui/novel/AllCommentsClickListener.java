/*
 * Click handler that opens the full comment list for the fragment's book, passing false so no page
 * type extra is added.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

class AllCommentsClickListener implements View.OnClickListener {
    final NovelCommentFragment fragment;

    AllCommentsClickListener(NovelCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openAllComments(false);
    }
}
