/*
 * Feeds a ListView of reply comments on a comment-detail screen. getView fills each row from a
 * Comment and attaches per-row listeners: the avatar opens the author's profile, the content
 * forwards a reply request, and the delete button opens the shared delete dialog. That button is
 * shown only on the viewer's own comments. A confirmed delete runs a CommentDeleteTask whose
 * success removes the comment from the comments list, calls CommentActionListener.onCommentDeleted
 * and redraws. The list is stored as given, so callers that change it must call
 * notifyDataSetChanged.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.giftext.GifTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SquareCommentDetailAdapter extends BaseAdapter
{

	/**
	 * Passed to each CommentDeleteTask through setMode when a delete is confirmed.
	 */
	int mode=2;
	Context context;
	List<Comment> comments;
	protected CommentActionListener listener;
	/**
	 * One confirmation dialog shared by every row; each delete tap replaces its prompt listener
	 * before showing it.
	 */
	PromptDialog deleteDialog;
	 private String[] reportReasons;
	 
	public SquareCommentDetailAdapter(Context context,
			List<Comment> comments, int mode,CommentActionListener listener)
	{
		super();
		this.context = context;
		this.comments = comments;
		this.mode = mode;
		this.listener=listener;
		 
		// Built once here with yes/no buttons and the delete prompt text, so rows never create
		// their own dialogs.
		this.deleteDialog = new PromptDialog(context, true);
		this.deleteDialog.setCancelText(R.string.no);
		this.deleteDialog.setConfirmText(R.string.yes);
		this.deleteDialog.setPromptText(R.string.del_comment_confirm);
		reportReasons = this.context
				.getResources().getStringArray(
						R.array.report_comment);
	}

	
	@Override
	public int getCount()
	{
		
		return comments.size();
	}
 	@Override
	public Object getItem(int position)
	{
		return comments.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup)
	{
		// Rows are inflated once and their views cached in a CommentViewHolder tag; recycled rows
		// skip straight to binding.
		if (view == null)
		{
			view = AppUtils.getLayoutInflater(context).inflate(R.layout.square_comment_details_item,
					null);
			CommentViewHolder h = new CommentViewHolder();
			h.avatar = (SimpleDraweeView) view.findViewById(R.id.head_img);
			h.content = (GifTextView) view.findViewById(R.id.reply_content);
			h.name = (GifTextView) view.findViewById(R.id.name_txt);
			h.time = (TextView) view.findViewById(R.id.time_txt);
			h.deleteButton = view.findViewById(R.id.delete_comment);
			h.authorBadge = (ImageView) view.findViewById(R.id.author_img);
			view.setTag(h);
		}
		CommentViewHolder h = (CommentViewHolder) view.getTag();
		Comment comment = comments.get(position);
		// The comment's extra info serves as the PublishTimeLimiter checked before a delete dialog
		// opens.
		PublishTimeLimiter user = comment.getExtraInfo();
		Uri uri = Uri.parse(comment.getHead());
		h.avatar.setImageURI(uri);
		h.avatar.setOnClickListener(new AuthorClickListener6(this, comment));
		String content = comment.getContent();
		String targetName=comment.getTargetUsername();
		// Example: user "Ann" replying to "Bob" gives "Ann  回复  Bob:", 13 chars long, so insertGif
		// receives 0 and 3 bracketing the user name, then 7 and 12 running from just after "回复" up
		// to the colon, with color #53c6fc.
		String text =  comment.getUsername()+"  回复  "+targetName+":";
		h.name.insertGif(text+content, Color.parseColor("#53c6fc"),0,comment.getUsername().length(),comment.getUsername().length()+4,text.length()-1);
		h.content.setOnClickListener(new ReplyClickListener3(this, comment));
		String time = CartoonApiUtils.formatDate(comment.getCreatedAt(), false);
		h.time.setText(time);

		// Badge visibility is set in both branches because a recycled row keeps whatever the
		// previous comment left.
		if (comment.getUserType() == 2) {
			h.authorBadge.setVisibility(View.VISIBLE);
		} else {
			h.authorBadge.setVisibility(View.GONE);
		}

		AppContext appContext = AppUtils.getAppContext(context);
		// Delete is offered only when the logged-in user id equals the comment's user id; hiding
		// it in the other branch also clears it on recycled rows.
		if (appContext.getUserId() == comment.getUserId()) {
			//本人
			h.deleteButton.setVisibility(View.VISIBLE);
			h.deleteButton
					.setOnClickListener(new DeleteCommentClickListener3(this, user, appContext, comment));
		} else {
			//非本人评论
			h.deleteButton.setVisibility(View.GONE);
		}

		return view;
	}

 
	/**
	 * Implemented by the hosting screen; it may be null, in which case reply taps and delete
	 * notifications are skipped.
	 */
	public interface CommentActionListener
	{
		void onCommentDeleted(int commentId, int publishTime);

		void onReplyClicked(View view, Comment comment);

	}

	private class CommentViewHolder
	{
		public SimpleDraweeView avatar;
		public GifTextView content;
		/**评论要回复的人的名字和评论内容*/
		public GifTextView name;  
		/**计算出来的评论时间*/
		public TextView time;
		/**删除按钮*/
		public View deleteButton;	 
		public ImageView authorBadge;
	}

	 
	 

	
}
