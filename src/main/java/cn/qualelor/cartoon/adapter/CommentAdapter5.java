/*
 * Binds a list of Comment objects into reusable list rows and wires per-row listener objects for
 * avatar, like, copy, delete, report and author-management actions. getView inflates a row once,
 * caches its views in a ViewHolder stored as the view tag, then refills the row from the comment
 * at that position. The confirmation dialog, report reasons, copy popup and management dialog live
 * on the adapter and are shared by all rows. The listener classes call back into confirmDelete and
 * showReportDialog and read the package-visible fields. Setters for reply mode, target id, source
 * id and owner id are expected before rows are bound, since getView reads them on each call.
 */
package cn.qualelor.cartoon.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.dialog.AuthorManagerDialog;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;
import cn.qualelor.cartoon.helper.AdvertiseClickListener;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;
import cn.qualelor.cartoon.widget.giftext.GifTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CommentAdapter5 extends BaseAdapter {

    /**
     * Called by DeleteResultListener3 after a successful delete with the source id and comment
     * count returned by the delete task.
     */
    public interface OnCountChangeListener {
        void onCountChanged(int position, int count);
    }

    /**
     * Receives the row position when either the row layout or the comment text is tapped.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    /**
     * Holds the views looked up once per inflated row so recycled rows skip findViewById; it is
     * reached through the row's tag.
     */
    private class ViewHolder {
        public SimpleDraweeView avatar;
        public View commentLayout;
        public TextView nameText;
        public TextView timeText;
        public GifTextView contentText;
        public TextView commentNumText;
        public View editLayout;
        public View deleteView;
        public View reportView;

        private LinearLayout medalLayout;
        private TextView circleText;
        private TextView loveText;
        private TextView stickyText;
        private TextView chiefText;
        private ImageView userLevelImg;
        private TextView chapterText;
        private TextView praiseNumText;
        private ImageView praiseImg;
        private RelativeLayout praiseLayout;
        private RelativeLayout commentPraiseLayout;
        private LinearLayout layout;

        private SimpleDraweeView authorImg;//判断是作者笔杆，还是普通认证官方v
        private LinearLayout authorReportLayout;

    }

    /**
     * Handed to AuthorManagerDialog.setComment when the management menu opens.
     */
    int sourceId;
    List<Comment> comments;
    /**
     * Sent as the mode of the delete task and as the target type of the report task.
     */
    int commentType;
    /**
     * getView appends the bound content view on each call, including rebinds of recycled rows;
     * nothing in this class removes entries.
     */
    public List<GifTextView> gifTextViews=new ArrayList<>();
    Activity activity;
    /**
     * One dialog serves every row; confirmDelete swaps its listener before each show so the
     * confirm acts on the comment last requested.
     */
    private PromptDialog confirmDialog;
    /**
     * Loaded once from resources; the index picked in the report dialog is what
     * ReportSelectListener15 submits.
     */
    private String[] reportReasons;
    OnCountChangeListener countChangeListener;
    OnItemClickListener itemClickListener;
    /**
     * In reply mode, the row whose comment id equals this value gets the highlight background.
     */
    private int targetId;
    //控制是否只显示评论内容，不带楼层、赞
    private boolean replyMode;
    /**
     * Compared with the logged-in user id in getView; a match shows the management menu instead of
     * delete or report, so with the default of 1 user id 1 gets that menu until setOwnerId changes
     * it.
     */
    private int ownerId=1;
    /**
     * Created on the first long-press by CommentLongClickListener7 and reused for later ones.
     */
    CopyPopupWindow menuDialog;
    /**
     * The confirmation texts are set once here; only the listener changes later, in confirmDelete.
     */
    public CommentAdapter5(Activity activity, List<Comment> comments, int type, OnCountChangeListener countChangeListener) {
        this.activity=activity;
        this.comments=comments;
        this.commentType=type;
        this.countChangeListener=countChangeListener;
        confirmDialog=new PromptDialog(activity, true);
        confirmDialog.setCancelText(R.string.no);
        confirmDialog.setConfirmText(R.string.yes);
        confirmDialog.setPromptText(R.string.del_comment_confirm);
        reportReasons=this.activity.getResources().getStringArray(R.array.report_comment);

    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setTargetId(int id) {
        this.targetId = id;
    }

    public void setReplyMode(boolean mode) {
        this.replyMode = mode;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }


    @Override
    public int getCount() {
        // Reads the shared list directly, so it reflects removals made by DeleteResultListener3
        // once notifyDataSetChanged runs.
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The position doubles as the id, so ids shift when a comment is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means a fresh row: inflate, look up each view once and keep the
        // holder in the tag; otherwise reuse the cached holder.
        if (convertView == null) {
            convertView = AppUtils.getLayoutInflater(activity).inflate(
                    R.layout.strip_man_book_comment_item, null);
            viewHolder = new ViewHolder();
            viewHolder.medalLayout = (LinearLayout) convertView.findViewById(R.id.l_xunzhang);
            viewHolder.circleText = (TextView) convertView.findViewById(R.id.t_circle);
            viewHolder.loveText = (TextView) convertView.findViewById(R.id.t_love);
            viewHolder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.head_comment_img);
            viewHolder.commentLayout = convertView.findViewById(R.id.comment_layout);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.name_comment_txt);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.time_comment_txt);
            viewHolder.contentText = (GifTextView) convertView.findViewById(R.id.comment_txt);
            viewHolder.commentNumText = (TextView) convertView.findViewById(R.id.comment_num_txt);
            viewHolder.editLayout = convertView.findViewById(R.id.edit_layout);
            viewHolder.deleteView = convertView.findViewById(R.id.delete_comment);
            viewHolder.reportView = convertView.findViewById(R.id.report_comment);
            viewHolder.stickyText = (TextView) convertView.findViewById(R.id.sticky_txt);
            viewHolder.chiefText = (TextView) convertView.findViewById(R.id.chief_txt);
            viewHolder.userLevelImg = (ImageView) convertView.findViewById(R.id.user_level);
            viewHolder.chapterText = (TextView) convertView.findViewById(R.id.chapter_txt);
            viewHolder.praiseNumText = (TextView) convertView.findViewById(R.id.praise_num_txt);
            viewHolder.praiseImg = (ImageView) convertView.findViewById(R.id.praise_pic);
            viewHolder.praiseLayout = (RelativeLayout) convertView.findViewById(R.id.praise_layout);
            viewHolder.commentPraiseLayout = (RelativeLayout) convertView.findViewById(R.id.comment_praise_layout);
            viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
            viewHolder.authorImg = (SimpleDraweeView) convertView.findViewById(R.id.author_img);
            viewHolder.authorReportLayout = (LinearLayout) convertView.findViewById(R.id.ll_author_report);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Comment comment=comments.get(position);
        // Kept for DeleteClickListener11, which calls tryPost on it before allowing a delete.
        PublishTimeLimiter publishTimeLimiter=comment.getExtraInfo();

        Uri avatarUri=Uri.parse(comment.getHead());
        viewHolder.avatar.setImageURI(avatarUri);
        // Reply mode hides the like and reply-count block and sets the background on each bind,
        // highlighted or transparent, so recycled rows do not keep another row's highlight.
        if (!replyMode) {
            viewHolder.commentPraiseLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.commentPraiseLayout.setVisibility(View.GONE);
            if (targetId == comment.getCommentId()) {
                viewHolder.layout.setBackgroundColor(activity.getResources().getColor(R.color.target_comment_bg_color));
            } else {
                viewHolder.layout.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        // Any top index above zero marks the comment as pinned.
        if (comment.getTopIndex() > 0) {
            viewHolder.stickyText.setVisibility(View.VISIBLE);//置顶
        } else {
            viewHolder.stickyText.setVisibility(View.GONE);
        }
        //评论中没有大神标识
        if(!StringUtils.isEmpty(comment.getUserTitle())){
        }

        viewHolder.praiseNumText.setText(""+comment.getSupport());
        // A praise value of 1 means the current user already liked the comment; any other value
        // shows the empty icon.
        if (comment.getPraise() == 1) {
            viewHolder.praiseImg.setImageDrawable(activity.getResources().getDrawable(R.mipmap.iv_circle_detail_item_praised));
        } else {
            viewHolder.praiseImg.setImageDrawable(activity.getResources().getDrawable(R.mipmap.iv_circle_detail_item_praise));
        }
        // The level value is passed straight to setImageResource, so it has to be a drawable
        // resource id.
        viewHolder.userLevelImg.setImageResource(comment.getLevel());
        viewHolder.nameText.setText(StringUtils.formatText(comment.getUsername()));
        String time = CartoonApiUtils.formatRelativeTime(comment.getCreatedAt());
        viewHolder.timeText.setText(time);
        // User type 2 gets the pen badge; any other type shows the auth image when its URL is
        // non-null and clears the badge when it is null, so a recycled row does not keep an old
        // badge.
        if(comment.getUserType()==2){
            viewHolder.authorImg.setImageResource(R.drawable.author_pen);
        }else {
            if(comment.getUserAuthUrl()!=null) {
                viewHolder.authorImg.setImageURI(Uri.parse(comment.getUserAuthUrl()));
            } else {
                viewHolder.authorImg.setImageDrawable(null);
            }
        }
        if(!TextUtils.isEmpty(comment.getUserAuthUrl())){
            viewHolder.nameText.setTextColor(activity.getResources().getColor(R.color.certification_color));
        }else {
            viewHolder.nameText.setTextColor(activity.getResources().getColor(R.color.update_txt_color));
        }
        // The name is read back from the view after formatting and trimming, so the truncation
        // below measures what is actually displayed.
        String name = viewHolder.nameText.getText().toString().trim();
        int nameTextsLength = 0;
        if (!TextUtils.isEmpty(name)) {
            nameTextsLength = name.length();
        }
        // With a medal there is less room, so names longer than 6 characters are cut to 6 plus
        // "..."; without one the limit is 8. For example, a 10-character name "ABCDEFGHIJ" becomes
        // "ABCDEF..." with a medal and "ABCDEFGH..." without.
        if(comment.getMedalBead()!=null &&!TextUtils.isEmpty(comment.getMedalBead().getFans_name())){
            viewHolder.medalLayout.setVisibility(View.VISIBLE);
            viewHolder.circleText.setText(comment.getMedalBead().getFans_name());
            viewHolder.loveText.setText(comment.getMedalBead().getCur_title()+"");
            if (nameTextsLength > 6) {
                String shouName = name.substring(0, 6);
                viewHolder.nameText.setText(shouName + "...");
            }
            viewHolder.medalLayout.setOnClickListener(new AdvertiseClickListener(activity, comment.getMedalBead().getMedal_url()));
        }else {
            viewHolder.medalLayout.setVisibility(View.GONE);
            if (nameTextsLength > 8) {
                String shouName = name.substring(0, 8);
                viewHolder.nameText.setText(shouName + "...");
            }
        }
        // Reply mode prefixes the text with "对 name 说: ". The prefix starts with "对", so start is
        // 0 + 2 = 2, skipping that character and the space. For target "Amy", end is 2 + 3 = 5,
        // and the range 2 to 5 covers the name; it is passed to insertGif together with the color.
        // An empty target name leaves the range at 0 to 0.
        if (replyMode) {
            String commentContent = StringUtils.formatText(comment.getContent());
            String targetUsername = StringUtils.formatText(comment.getTargetUsername());
            String placeholderText = "对 " + targetUsername + " 说: ";
            int start = 0, end = 0;
            if (!StringUtils.isEmpty(targetUsername)) {
                start = placeholderText.indexOf("对") + 2;
                end = start + targetUsername.length();
            }
            viewHolder.contentText.insertGif(
                    StringUtils.formatText(placeholderText + commentContent),
                    activity.getResources().getColor(R.color.update_txt_color),
                    start, end);
        } else {
            viewHolder.contentText.insertGif(StringUtils.formatText(comment.getContent()));
        }
        gifTextViews.add(viewHolder.contentText);
        // The layout and the content text both forward the same position to itemClickListener; the
        // content needs its own listener because it also handles long-presses.
        viewHolder.layout.setOnClickListener(new ItemLayoutClickListener(this, position));
        viewHolder.contentText.setOnClickListener(new ItemContentClickListener(this, position));
        //长按复制
        viewHolder.contentText.setOnLongClickListener(new CommentLongClickListener7(this, comment));
        viewHolder.avatar.setOnClickListener(new AvatarClickListener2(this, comment));

        // The source label appears only when getFrom is non-empty and is hidden otherwise, so
        // recycled rows do not show a stale label.
        if (!TextUtils.isEmpty(comment.getFrom())) {
            viewHolder.chapterText.setText("来自" + comment.getFrom());
            viewHolder.chapterText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.chapterText.setVisibility(View.GONE);
        }
        // Reply counts are shortened by formatCount, for example 12345 shows as "1.2万".
        viewHolder.commentNumText.setText(""+formatCount(comment.getReplyCount()));
        viewHolder.praiseLayout.setOnClickListener(new PraiseClickListener9(this, comment));

        AppContext app=AppUtils.getAppContext(activity);
        // When the viewer is neither the comment's author user id nor the owner, the row offers
        // delete on the viewer's own comment and report on anyone else's. Otherwise only the
        // management layout shows, and it offers both actions through MoreSelectListener.
        if(comment.getAuthorUserId()!=app.getUserId()&&ownerId!=app.getUserId()) {
            viewHolder.authorReportLayout.setVisibility(View.GONE);
            if (app.getUserId() == comment.getUserId()) {
                viewHolder.deleteView.setVisibility(View.VISIBLE);
                viewHolder.reportView.setVisibility(View.GONE);
                viewHolder.deleteView.setOnClickListener(new DeleteClickListener11(this, publishTimeLimiter, app, comment));
            } else {
                viewHolder.deleteView.setVisibility(View.GONE);
                viewHolder.reportView.setVisibility(View.VISIBLE);
                viewHolder.reportView.setOnClickListener(new ReportClickListener12(this, comment));
            }
        }else {
            viewHolder.deleteView.setVisibility(View.GONE);
            viewHolder.reportView.setVisibility(View.GONE);
            viewHolder.authorReportLayout.setVisibility(View.VISIBLE);
            viewHolder.authorReportLayout.setOnClickListener(new MoreClickListener3(this, comment));
        }
        return convertView;
    }

    /**
     * Created on first use by MoreClickListener3 and reused, with its comment and listener reset
     * before each show.
     */
    AuthorManagerDialog moreDialog;

    /**
     * Reached from DeleteClickListener11 and MoreSelectListener; rebinding the listener here is
     * what ties the shared dialog to this comment.
     */
    void confirmDelete(final Comment comment) {
        confirmDialog.setOnPromptListener(new DeleteConfirmListener8(this, comment));
        confirmDialog.show();
    }

    /**
     * A new dialog is built on each call, so it needs no reset; the chosen reason index goes to
     * ReportSelectListener15.
     */
    void showReportDialog(final Comment comment) {
       PromptSelectTextDialog reportDialog=new PromptSelectTextDialog(activity,-1,reportReasons,new ReportSelectListener15(this, comment));
        reportDialog.setTitleTxt(R.string.report_title);
        reportDialog.show();


    }

    /**
     * Counts above 99,999,999 are divided by 10^8 and get "亿"; counts above 9,999 are divided by
     * 10^4 and get "万"; both round half-up to one decimal. The float goes through its string form
     * into BigDecimal so that rounding works on the printed digits. Examples: 12345 gives 1.2345,
     * which rounds to "1.2万"; 99999 gives 9.9999, which rounds to "10.0万"; 150000000 gives "1.5亿";
     * 9999 stays "9999".
     */
    private String formatCount(int count){
        String countStr = "";
        if (count > 99999999) {
            Float f = (float) count / 100000000;
            String str = String.valueOf(f);
            BigDecimal bDecimal = new BigDecimal(str);
            bDecimal = bDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
            countStr = String.valueOf(bDecimal.floatValue()) + "亿";
        }else if(count>9999){
            Float f = (float) count / 10000;
            String str = String.valueOf(f);

            BigDecimal bDecimal = new BigDecimal(str);
            bDecimal = bDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
            countStr = String.valueOf(bDecimal.floatValue()) + "万";
        }else {
            countStr = String.valueOf(count);
        }
        return countStr;
    }
}
