/*
 * Click handler that opens the book's full comment screen. The book id is passed as a plain extra
 * and also inside a NovelDetailInfo built from the activity's id, thumbnail and title.
 */
package cn.qualelor.cartoon.qcRead;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.qcbean.NovelDetailInfo;
import cn.qualelor.cartoon.ui.comment.BookAllCommentActivity;

class CommentClickListener implements View.OnClickListener {
    final ReadActivity activity;

    CommentClickListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BookAllCommentActivity.class);
        intent.putExtra("bookid", activity.bookId);
        NovelDetailInfo novelinfo = new NovelDetailInfo();
        novelinfo.setBookid(activity.bookId);
        novelinfo.setThumb(activity.bookThumb);
        novelinfo.setTitile(activity.bookName);
        // Putting NovelDetailInfo as an extra compiles only if it is Serializable or Parcelable.
        intent.putExtra("novelbookinfo", novelinfo);

        intent.putExtra("type", 1);
        activity.startActivity(intent);
    }
}
