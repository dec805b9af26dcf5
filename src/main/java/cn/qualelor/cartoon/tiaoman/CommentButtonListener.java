/*
 * Opens the comment list screen for the detail fragment's book when the footer comment button is
 * tapped, sending the book id and, when known, its cover and title.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class CommentButtonListener implements View.OnClickListener {
    final TiaomanDetailFragment2 fragment;

    CommentButtonListener(TiaomanDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(),TiaomanCommentListActivity.class);
        intent.putExtra("bookid", fragment.bookId);
        // When bookInfo is null only the book id is sent, and the thumb and name extras are
        // absent.
        if(fragment.bookInfo!=null) {
            intent.putExtra("thumb",fragment.bookInfo.getThumb());
            intent.putExtra("bookname",fragment.bookInfo.getTitle());
        }

        AppUtils.startActivity(fragment.getActivity(),TiaomanCommentListActivity.class,intent);
    }
}
