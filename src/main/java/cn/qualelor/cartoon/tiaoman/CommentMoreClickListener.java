/*
 * Opens the comment list screen in page type 2 for the detail fragment's book when the adapter's
 * author zone is tapped.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;

import cn.qualelor.cartoon.adapter.CommentAdapter3;
import cn.qualelor.cartoon.common.AppUtils;

class CommentMoreClickListener implements CommentAdapter3.AuthorZoneListener {
    final TiaomanDetailFragment2 fragment;

    CommentMoreClickListener(TiaomanDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * Reads the title and thumb from bookInfo without a null check, so bookInfo must be set before
     * this zone can be tapped.
     */
    @Override
    public void onAuthorZoneClick() {
        Intent intent = new Intent(fragment.getActivity(),TiaomanCommentListActivity.class);
        intent.putExtra("bookid",fragment.bookId);
        intent.putExtra("bookname", fragment.bookInfo.getTitle());
        intent.putExtra("thumb",fragment.bookInfo.getThumb());
        intent.putExtra("pagetype",2);
        AppUtils.startActivity(fragment.getActivity(),TiaomanCommentListActivity.class,intent);
    }
}
