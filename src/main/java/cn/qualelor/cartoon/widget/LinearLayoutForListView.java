/*
 * Shows comments as direct child rows, built from Comment objects and tracked in a map from
 * comment id to row. The map keeps each id from appearing twice and lets rows be removed later.
 * Rows are appended in list order or prepended for the newest comment, and a footer view can be
 * added. Each row shows avatar, name, formatted date, content and reply count. It offers delete
 * behind a shared confirmation dialog when the comment belongs to the current user, and report
 * with a choice from report_str otherwise, with results sent to OnCommentItemListener.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request.CommentDeleteTask;
import cn.qualelor.cartoon.request.ReportCommentTask;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;

/**
 * 以LinearLayout方式展示评论列表
 */
public class LinearLayoutForListView extends LinearLayout {

	/**
	 * Comment id to its row view; the single source for duplicate checks and removal.
	 */
	private HashMap<Integer, View> viewMap = new HashMap<Integer, View>();

	private class CommentItemViewHolder {
		public SimpleDraweeView head_comment_img;
		public View comment_layout;
		public TextView  name_comment_txt;
		public TextView  time_comment_txt;
		public TextView  comment_txt;
		public TextView  comment_num_txt;
		public View edit_layout;
		public View delete_comment;
		public View report_comment;
	}

	/**
	 * Created once on first use and reused afterwards.
	 */
	private View loadMoreView = null; 
	
	Context mContext;
	 /**
	  * Options shown in the report dialog; null until setReportString is called.
	  */
	 String[] report_str;
	
	public LinearLayoutForListView(Context context) {
		super(context);
		mContext = context;
	}

	public LinearLayoutForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}
	
	
	
	/**
	 * 增加加载更多
	 */
	public void AddLoadMoreView(){
		if (loadMoreView==null) {
			loadMoreView=AppUtils.getLayoutInflater(mContext).inflate(R.layout.pull_to_load_footer, null);
			// Measuring with unspecified specs gives the footer's natural height.
			loadMoreView.measure(0,0);
			int footerHeight=loadMoreView.getMeasuredHeight();
			// A top padding of minus twice that height pulls the content upward: a 50 px footer
			// gets -100.
			loadMoreView.setPadding(0, -2*footerHeight, 0, 0);
		}
		if (loadMoreView!=null) {
			addView(loadMoreView);
		}
	}
	
	/**
	 * 移除加载更多
	 */
	public void RemoveLoadMoreView(){
		if (loadMoreView!=null) {
			removeView(loadMoreView);
		}		
	}
	
	/**
	 * 追加到尾部
	 * @param list
	 */
	public void AddCommentViewToTail(List<Comment> list){
		for (int i = 0; i < list.size(); i++) {
			Comment comment=list.get(i);
			final int commentId=comment.getCommentId();
			// Ids already shown are skipped, so overlapping pages or duplicates in the list add no
			// second row.
			if (!viewMap.containsKey(commentId)) {
				View item=buildItemView(comment);
				if (item!=null) {
					viewMap.put(commentId, item);
					this.addView(item);
				}
			}
		}
	}
	
	/**
	 * 最新的评论添加到头部
	 * @param comment
	 */
	public void AddCommentViewToHeader(Comment comment  ){
		final int commentId=comment.getCommentId();
		if (!viewMap.containsKey(commentId)) {
			View item=buildItemView(comment);
			if (item!=null) {
				viewMap.put(commentId, item);
				// Index 0 puts the row above every existing row, including earlier headers.
				this.addView(item,0);//加到第一个位置
			}
		}
	}
	/**
	 * 移除指定评论
	 */
	public void RemoveCommentView(int commentId){
		// Does nothing for unknown ids. The map entry is dropped together with the view so the id
		// can be added again.
		if (viewMap.containsKey(commentId)) {
			removeView(viewMap.get(commentId));
			viewMap.remove(commentId);
		}
	}

	public interface OnCommentItemListener{
		public void delComment(int pos,int commentId);
		public void clickComment(int pos);
	}

	OnCommentItemListener mListener;
	public void setOnCommentItemListener(OnCommentItemListener listener){
		this.mListener=listener;
	}

	public void setReportString(int resId)
	{
		report_str = mContext.getResources().getStringArray(resId);
	}

	/**
	 * 通过对象创建item view
	 */
	PromptDialog mDialog;
	public View buildItemView(final Comment comment){
		CommentItemViewHolder mViewHolder = null;
		if(mDialog == null){
			mDialog = new PromptDialog(mContext, true);
			mDialog.setCancelText(R.string.no);
			mDialog.setConfirmText(R.string.yes);
			mDialog.setPromptText(R.string.del_comment_confirm);
		}
		final int commentId=comment.getCommentId();
		View convertView = null;
		if(convertView == null){
			convertView = AppUtils.getLayoutInflater(mContext).inflate(R.layout.book_comment_item, null);
			mViewHolder = new CommentItemViewHolder();
			mViewHolder.head_comment_img = (SimpleDraweeView) convertView.findViewById(R.id.head_comment_img);
			mViewHolder.comment_layout = convertView.findViewById(R.id.comment_layout);
			mViewHolder.name_comment_txt = (TextView) convertView.findViewById(R.id.name_comment_txt);
			mViewHolder.time_comment_txt = (TextView) convertView.findViewById(R.id.time_comment_txt);
			mViewHolder.comment_txt = (TextView) convertView.findViewById(R.id.comment_txt);
			mViewHolder.comment_num_txt = (TextView) convertView.findViewById(R.id.comment_num_txt);
			mViewHolder.edit_layout = convertView.findViewById(R.id.edit_layout);
			mViewHolder.delete_comment = convertView.findViewById(R.id.delete_comment);
			mViewHolder.report_comment = convertView.findViewById(R.id.report_comment);
			// The row carries its Comment so the click listener below reads it back from the view.
			convertView.setTag(comment);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Comment comment = (Comment) view.getTag();
					if(mListener != null){
						// Passes the id of the comment stored in the tag.
						mListener.clickComment(comment.getCommentId());
					}
				}
			});
		}
		// Delete only goes ahead when this limiter's tryPost returns true.
		final PublishTimeLimiter limit = comment.getExtraInfo();
		Uri uri = Uri.parse(comment.getHead());
		mViewHolder.head_comment_img.setImageURI(uri);
		mViewHolder.name_comment_txt.setText(comment.getUsername());
		String date = CartoonApiUtils.formatDate(comment.getCreatedAt());
		mViewHolder.time_comment_txt.setText(date);
		mViewHolder.comment_txt.setText(comment.getContent());
		// Concatenating with an empty string makes an int into text; passing the int alone would
		// be taken as a resource id.
		mViewHolder.comment_num_txt.setText(comment.getReplyCount() + "");

		final AppContext context = AppUtils.getAppContext(mContext);
		// Ownership is decided by comparing user ids: owners see delete, everyone else sees
		// report.
		if (context.getUserId() == comment.getUserId())
		{
			mViewHolder.delete_comment.setVisibility(View.VISIBLE);
			mViewHolder.report_comment.setVisibility(View.GONE);
			mViewHolder.delete_comment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Both the limiter and the login flag must pass before the dialog is shown.
					// Otherwise the click does nothing here.
					if (limit.tryPost(mContext) && context.isUserLoggedInFlag()) {
						mDialog.setOnPromptListener(new PromptDialog.OnPromptListener() {
							@Override
							public void dismiss(PromptDialog dialog) {

							}

							@Override
							public void createDialog(PromptDialog dialog) {

							}

							@Override
							public void confirm(PromptDialog dialog) {
								// Runs the delete request for this row's comment as the current
								// user. On success, the listener gets the ids the task reports
								// back.
								new CommentDeleteTask(mContext, context.getUserId(), commentId, new CommentDeleteTask.DeleteListener() {
									@Override
									public void success(int commentId, int dataId, boolean is) {
										if(mListener != null){
											mListener.delComment(commentId, dataId);
										}
									}
								}).start2();
							}

							@Override
							public void cancel(PromptDialog dialog) {

							}
						});
						mDialog.show();
					}
				}
			});
		}
		else
		{
			mViewHolder.delete_comment.setVisibility(View.GONE);
			mViewHolder.report_comment.setVisibility(View.VISIBLE);
			mViewHolder.report_comment.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// The report dialog opens only when the network check passes.
					if (AppUtils.checkNetworkAndAlert(mContext)) {
						PromptSelectTextDialog dialog = new PromptSelectTextDialog(
								mContext, -1, report_str,
								new PromptSelectTextDialog.OnPromptSelectDialogListener() {
									@Override
									public void back() {

									}

									@Override
									public void autoChangeSelected(int pos) {
										// The chosen index in report_str is sent as the report
										// option for this comment.
										new ReportCommentTask(mContext, context.getUserId(), commentId, pos).start2();
									}
								});
						dialog.setTitleTxt(R.string.report_title);
						dialog.show();
					}
				}
			});
		}
		return convertView;
	}
}
