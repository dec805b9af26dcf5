/*
 * Opens the personal home screen of a comment's author when the avatar in a comment-detail row is
 * tapped; SquareCommentDetailAdapter.getView attaches a new instance each time it binds a row.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

class AuthorClickListener6 implements View.OnClickListener
{
	final SquareCommentDetailAdapter adapter;
	final Comment comment;
	AuthorClickListener6(SquareCommentDetailAdapter adapter, Comment comment)
	{
		this.adapter=adapter;
		this.comment=comment;
	}

	@Override
	public void onClick(View v)
	{
	
			// The author's user id travels under the "targetid" extra; the intent is built on the
			// adapter's context and launched through AppUtils rather than directly.
			Intent in = new Intent(adapter.context, PersonalNewHomeActivity.class);
			in.putExtra("targetid", comment.getUserId());
			AppUtils.startActivity(adapter.context, PersonalNewHomeActivity.class, in);
		 
	}
}
