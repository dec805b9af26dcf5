/*
 * Takes a page of comments from CommentListTask3, writes the total count, and then appends the
 * rows to the fragment's comments or replaces them when built with refresh true. It records the
 * page and switches between the list and the empty layout. onComplete dismisses the loading dialog
 * and hides the footer after the request ends.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

import java.util.List;

import cn.qualelor.cartoon.model.ApiError;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.CommentListTask3;

class CommentLoadCallback implements CommentListTask3.CommentListCallback{

    final CommentListFragment fragment;
    final boolean refresh;

    CommentLoadCallback(CommentListFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(int type, int page, int bookId, List<Comment> clist, int maxPage, int commentsNum) {

        // The total is written even when the returned page is empty.
        fragment.chapterCommentNum.setText(commentsNum+"条评论");
        // Three cases: new rows show the list, no new rows but rows already present keep the view
        // as it is, and no rows at all hide the list, showing the empty layout only on a refresh.
        if (!clist.isEmpty()) {
            fragment.commentsList.setVisibility(View.VISIBLE);

            // The clear happens only when rows arrive, so a refresh that returns nothing keeps the
            // existing rows.
            if (refresh) {
                fragment.comments.clear();
            }
            fragment.comments.addAll(clist);
            fragment.page = page;
            if(fragment.noCommentLayout!=null) {
                fragment.noCommentLayout.setVisibility(View.GONE);
                fragment.scrollView.setVisibility( View.GONE);
            }
        }else if(fragment.comments.size() > 0){
        }else{
            fragment.commentsList.setVisibility(View.GONE);
            if (refresh) {
                fragment.noCommentLayout.setVisibility( View.VISIBLE);
                fragment.scrollView.setVisibility(View.VISIBLE);
            }
        }
        fragment.commentsList.hideFooterView();
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(ApiError error) {
    }

    @Override
    public void onComplete() {
        fragment.loadingDialog.dismiss();
        fragment.commentsList.hideFooterView();
    }

}
