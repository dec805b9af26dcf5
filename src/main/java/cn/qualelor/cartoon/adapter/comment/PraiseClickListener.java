/*
 * Turns a tap on a comment's praise control into an onCommentTap call on the adapter's action
 * listener, passing the row position, the comment id and the requested praise state.
 */
package cn.qualelor.cartoon.adapter.comment;

import android.view.View;

import cn.qualelor.cartoon.bean.SquareComment;

class PraiseClickListener implements View.OnClickListener
{

    final SquareCommentAdapter2 adapter;

    final int position;

    final SquareComment.SquareCommentInfo info;

    PraiseClickListener(SquareCommentAdapter2 squarecommentadapter, int position, SquareComment.SquareCommentInfo info)
    {
        adapter = squarecommentadapter;
        this.position = position;
        this.info = info;
    }

    public void onClick(View view)
    {
        // The listener field is read at click time, so a listener set after this object was built
        // still gets the tap; with none set the tap is dropped.
        if(adapter.actionListener != null)
        {
            SquareCommentAdapter2.CommentActionListener oncommentactionlistener = adapter.actionListener;
            int i = position;
            int j = info.id;
            int k;
            // Requests the opposite of the current flag: is_praise 0 sends 1, and any other value,
            // such as 1, sends 0.
            if(info.is_praise == 0)
                k = 1;
            else
                k = 0;
            oncommentactionlistener.onCommentTap(i, j, k);
        }
    }
}
