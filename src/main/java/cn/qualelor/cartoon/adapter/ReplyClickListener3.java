/*
 * Forwards a tap on a comment's content to the detail adapter's listener as a reply request,
 * passing the tapped view and the comment; without a listener it does nothing.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.model.Comment;

class ReplyClickListener3 implements View.OnClickListener
{
	final SquareCommentDetailAdapter adapter;
	final Comment comment;
	ReplyClickListener3(SquareCommentDetailAdapter adapter, Comment comment)
	{
		this.adapter=adapter;
		this.comment=comment;
	}

	@Override
	public void onClick(View v)
	{
		if (adapter.listener != null)
		{
			adapter.listener.onReplyClicked(v, comment);
		}
	}
}
