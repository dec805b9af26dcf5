/*
 * Fills a comment list from Comment objects, drawing each row either as a plain comment or as a
 * reply next to the comment it answers, and wires per-row actions. getView binds a new or recycled
 * row, then attaches fresh listeners that capture that row's Comment or position. Deleting runs as
 * a chain: the click checks posting and login, the shared confirm dialog gets a listener for that
 * comment, confirming starts a delete task, and its success callback removes the comment and
 * redraws. Reporting opens a reason picker whose chosen index starts a report task; tapping a row
 * opens the details screen.
 */
package cn.qualelor.cartoon.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.CommentDeleteTask;
import cn.qualelor.cartoon.request.ReportCommentTask;
import cn.qualelor.cartoon.ui.comment.BookCommentDetailsActivity;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;
import cn.qualelor.cartoon.widget.giftext.GifTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import cn.qualelor.cartoon.common.NetworkUtils;

/**
 * 漫画评论adapter
 */
public class BookCommentAdapter extends BaseAdapter{


    /**
     * Serves as the Context for inflating rows and reading resources, and also starts the details
     * screen for a result.
     */
    Activity activity;
    
    /**
     * Backing list shared with the caller; a successful delete removes the Comment from it
     * directly.
     */
    List<Comment> comments;
    
    /**
     * Passed on as the mode of delete tasks, the target type of report tasks and the pagetype
     * extra of the details screen.
     */
    int pageType;				//页面类型,漫画评论，留言
    
    public static int TYPE_NORMAL = 0;		//正常类型
    public static int TYPE_SYSTEM_NOTICE = 1;// 系统通知
    
    /**
     * May be null; every call made on it is guarded by a null check.
     */
    CommentActionListener listener;
    /**
     * One dialog is shared by all rows: each delete click swaps in a confirm listener for its own
     * comment before showing it, so confirming acts on the comment clicked last.
     */
    PromptDialog deleteDialog; 
    /**
     * Loaded once here; the report task receives the index picked in the dialog, not the text, so
     * the order of this array matters.
     */
    String[] reportReasons;

    public BookCommentAdapter(Activity activity, List<Comment> comments, int pageType,CommentActionListener listener) {
    	this.activity = activity;
    	this.comments = comments;
    	this.pageType = pageType;
    	this.listener = listener;
    	deleteDialog = new PromptDialog(activity, true);
    	deleteDialog.setCancelText(R.string.no);
    	deleteDialog.setConfirmText(R.string.yes);
    	deleteDialog.setPromptText(R.string.del_comment_confirm);
    	reportReasons = this.activity.getResources().getStringArray(R.array.report_comment);
    }
    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift when a comment is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder = null;
        // Rows are recycled: a new row is inflated and its views cached in a holder stored as the
        // tag, while a reused row takes its holder back from the tag.
        if(convertView == null){
            convertView = AppUtils.getLayoutInflater((Context) activity).inflate(R.layout.book_comment_message_item, null);
            holder = new CommentViewHolder();
            holder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.head_comment_img);
            holder.commentLayout = convertView.findViewById(R.id.comment_layout);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_comment_txt);
            holder.replyUsername = (TextView)convertView.findViewById(R.id.reply_username);
            holder.timeText = (TextView) convertView.findViewById(R.id.time_comment_txt);
            holder.contentText = (GifTextView) convertView.findViewById(R.id.comment_txt);
            holder.authorContent = (GifTextView) convertView.findViewById(R.id.author_comment_txt);
            holder.commentNumText = (TextView) convertView.findViewById(R.id.comment_num_txt);
            holder.authorCommentNum = (TextView) convertView.findViewById(R.id.author_comment_num_txt);
            holder.floorText =(TextView) convertView.findViewById(R.id.floor_txt);
            holder.replyFloorText = (TextView) convertView.findViewById(R.id.reply_floor_txt);
            holder.editLayout = convertView.findViewById(R.id.edit_layout);
            holder.deleteView = convertView.findViewById(R.id.delete_comment);
            holder.reportView = convertView.findViewById(R.id.report_comment);
            holder.authorCommentPic = (ImageView)convertView.findViewById(R.id.author_comment_pic);
            holder.replyLayout = (LinearLayout)convertView.findViewById(R.id.layout_commentreply);
            holder.authorImg = (ImageView)convertView.findViewById(R.id.author_img);
            holder.replyTxt = (TextView)convertView.findViewById(R.id.reply_txt);
            holder.bookNameTxt = (TextView)convertView.findViewById(R.id.bookname_txt);
            holder.levelImg = (ImageView)convertView.findViewById(R.id.level_img);
            convertView.setTag(holder);
        }else{
            holder = (CommentViewHolder) convertView.getTag();
        }
        Comment comment = comments.get(position);
        // Kept for the delete listener, which asks it whether posting is allowed before a delete
        // can start.
        PublishTimeLimiter checker = comment.getExtraInfo();
        Uri uri = Uri.parse(comment.getHead());
        holder.avatar.setImageURI(uri);
        // The level value is used directly as a drawable resource id.
        holder.levelImg.setImageResource(comment.getLevel());
        // Book type 0 gets the white scheme and any other value gets the notice scheme; both
        // branches set the same eight views, so a recycled row never keeps the other scheme's
        // colors.
        if(comment.getBookType() == 0) {
        	holder.commentLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
        	holder.nameText.setTextColor(activity.getResources().getColor(R.color.item_comment_name));
        	holder.timeText.setTextColor(activity.getResources().getColor(R.color.item_book_time));
        	holder.authorContent.setTextColor(activity.getResources().getColor(R.color.item_book_time));
        	holder.replyUsername.setTextColor(activity.getResources().getColor(R.color.item_book_time));
        	holder.contentText.setTextColor(activity.getResources().getColor(R.color.item_book_time));
        	holder.bookNameTxt.setTextColor(activity.getResources().getColor(R.color.comment_from_txt_color));
        	holder.replyTxt.setTextColor(activity.getResources().getColor(R.color.reply_txt_color));
        } else {
        	holder.commentLayout.setBackgroundColor(activity.getResources().getColor(R.color.system_notice_bg_color));
        	holder.nameText.setTextColor(activity.getResources().getColor(R.color.system_notice_title_color));
        	holder.timeText.setTextColor(activity.getResources().getColor(R.color.system_notice_time_color));
        	holder.authorContent.setTextColor(activity.getResources().getColor(R.color.system_notice_title_color));
        	holder.replyUsername.setTextColor(activity.getResources().getColor(R.color.system_notice_content_color));
        	holder.contentText.setTextColor(activity.getResources().getColor(R.color.system_notice_content_color));
        	holder.bookNameTxt.setTextColor(activity.getResources().getColor(R.color.system_notice_time_color));
        	holder.replyTxt.setTextColor(activity.getResources().getColor(R.color.system_notice_title_color));
        }
        // A positive message id marks the row as a reply: contentText shows the reply,
        // authorContent shows the comment it answers, and the count shows the reply's own replies.
        // The views hidden in the plain branch are made visible again, because a recycled row may
        // come from a plain comment.
        if(comment.getMesId()>0 ){
            holder.authorContent.setVisibility(View.VISIBLE);
            holder.authorCommentNum.setVisibility(View.VISIBLE);
            holder.replyFloorText.setVisibility(View.VISIBLE);
            holder.replyUsername.setVisibility(View.VISIBLE);
            holder.authorCommentPic.setVisibility(View.VISIBLE);
            // A reply flagged with any nonzero delete value shows a fixed notice instead of its
            // text.
            if(comment.getIsReplyDel() == 0) {
            	holder.contentText.insertGif(StringUtils.formatText(comment.getReplyContent()));
            } else {
            	holder.contentText.setText("该条评论已被删除！");
            }
            holder.authorContent.insertGif(StringUtils.formatText(comment.getContent()));
            holder.authorCommentNum.setText(comment.getReplyCount()+"");
            holder.floorText.setText(comment.getFloorId()+"#");
            holder.replyFloorText.setText(comment.getReplyFloorId()+"#");
            holder.nameText.setText(StringUtils.formatText(comment.getUsername()));
            String timeStr = CartoonApiUtils.formatDate(comment.getCreatedAt());
            holder.timeText.setText(timeStr);
            holder.commentNumText.setText(comment.getReplyReplyCount()+"");
            holder.replyUsername.setText(StringUtils.formatText(comment.getReplyUsername()));
            holder.bookNameTxt.setText("来自《"+comment.getBookTitle()+"》");
        }else{
            // For a plain comment, the content goes straight to the GIF text view without
            // formatText, and the reply-only views are hidden.
            holder.contentText.insertGif(comment.getContent());
            holder.authorContent.setVisibility(View.GONE);
            holder.authorCommentNum.setVisibility(View.GONE);
            holder.floorText.setText(comment.getFloorId()+"#");
            holder.replyFloorText.setVisibility(View.GONE);
            holder.nameText.setText(StringUtils.formatText(comment.getUsername()));
            String timeStr = CartoonApiUtils.formatDate(comment.getCreatedAt());
            holder.timeText.setText(timeStr);
            holder.commentNumText.setText(comment.getReplyCount()+"");
            holder.replyUsername.setVisibility(View.GONE);
            holder.authorCommentPic.setVisibility(View.GONE);
            holder.bookNameTxt.setText("来自《"+comment.getBookTitle()+"》");
        }
        // User type 2 shows the author badge; the badge is set both ways so a recycled row resets
        // it.
        if(comment.getUserType() == 2) {
        	holder.authorImg.setVisibility(View.VISIBLE);
        } else {
        	holder.authorImg.setVisibility(View.GONE);
        }
        AppContext appContext = AppUtils.getAppContext((Context) activity);
        // The signed-in user's own comments offer delete, and everyone else's offer report; only
        // the action that is shown gets a new listener.
        if(appContext.getUserId()==comment.getUserId()) {
        	holder.deleteView.setVisibility(View.VISIBLE);
        	holder.reportView.setVisibility(View.GONE);
            holder.deleteView.setOnClickListener(new DeleteCommentClickListener(checker, appContext, comment));
        } else {
        	holder.deleteView.setVisibility(View.GONE);
        	holder.reportView.setVisibility(View.VISIBLE);
        	holder.reportView.setOnClickListener(new ReportCommentClickListener(appContext, comment));
        }
        // New listeners are made on every bind, so each one captures this row's Comment or
        // position rather than the one the recycled row last showed.
        holder.replyLayout.setOnClickListener(new CommentDetailClickListener(comment));
        // Passes only the position, not the Comment, on to onReplyClick.
        holder.replyTxt.setOnClickListener(new CommentReplyClickListener(position));
        
        return convertView;
    }
    
    /**
     * Caches the row's views so findViewById runs only when a row is first inflated.
     */
    private class CommentViewHolder{
        private SimpleDraweeView avatar;
        private View commentLayout;
        private TextView nameText;
        private TextView replyUsername;
        private TextView timeText;
        private GifTextView contentText;
        private TextView commentNumText;
        private GifTextView authorContent;
        private TextView authorCommentNum;
        private TextView floorText;
        private TextView replyFloorText; 
        
        private View editLayout;
        private View deleteView;
        private View reportView;
        
        private ImageView authorCommentPic;
        private LinearLayout replyLayout;
        private ImageView authorImg;
        private TextView replyTxt;
        
        private TextView bookNameTxt;
        private ImageView levelImg;
    }
    
    /**
     * 删除漫画评论点击事件
     * 判断是否可以发帖 >>>是否登录>>>确认删除界面>>>删除
     */
    private class DeleteCommentClickListener implements View.OnClickListener {

		final PublishTimeLimiter checker;
		final AppContext appContext;
		final Comment comment;
		
		DeleteCommentClickListener(PublishTimeLimiter checker, AppContext appContext, Comment comment) {
			this.checker = checker;
			this.appContext = appContext;
			this.comment = comment;
		}
    	
		/**
		 * tryPost runs first, and the login flag is checked only if it passes; the shared dialog
		 * gets this comment's confirm listener and is shown only when both hold.
		 */
		public void onClick(View v) {
			if (checker.tryPost(activity) && appContext.isUserLoggedInFlag()) {
				deleteDialog.setOnPromptListener(new DeleteConfirmListener(appContext, comment));
				deleteDialog.show();
			}
		}
    }
    
    /**
     * 删除漫画评论确认界面
     */
    private class DeleteConfirmListener implements PromptDialog.OnPromptListener {

		final AppContext appContext;
		final Comment comment;

    	DeleteConfirmListener(AppContext appContext, Comment comment) {
    		this.appContext = appContext;
    		this.comment = comment;
    	}

		public void dismiss(PromptDialog dialog) {
			
		}

		public void createDialog(PromptDialog dialog) {
			 
		}

		public void confirm(PromptDialog dialog) {
			// Starts the delete with the signed-in user id and this comment's id; the outcome
			// comes back through DeleteCommentCallback.
			CommentDeleteTask deleteTask = new CommentDeleteTask(activity, appContext.getUserId(), comment.getCommentId(), new DeleteCommentCallback(comment));
			deleteTask.setMode(pageType);
			deleteTask.start2();
		}

		public void cancel(PromptDialog dialog) {
			
		}
    	
    }
    
    /**
     * 删除反馈
     */
    private class DeleteCommentCallback implements CommentDeleteTask.DeleteListener {

		final Comment comment;

		DeleteCommentCallback(Comment comment) {
			this.comment = comment;
		}

		public void success(int mode, int type, boolean result) {
			// Removal goes by the captured object, not by index, so it still finds the right
			// comment if rows have shifted since the click.
			comments.remove(comment);
			if(listener != null) {
				listener.onCommentDeleted(mode, type);
			}
			// The listener is told before the redraw, and the redraw drops the removed row.
			notifyDataSetChanged();
		}
    	
    }
    /**
     * 回复点击事件
     */
    private class CommentReplyClickListener implements View.OnClickListener {
    	/**
    	 * Captured at bind time; when a row is recycled, it gets a new listener with its new
    	 * position.
    	 */
    	private int position;
    	CommentReplyClickListener(int position) {
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			if(listener != null) {
				listener.onReplyClick(position);
			}		
		}
    	
    }
    /**
     * 举报漫画评论点击事件
     * 弹出举报原因选择框
     */
    private class ReportCommentClickListener implements View.OnClickListener {

		final AppContext appContext;
		final Comment comment;
		
		ReportCommentClickListener(AppContext appContext, Comment comment) {
			this.appContext = appContext;
			this.comment = comment;
		}
    	
		public void onClick(View v) {
			// The reason picker opens only when the network check passes.
			if (NetworkUtils.checkNetwork(activity)) {
				PromptSelectTextDialog dialog = new PromptSelectTextDialog(activity, -1, reportReasons, new ReportSelectListener(appContext, comment));
				dialog.setTitleTxt(R.string.report_title);
				dialog.show();
			}
		}
    }
    
    /**
     * 选择举报原因监听
     */
    private class ReportSelectListener implements PromptSelectTextDialog.OnPromptSelectDialogListener {

		final AppContext appContext;
		final Comment comment;

		ReportSelectListener(AppContext appContext, Comment comment) {
    		this.appContext = appContext;
    		this.comment = comment;
    	}
		@Override
		public void back() {
			
		}

		@Override
		public void autoChangeSelected(int selectPosition) {
			// The index picked from reportReasons is sent as the reason, together with the current
			// user's id and this comment's id.
			ReportCommentTask reportTask = new ReportCommentTask(activity, appContext.getUserId(), comment.getCommentId(), selectPosition);
			reportTask.setTargetType(pageType);
			reportTask.start2();
		}
    }
    
    /**
     * 每条评论点击事件
     */
    private class CommentDetailClickListener implements View.OnClickListener {

		final Comment comment;

		CommentDetailClickListener(Comment comment) {
			this.comment = comment;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(activity,BookCommentDetailsActivity.class);
			// For a reply, the details screen opens on the comment it answers (getReply), with
			// targetid pointing at the reply itself; a plain comment opens on its own id.
			if(comment.getMesId() > 0 ){
				intent.putExtra("id",comment.getReply());
				intent.putExtra("targetid", comment.getReplyId());
			}else{
				intent.putExtra("id",comment.getCommentId());
			}
			intent.putExtra("showtop",true);
			intent.putExtra("bookid",comment.getBookId());
			intent.putExtra("pagetype", pageType);
			// Started for a result with REQUEST_REPLY, so the answer comes back to the hosting
			// activity.
			activity.startActivityForResult(intent, BookCommentDetailsActivity.REQUEST_REPLY);
			// Setting the book type to 1 switches this row to the notice color scheme on the
			// redraw that follows.
			comment.setBookType(1);
			notifyDataSetChanged();
		}
    
    }
    
    /**
	 * 回复及删除监听
	 */
	public interface CommentActionListener {
		/**
		 * Called with the row position when that row's reply text is tapped.
		 */
		void onReplyClick(int position);
		/**
		 * Called after a delete succeeds and the comment has been removed, with the mode and type
		 * values reported by the delete task.
		 */
		void onCommentDeleted(int mode, int position);
	}
}
