/*
 * Opens the detail screen for a tapped praise item, chosen from the adapter's viewType and the
 * item's type. The adapter's context is cast to Activity, so it must be one.
 */
package cn.qualelor.cartoon.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.ui.cartoon.ScoreDetailActivity;
import cn.qualelor.cartoon.ui.comment.BookCommentDetailsActivity;

class PraiseDetailClickListener implements View.OnClickListener {
    final PraiseAdapter adapter;
    final int position;

    PraiseDetailClickListener(PraiseAdapter praiseAdapter, int position) {
        adapter = praiseAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // For viewType 1, type 0 opens comment details with pagetype 0 and request code 1. Any
        // other type opens the score detail screen with the book id, title and target user id.
        if (adapter.viewType == 1)
        {
            if (adapter.items.get(position).getType() == 0) {//评论
                Intent commnetintent = new Intent(adapter.context, BookCommentDetailsActivity.class);
                commnetintent.putExtra("id", adapter.items.get(position).getId());
                commnetintent.putExtra("pagetype",0);
                ((Activity)adapter.context).startActivityForResult(commnetintent,1);
            } else {
                Intent intent = new Intent(adapter.context, ScoreDetailActivity.class);
                intent.putExtra("bookid",adapter.items.get(position).getBook_id());
                intent.putExtra("bookname",adapter.items.get(position).getTitle());
                intent.putExtra("userid",adapter.items.get(position).getTarget_userid());
                ((Activity)adapter.context).startActivity(intent);
            }
        } else {
            // For other viewTypes only type 0 does anything, opening comment details with pagetype
            // 1 and request code 2.
            if (adapter.items.get(position).getType() == 0) {
                Intent commnetintent = new Intent(adapter.context, BookCommentDetailsActivity.class);
                commnetintent.putExtra("id", adapter.items.get(position).getId());
                commnetintent.putExtra("pagetype",1);
                ((Activity)adapter.context).startActivityForResult(commnetintent,2);
            }
        }
    }
}
