/*
 * Shows a list of square comments, one recycled row per comment, with up to a per-comment number
 * of its latest replies listed under each comment. getView binds a SquareCommentInfo into a
 * ViewHolder whose fields ButterKnife fills. It builds a fresh child view for every shown reply
 * through createReplyView and forwards delete clicks to the OnCommentActionListener given at
 * construction. ReplyAdapter is a separate list adapter for replies that renders them through an
 * HTML string resource rather than the colored text built by createReplyView.
 */
package cn.qualelor.cartoon.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.SquareComment;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.giftext.GifTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

@SuppressWarnings("unused")
public class SquareCommentAdapter extends BaseAdapter {

    /**
     * Row-action callbacks, each receiving the clicked view and the row position; within this
     * class only onDeleteClick is invoked.
     */
    public interface OnCommentActionListener{
        public void onPraiseClick(View view, int position);
        public void onReportClick(View view, int position);
        public void onDeleteClick(View view, int position);
    }

    private Activity activity;
    private List<SquareComment.SquareCommentInfo> comments;
    private String[] reportReasons;

    /**
     * Compared with each comment's userid to decide whether the owner label is shown.
     */
    private int currentUserId;

    OnCommentActionListener listener;

    PromptDialog promptDialog;

    public SquareCommentAdapter(Activity activity, List<SquareComment.SquareCommentInfo> comments, int currentuser, OnCommentActionListener listener) {
        this.activity = activity;
        this.comments = comments;
        this.currentUserId = currentuser;
        this.listener = listener;

        // The confirmation dialog is configured once per adapter with no/yes buttons and the
        // delete prompt, and the report reasons are read once from the report_comment array
        // resource.
        promptDialog = new PromptDialog(activity,true);
        promptDialog.setCancelText(R.string.no);
        promptDialog.setConfirmText(R.string.yes);
        promptDialog.setPromptText(R.string.del_comment_confirm);

        reportReasons = activity.getResources().getStringArray(R.array.report_comment);
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an id follows the row slot rather than the comment
        // when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled. A row is inflated and its holder stored as the tag only when
        // convertView is null; otherwise the stored holder is reused. That is why every field
        // below is set on every call, overwriting what the previous comment left.
        ViewHolder holder = null;
        if(convertView==null){
            convertView = AppUtils.getLayoutInflater(activity).inflate(R.layout.item_square_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final SquareComment.SquareCommentInfo comment = comments.get(position);
        holder.headerimg.setImageURI(Uri.parse(comment.head));
        holder.author.setText(comment.username);
        // A comment without a level title gets its level image cleared; without this, a recycled
        // row would keep the previous user's badge.
        if(comment.getUser_lv_title()!=null) {
            holder.level_img.setImageResource(comment.getUser_lv_title().getVIP());
        } else {
            holder.level_img.setImageDrawable(null);
        }
        holder.floor.setText(comment.getFloor());
        // The owner label shows when user_type is 2 or the author is currentUserId. For example,
        // user_type 1 with userid 7 and currentUserId 9 hides it. INVISIBLE keeps the label's
        // space, so the header does not shift between rows.
        if (comment.user_type!=2&&currentUserId != comment.userid) {
            holder.owner.setVisibility(View.INVISIBLE);
        } else {
            holder.owner.setVisibility(View.VISIBLE);
        }

        String time = CartoonApiUtils.formatDate(comment.creat_at,true);
        holder.time.setText(time);

        // Null or empty content hides the text view completely instead of leaving a blank line.
        if (TextUtils.isEmpty(comment.content)) {
            holder.content.setVisibility(View.GONE);
        } else {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.insertGif(comment.content);
        }

        holder.praiseCount.setText(String.valueOf(comment.support));
        holder.commentCount.setText(String.valueOf(comment.reply_count));

        // A new listener is attached on every bind, so the callback reports this call's position
        // even when the row view was recycled from another position.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                if(listener!=null)
                    listener.onDeleteClick(p1, position);
            }
        });

        // Delete visibility uses the user id from the app context, not the currentUserId field
        // given to the constructor, so it can differ from the owner-label check if those two ids
        // differ.
        if(AppUtils.getAppContext(activity).getUserId() == comment.userid)
            holder.delete.setVisibility(View.VISIBLE);
        else
            holder.delete.setVisibility(View.INVISIBLE);

        //设置最新回复的评论
        holder.llReply.removeAllViews();
        // llReply was just emptied because a recycled row still holds the previous comment's reply
        // views. The number of replies added is the smaller of getShowSize() and the reply count:
        // a show size of 3 adds 3 views for 5 replies and 2 views for 2 replies.
        if(comment.comment_reply!=null&&comment.comment_reply.size()>0){
            holder.spt1.setVisibility(View.VISIBLE);
            int maxItemCount = comment.getShowSize();
            int maxCount = maxItemCount > comment.comment_reply.size() ? comment.comment_reply.size() : maxItemCount;
            for(int i=0; i<maxCount; i++){
                View replyView = createReplyView(comment.comment_reply.get(i));
                holder.llReply.addView(replyView);
            }
        }else {
            holder.spt1.setVisibility(View.GONE);
        }

        //设置查看更多评论结果
        holder.more.setVisibility(comment.isShowMore() ? View.VISIBLE:View.GONE);
        // Text and click handler of the more link are reset on every bind; ShowMoreClickListener
        // is given this adapter plus this row's comment and holder.
        holder.more.setText(comment.getMoreText());
        holder.more.setOnClickListener(new ShowMoreClickListener(this, comment, holder));


        return convertView;
    }

    /**
     * Builds one reply row from scratch, inflating the child layout on every call, because getView
     * clears llReply and refills it on each bind.
     */
    final View createReplyView(SquareComment.SquareCommentReply reply){
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.item_square_comment_child, null);
        SimpleDraweeView avatar = (SimpleDraweeView) view.findViewById(R.id.iv_comment_child);
        GifTextView content = (GifTextView) view.findViewById(R.id.tv_comment_child_content);
        TextView time = (TextView) view.findViewById(R.id.tv_comment_child_time);

        avatar.setImageURI(Uri.parse(reply.head));

        //回复内容
        String replyName = reply.username;
        // When a target exists, the prefix becomes the name, the 4-character " 回复 " separator, the
        // target and a full-width colon.
        if(!TextUtils.isEmpty(reply.target_username))
            replyName += " 回复 " + reply.target_username+"：";

        String contenttext = replyName+reply.content;
        // For username "Ann" and target "Bob", replyName is "Ann 回复 Bob：" (11 chars), so the
        // indices are 0 and 3 around "Ann" and 7 and 10 around "Bob", the last stopping before the
        // colon. They are passed together with the color #53c6fc.
        content.insertGif(contenttext, Color.parseColor("#53c6fc"),0,
                reply.username.length(),
                reply.username.length()+4,
                replyName.length()-1);

        //时间
        time.setText(CartoonApiUtils.formatDate(reply.creat_at, true));

        return view;
    }

    /**
     * Alternative reply list adapter that caps the visible rows at maxCount and reuses row views
     * through ReplyHolder tags.
     */
    public class ReplyAdapter extends BaseAdapter{

        private Context context;
        private List<SquareComment.SquareCommentReply> replies;
        private int maxCount;

        public ReplyAdapter(Context context, List<SquareComment.SquareCommentReply> replies, int maxCount) {
            this.context = context;
            this.replies = replies;
            this.maxCount = maxCount;
        }

        /**
         * Replacing the list or the cap only changes what getCount and getView read next; this
         * adapter does not notify its list view itself.
         */
        public void setReplies(List<SquareComment.SquareCommentReply> replies) {
            this.replies = replies;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        @Override
        public int getCount() {
            // Zero for a null or empty list, otherwise the smaller of maxCount and the list size;
            // for example, maxCount 2 gives 2 rows over 5 replies and 1 row over 1 reply.
            return (replies==null || replies.size()<=0) ? 0 : (maxCount<replies.size()?maxCount:replies.size());
        }

        @Override
        public Object getItem(int position) {
            return replies.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ReplyHolder holder;
            if(convertView==null){
                convertView = LayoutInflater.from(context).inflate(R.layout.item_square_comment_child, null);
                holder = new ReplyHolder();
                holder.avatar = (ImageView) convertView.findViewById(R.id.iv_comment_child);
                holder.content = (TextView) convertView.findViewById(R.id.tv_comment_child_content);
                holder.time = (TextView) convertView.findViewById(R.id.tv_comment_child_time);
                convertView.setTag(holder);
            }else {
                holder = (ReplyHolder) convertView.getTag();
            }
            SquareComment.SquareCommentReply reply = replies.get(position);
            holder.avatar.setImageURI(Uri.parse(reply.head));

            // Username and content are HTML-escaped before going into the square_comment_child
            // format, so markup typed by users shows as literal text while the resource's own
            // markup is rendered by Html.fromHtml. A null value passes through htmlText unchanged
            // and String.format prints it as "null".
            String contentFormat = context.getResources().getString(R.string.square_comment_child);
            String contentText = String.format(contentFormat, htmlText(reply.username), htmlText(reply.content));
            holder.content.setText(Html.fromHtml(contentText));
            String time = CartoonApiUtils.formatDate(reply.creat_at, true);
            holder.time.setText(time);

            return convertView;
        }

        private String htmlText(String text) {
            return text == null ? null : TextUtils.htmlEncode(text);
        }

        private class ReplyHolder{
            ImageView avatar;
            TextView content;
            TextView time;
        }
    }

    public class ViewHolder {
        @Bind(R.id.square_hot_item_headerimg)
        ImageView headerimg;
        @Bind(R.id.square_hot_item_author)
        TextView author;
        @Bind(R.id.square_comment_floor)
        TextView floor;
        @Bind(R.id.square_comment_owner)
        TextView owner;
        @Bind(R.id.square_comment_time)
        TextView time;
        @Bind(R.id.square_hot_item_content)
        GifTextView content;
        @Bind(R.id.square_hot_item_praise)
        CheckedTextView praiseCount;
        @Bind(R.id.square_hot_item_comment)
        CheckedTextView commentCount;
        @Bind(R.id.iv_square_comment_comment)
        ImageView ivComment;
        @Bind(R.id.iv_square_comment_delete)
        ImageView delete;
        @Bind(R.id.tv_square_comment_more)
        TextView more;
        @Bind(R.id.ll_square_comment_child)
        LinearLayout llReply;
        @Bind(R.id.square_detail_comment_separation_1)
        View spt1;
        @Bind(R.id.square_detail_comment_separation_2)
        View spt2;
        @Bind(R.id.ll_comment_img)
        LinearLayout llImg;
        @Bind(R.id.level_img)
        ImageView level_img;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
