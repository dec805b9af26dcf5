/*
 * Shows a list of square comments and handles every action on them. Each bind fills a row from one
 * comment and attaches small listener objects holding the adapter, position and comment. These
 * call back into the adapter's package-visible fields and into onCommentAction, deleteComment and
 * reportComment. Delete and report requests go out as POSTs whose callbacks change the shared
 * list, notify OnDataChangedListener and redraw. A pending highlight id set before binding makes
 * the matching row flash once: a Timer fires after one second, then a two-second fade runs on the
 * UI thread.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.bean.SquareComment.SquareCommentInfo;
import cn.qualelor.cartoon.dialog.CommentPermissionDialog;
import cn.qualelor.cartoon.helper.AdvertiseClickListener;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;
import cn.qualelor.cartoon.widget.emotion.utils.SimpleCommonUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import com.zhy.http.okhttp.OkHttpUtils;

public class SquareCommentAdapter2 extends RecyclerView.Adapter<SquareCommentAdapter2.CommentViewHolder> {

	/**
	 * Backing list shared with the caller and with the delete callbacks, which remove items from
	 * it by position.
	 */
	List<SquareCommentInfo> comments;
	Context context;
	cn.qualelor.cartoon.dialog.CopyPopupWindow longClickMenu;
	/**
	 * Set only in the constructor. It is compared with each comment's author id to choose between
	 * delete and report, and sent as the userid parameter.
	 */
	private int currentUserId;

	AppContext appContext;
	cn.qualelor.cartoon.dialog.DeleteDialog deleteDialog;
	OnDataChangedListener dataChangedListener;
	/**
	 * Labels for the report picker; the chosen index becomes the cause_type sent to the server.
	 */
	private String[] reportReasons;
	private cn.qualelor.cartoon.dialog.CommentPermissionDialog commentDialog;

	/**
	 * Id of the comment to flash; it only acts while highlightPending is true, and the first
	 * matching bind clears that flag.
	 */
	private int highlightId;
	private boolean highlightPending;
	TimerTask highlightTask;
	Timer highlightTimer;
	Animation highlightAnimation;

	/**
	 * 0 shows a delete or report text on each comment; any other value shows the options icon and
	 * opens the permission dialog instead.
	 */
	private int mode;

	OnReplyListener replyListener;
	private int style;

	public void setDataChangedListener(OnDataChangedListener dataChangedListener) {
		this.dataChangedListener = dataChangedListener;
	}

	/**
	 * Reads the app context and current user id once, builds the reusable delete confirm dialog
	 * with its titles, and loads the report reasons. The ownership checks therefore use the user
	 * id from construction time.
	 */
	public SquareCommentAdapter2(Context context, List<SquareCommentInfo> comments) {
		this.context = context;
		this.comments = comments;
		appContext = cn.qualelor.cartoon.common.AppUtils.getAppContext(this.context);
		currentUserId = appContext.getUserId();

		deleteDialog = new cn.qualelor.cartoon.dialog.DeleteDialog(this.context);
		deleteDialog.setFirstTitleRes(R.string.del_comment);
		deleteDialog.setSecondTitleRes(R.string.isDel_comment);
		reportReasons = this.context.getResources().getStringArray(R.array.report_comment_2);
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public void setMode(int mode_) {
		this.mode = mode_;
	}

	/**
	 * Sets up a one-time highlight: the next bind of the comment with this id flashes it.
	 */
	public void setHighlightId(int highlightId_) {
		highlightId = highlightId_;
		highlightPending = true;
	}

	public void setReplyListener(OnReplyListener listener_) {
		this.replyListener = listener_;
	}

	public CommentViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_card_detail_comment_2, null);
		return new CommentViewHolder(view);
	}

	/**
	 * Fills one row and replaces the listeners on the avatar, name, content, content area, action
	 * text and options icon, so a recycled holder gets handlers for its new comment.
	 */
	public void bindComment(final CommentViewHolder holder, final int position) {
		final SquareCommentInfo info = comments.get(position);
		try {
			// Any exception from the level lookup is printed and the rest of the row still binds;
			// the icon then keeps its previous image.
			int vip = info.getVIP(info.getUser_lv_title().getExp_lv_id());
			holder.levelIcon.setImageResource(vip);
		} catch (Exception e) {
			e.printStackTrace();
		}
		holder.authorName.setText(cn.qualelor.cartoon.common.StringUtils.formatText(info.username));
		holder.commentTime.setText(cn.qualelor.cartoon.common.DateUtils.formatRelativeTimestamp(info.creat_at));
		if (info.isAuthor()) {
			holder.hostBadge.setVisibility(View.VISIBLE);
		} else {
			holder.hostBadge.setVisibility(View.GONE);
		}
		// A non-empty certification URL shows the badge and uses the certification name colour;
		// otherwise the badge is INVISIBLE and still keeps its space.
		if(!TextUtils.isEmpty(info.getUser_auth_url())){
			holder.authorAvatar.setImageURI(Uri.parse(info.getUser_auth_url()));
			holder.authorAvatar.setVisibility(View.VISIBLE);
			holder.authorName.setTextColor(context.getResources().getColor(R.color.certification_color));
		}else {
			holder.authorAvatar.setVisibility(View.INVISIBLE);
			holder.authorName.setTextColor(context.getResources().getColor(R.color.update_txt_color));
		}
		// Length comes from the formatted text just set. Example: a 10-character name with no
		// medal becomes its first 8 characters plus "...". With a medal it becomes the first 6
		// plus "...". A name of 8 characters or fewer is left alone.
		String trim = holder.authorName.getText().toString().trim();
		int length = 0;
		if(!TextUtils.isEmpty(trim)){
			length = trim.length();
		}
		// The medal badge takes room, so the name is cut shorter when it is shown
		if(info.getCur_medal_data() == null || TextUtils.isEmpty(info.getCur_medal_data().getFans_name())){
			holder.medalLayout.setVisibility(View.GONE);
			if(length > 8){
				trim = trim.substring(0, 8);
				holder.authorName.setText(trim+"...");
			}
		}else{
			holder.medalLayout.setVisibility(View.VISIBLE);
			holder.circleText.setText(info.getCur_medal_data().getFans_name());
			holder.loveText.setText(""+info.getCur_medal_data().getCur_title());
			if(length > 6){
				trim = trim.substring(0, 6);
				holder.authorName.setText(trim+"...");
			}
			holder.medalLayout.setOnClickListener(new AdvertiseClickListener(context,info.getCur_medal_data().getMedal_url()));
		}
		// A comment whose reply id equals its main id is shown as plain top-level text with
		// emoticons. Otherwise it is a reply and gets a prefix naming the target user.
		if (info.reply_main_id == info.reply_id) {
			SimpleCommonUtils.spannableEmoticonTextFilter(holder.commentContent, cn.qualelor.cartoon.common.StringUtils.formatText(info.content));
		} else {
			String target = "回复 " + info.target_username + ": " + info.content;
			SpannableStringBuilder s_str = new SpannableStringBuilder(target);
			// The span from 0 to 2 colours the first two characters, the prefix word before the
			// space, and leaves the name and content uncoloured.
			s_str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.comment_txt_color)), 0, 2,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			SimpleCommonUtils.spannableEmoticonFilter(holder.commentContent, s_str, target);
		}

		holder.commentContent.setOnLongClickListener(new CommentLongClickListener5(this, info));

		holder.headerImage.setImageURI(Uri.parse(info.head));
		// Floor number, reply count and expand arrow are always hidden here.
		holder.floorText.setVisibility(View.GONE);
		holder.commentCount.setVisibility(View.GONE);
		holder.expandIcon.setVisibility(View.GONE);

		holder.headerImage.setOnClickListener(new UserAvatarClickListener(this, info));

		holder.authorName.setOnClickListener(new UsernameClickListener(this, info));

		holder.contentLayout.setOnClickListener(new ReplyClickListener4(this, position, info));

		// Mode 0 shows a delete/report text, any other mode shows the options icon
		if (mode != 0) {
			holder.actionText.setVisibility(View.GONE);
			holder.opusIcon.setVisibility(View.VISIBLE);
			if (mode == 1) {
				holder.opusIcon.setImageResource(R.drawable.icon_expand);
			} else {
				holder.opusIcon.setImageResource(R.drawable.icon_expand);
			}
		} else {
			holder.actionText.setVisibility(View.VISIBLE);
			holder.opusIcon.setVisibility(View.GONE);
			// The comment's author sees the delete label, and everyone else sees the report label.
			if (currentUserId == info.userid) {
				holder.actionText.setText("删除");
			} else {
				holder.actionText.setText("举报");
			}
		}
		holder.opusIcon.setOnClickListener(new ExpandClickListener(this, position, info));
		holder.actionText.setOnClickListener(new ActionClickListener3(this, position, info));

		// The flag is cleared first, so the flash runs once even if the row binds again. The
		// overlay turns visible in the highlight colour, a 2000 ms fade is prepared, and a task to
		// start it is scheduled 1000 ms later.
		if (highlightId == info.id && highlightPending) {
			highlightPending = false;
			holder.highlightLayout.setBackgroundColor(context.getResources().getColor(R.color.hilight_comment_color));
			holder.highlightLayout.setVisibility(View.VISIBLE);
			highlightAnimation = new AlphaAnimation(1f, 0.0f);
			highlightAnimation.setDuration(2000);
			if (highlightTimer == null) highlightTimer = new Timer();
			// The task is created and scheduled only while the field is null; the animation end
			// handler cancels it.
			if (highlightTask == null) {
				highlightTask = (new HighlightTimerTask(this, holder));
				highlightTimer.schedule(highlightTask, 1 * 1000);
			}
			highlightAnimation.setAnimationListener(new HighlightAnimationListener(this, holder));
		} else {
			holder.highlightLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Chooses the action for a tapped comment; in any mode other than 0 it opens the permission
	 * dialog. Example in mode 0: with currentUserId 7, a comment with userid 7 opens the delete
	 * confirmation. A comment with userid 9 opens the report-reason picker.
	 */
	void onCommentAction(final int position, final SquareCommentInfo info) {
		if (mode != 0) {
			showCommentDialog(info,position);
		} else if (currentUserId == info.userid) {
			if (deleteDialog != null) {
				// The shared dialog gets a new callback on every call, so confirming acts on the
				// latest comment chosen.
				deleteDialog.setCallback(new DeleteDialogListener(this, info, position));
				deleteDialog.show();
			}
		} else {
			PromptSelectTextDialog dialog = new PromptSelectTextDialog(context, -1, reportReasons, new ReportSelectListener11(this, info, position));
			dialog.setTitleTxt(R.string.report_title);
			dialog.show();
		}
	}

	/**
	 * The dialog is built for the current comment on each call, with a listener that points at
	 * its position.
	 */
	private void showCommentDialog(SquareCommentInfo info, int position) {
		commentDialog = new CommentPermissionDialog(context,info);
		commentDialog.setListener(new DeleteCommentListener(this, position));
		commentDialog.show();
	}

	/**
	 * Posts a report with target_type 1, the comment id, the current user id and the picker index
	 * as cause_type, tagged with the context.
	 */
	final void reportComment(final SquareCommentInfo info, final int position, int causeId) {
		OkHttpUtils.post().url(UrlConfig.addReportUrl).addParams("target_type", String.valueOf(1))
				.addParams("target_id", String.valueOf(info.id)).addParams("userid", String.valueOf(currentUserId))
				.addParams("cause_type", String.valueOf(causeId)).tag(context).build().execute(new ReportResponseCallback(this));
	}

	/**
	 * Posts a signed delete with the current user id and the comment id as cid.
	 * DeleteResponseCallback removes the row at position once the server answers.
	 */
	final void deleteComment(final SquareCommentInfo info, final int position) {
		OkHttpUtils.post().url(UrlConfig.delCommentAltUrl).addParams("userid", String.valueOf(currentUserId))
				.addParams("cid", String.valueOf(info.id)).sign(true, null).tag(this).build()
				.execute(new DeleteResponseCallback(this,context, position));
	}

	/**
	 * Ids equal positions, so they shift when a row is removed.
	 */
	@Override public long getItemId(int position) {
		return position;
	}

	public interface OnReplyListener {
		void onReply(int adapter_position, int reply_comment_id);
	}

	@Override
	public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(CommentViewHolder holder, int position) {
		bindComment(holder, position);
	}

	/**
	 * Holds the row's views, looked up once at inflation. Each id must exist in
	 * item_card_detail_comment_2, or that field is null when binding uses it.
	 */
	class CommentViewHolder extends RecyclerView.ViewHolder {
		SimpleDraweeView headerImage;
		TextView authorName;
		TextView commentTime;
		TextView commentContent;
		LinearLayout contentLayout;
		TextView floorText;
		ImageView opusIcon;
		TextView commentCount;
		ImageView expandIcon;
		TextView actionText;
		RelativeLayout highlightLayout;
		SimpleDraweeView authorAvatar;
		ImageView hostBadge;
		private final ImageView levelIcon;
		private LinearLayout medalLayout;
		private TextView circleText;
		private TextView loveText;

		public CommentViewHolder(View view) {
			super(view);
			levelIcon = (ImageView) view.findViewById(R.id.iv_level);
			headerImage = (SimpleDraweeView) view.findViewById(R.id.square_hot_item_headerimg);
			authorName = (TextView) view.findViewById(R.id.square_hot_item_author);
			commentTime = (TextView) view.findViewById(R.id.square_comment_time);
			commentContent = (TextView) view.findViewById(R.id.tv_comment);
			contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);
			floorText = (TextView) view.findViewById(R.id.tv_floor);
			opusIcon = (ImageView) view.findViewById(R.id.iv_comment_opus);
			commentCount = (TextView) view.findViewById(R.id.tv_commentNum);
			expandIcon = (ImageView) view.findViewById(R.id.imageView3);
			actionText = (TextView) view.findViewById(R.id.tv_choose);
			highlightLayout = (RelativeLayout) view.findViewById(R.id.rl_hight);
			authorAvatar = (SimpleDraweeView) view.findViewById(R.id.author_img);
			hostBadge = (ImageView) view.findViewById(R.id.iv_floorHost);
			medalLayout = (LinearLayout) itemView.findViewById(R.id.l_xunzhang);
			circleText = (TextView) itemView.findViewById(R.id.t_circle);
			loveText = (TextView) itemView.findViewById(R.id.t_love);
		}
	}

	@Override
	public int getItemCount() {
		return comments.size();
	}

	public interface OnDataChangedListener {
		void onDataChanged();
	}
}
