/*
 * Opens the comment detail screen for the comment in a praise row, taking the page type and the
 * request code from the adapter's mode; the request code comes back to the adapter's activity in
 * onActivityResult.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.bean.PraiseListItem;
import cn.qualelor.cartoon.ui.comment.BookCommentDetailsActivity;

class PraiseCommentClickListener implements  View.OnClickListener{
    final PraiseListAdapter owner;
    final PraiseListItem item;

    PraiseCommentClickListener(PraiseListAdapter owner, PraiseListItem item){
        super();
        this.owner = owner;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
        // Besides the page type, mode picks the request code: 1 for mode 1, and 2 for any other
        // mode, such as 0 or 2.
        if(owner.mode==1){
            Intent intent = new Intent(owner.activity, BookCommentDetailsActivity.class);
            intent.putExtra("id", item.getId());
            intent.putExtra("pagetype", 0);
            owner.activity.startActivityForResult(intent,1);
        }else{
            Intent intent = new Intent(owner.activity, BookCommentDetailsActivity.class);
            intent.putExtra("id", item.getId());
            intent.putExtra("pagetype", 1);
            owner.activity.startActivityForResult(intent,2);
        }
    }
}
