/*
 * Opens the comment detail screen for a reply row, then marks that row's comment with book type 1
 * and redraws the adapter. The adapter's context must be an Activity, because the screen is
 * started for a result with REQUEST_REPLY.
 */
package cn.qualelor.cartoon.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.ui.comment.BookCommentDetailsActivity;

class ReplyDetailClickListener implements View.OnClickListener{
    final ReplyListAdapter owner;
    final int position;

    ReplyDetailClickListener(ReplyListAdapter owner,int position){
        super();
        this.owner = owner;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        Intent i = new Intent(owner.context,BookCommentDetailsActivity.class);
        // A positive mesId sends the reply's id with its replyId as targetid; zero or a negative
        // value sends only the comment id.
        if(owner.items.get(position).getMesId()>0){
            i.putExtra("id", owner.items.get(position).getReply());
            i.putExtra("targetid", owner.items.get(position).getReplyId());
        }else{
            i.putExtra("id", owner.items.get(position).getCommentId());
        }
        i.putExtra("showtop", true);
        i.putExtra("bookid", owner.items.get(position).getBookId());
        i.putExtra("pagetype", owner.pageType);
        ((Activity)owner.context).startActivityForResult(i, BookCommentDetailsActivity.REQUEST_REPLY);

        // Runs after the launch request; notifyDataSetChanged then rebinds every visible row.
        owner.items.get(position).setBookType(1);
        owner.notifyDataSetChanged();
    }
}
