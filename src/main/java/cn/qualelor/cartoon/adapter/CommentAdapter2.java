/*
 * Binds a list of comments into recycled ListView rows, showing avatar, name, formatted time,
 * GIF-capable text and reply count. A tap on the delete button of the signed-in user's own row
 * goes to CommentDeleteClickListener, then to the shared PromptDialog with a
 * ConfirmDeleteListener, then to a CommentDeleteTask. Finally DeleteResultCallback removes the
 * comment and refreshes the list. Other users' rows get a report button instead. The comment list
 * is kept by reference, so a delete also removes the comment from the caller's list.
 */
package cn.qualelor.cartoon.adapter;

import android.app.Activity;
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
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.giftext.GifTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CommentAdapter2 extends BaseAdapter {
    public static int STATE_ENABLED = 1;
    public static int STATE_DISABLED = 0;

    private class CommentViewHolder {
        public SimpleDraweeView avatar;
        public View contentLayout;
        public TextView nameView;
        public TextView timeView;
        public GifTextView contentView;
        public TextView likeCountView;
        public View editLayout;
        public View deleteButton, reportButton;
        private ImageView authorBadge;
        private ImageView levelBadge;

    }

    /**
     * Package-visible state read by the click and callback classes. The activity hosts the dialog
     * and the delete task, and requestType becomes the task's mode.
     */
    Activity activity;
    List<Comment> comments;
    PromptDialog promptDialog;
    String[] reportReasons;
    int requestType;


    /**
     * Told after a successful delete, once the comment has already left the list; may be null.
     */
    OnCommentDeleteListener deleteListener;

    public interface OnCommentDeleteListener {
        void onItemDeleted(int position, int commentId);
    }

    /**
     * One confirmation dialog is built here and shared by every row. Each delete tap swaps in its
     * own confirm listener before showing it.
     */
    public CommentAdapter2(Activity activity, List<Comment> comments, int requestType, OnCommentDeleteListener deleteListener) {
        this.activity = activity;
        this.comments = comments;
        this.requestType = requestType;
        this.deleteListener = deleteListener;

        promptDialog = new PromptDialog(activity, true);
        promptDialog.setCancelText(R.string.no);
        promptDialog.setConfirmText(R.string.yes);
        promptDialog.setPromptText(R.string.del_comment_confirm);
        reportReasons = this.activity.getResources().getStringArray(R.array.report_comment);
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int i) {
        return comments.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they change when a comment above is removed.
        return i;
    }




    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        CommentViewHolder holder;
        // A recycled row carries its holder in the tag, so the view lookups happen only when a row
        // is first inflated.
        if (view == null) {
            view = AppUtils.getLayoutInflater(activity).inflate(R.layout.my_comment_item, null);
            holder = new CommentViewHolder();
            holder.avatar = (SimpleDraweeView) view.findViewById(R.id.head_comment_img);
            holder.contentLayout = view.findViewById(R.id.comment_layout);
            holder.nameView = (TextView) view.findViewById(R.id.name_comment_txt);
            holder.timeView = (TextView) view.findViewById(R.id.time_comment_txt);
            holder.contentView = (GifTextView) view.findViewById(R.id.comment_txt);
            holder.likeCountView = (TextView) view.findViewById(R.id.comment_num_txt);
            holder.editLayout = view.findViewById(R.id.edit_layout);
            holder.deleteButton = view.findViewById(R.id.delete_comment);
            holder.reportButton = view.findViewById(R.id.report_comment);
            holder.authorBadge = (ImageView) view.findViewById(R.id.author_img);
            holder.levelBadge = (ImageView) view.findViewById(R.id.level_img);
            view.setTag(holder);
        } else {
            holder = (CommentViewHolder) view.getTag();
        }
        Comment mComment = comments.get(i);
        // The comment's time limiter goes with the delete click and decides whether the delete may
        // go ahead.
        final PublishTimeLimiter publishTimeLimiter = mComment.getExtraInfo();

        Uri uri = Uri.parse(mComment.getHead());
        holder.avatar.setImageURI(uri);
        // A user type of 2 shows the author badge; any other value hides it.
        if(mComment.getUserType()==2){
            holder.authorBadge.setVisibility(View.VISIBLE);
        }else {
            holder.authorBadge.setVisibility(View.GONE);
        }
        // The level value is used directly as a drawable resource id.
        holder.levelBadge.setImageResource(mComment.getLevel());
        holder.nameView.setText(StringUtils.formatText(mComment.getUsername()));
        String date = CartoonApiUtils.formatDate(mComment.getCreatedAt());
        holder.timeView.setText(date);
        holder.contentView.insertGif(StringUtils.formatText(mComment.getContent()));
        // The count view shows the reply count, turned into text by string concatenation.
        holder.likeCountView.setText(mComment.getReplyCount() + "");
        final AppContext appContext = AppUtils.getAppContext(activity);
        // Ownership picks the action: matching user ids show delete and hide report, otherwise the
        // reverse. Both views are set on every bind because a recycled row may have shown the
        // other one.
        if (appContext.getUserId() == mComment.getUserId()) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.reportButton.setVisibility(View.GONE);
            holder.deleteButton.setOnClickListener(new CommentDeleteClickListener(this, publishTimeLimiter, appContext, mComment));
        } else {
            holder.deleteButton.setVisibility(View.GONE);
            holder.reportButton.setVisibility(View.VISIBLE);
            holder.reportButton.setOnClickListener(new ReportClickListener3(this, appContext, mComment));
        }
        return view;
    }


}
