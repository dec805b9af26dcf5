/*
 * Opens the comment detail screen for a tapped comment row, passing its id and bookid with
 * pagetype 2, and starts it for a result.
 */
package cn.qualelor.cartoon.ui.square;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.bean.SquareComment;

class CommentItemClickListener2 implements AdapterView.OnItemClickListener {
    final SquareDetailNewActivity activity;

    CommentItemClickListener2(SquareDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is skipped and the others are shifted down by one, because the list is
        // treated as having one leading row before the comments; e.g. tapping position 3 opens
        // comments.get(2).
        if(this.activity.comments.size() > 0 && position >= 1) {
            SquareComment.SquareCommentInfo currentItem = this.activity.comments.get(position - 1);
            Intent intent = new Intent(this.activity.mThis, SquareCommentDetailsActivity.class);
            intent.putExtra("id", currentItem.id);
            intent.putExtra("bookid", currentItem.bookid);
            intent.putExtra("pagetype", 2);
            // REQUEST_PRAISE_LIST lets the activity recognise this result when it returns.
            this.activity.startActivityForResult(intent, SquareDetailNewActivity.REQUEST_PRAISE_LIST);
        }

    }
}
