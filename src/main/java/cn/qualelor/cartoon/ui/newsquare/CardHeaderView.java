/*
 * Fills the header of a card from a CardInfo and routes its taps. The constructor inflates the
 * layout into the container once, and bind may then be called for each card to show the author,
 * badges, circle entry, content and time. Small listener classes hold a reference back to this
 * object and read its package-private fields, such as listener, menu, concernButton and context.
 * The follow button goes through followUser, whose request callback updates the button and reports
 * the change through CardHeaderListener.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.request2.ViewFader;
import cn.qualelor.cartoon.bean.CardInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.DateUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;
import cn.qualelor.cartoon.helper.AdvertiseClickListener;
import cn.qualelor.cartoon.request.PostFollowRequest;

import com.facebook.drawee.view.SimpleDraweeView;

public class CardHeaderView{
	private final FrameLayout container;
	final Context context;

	/**
	 * Compared with the card's user id to choose between the view count (own post) and the follow
	 * button (someone else's post).
	 */
	private final int currentUserId;
	/**
	 * When false, the circle entry is hidden for every card regardless of its data.
	 */
	private final boolean showCircle;
	private RelativeLayout lookCountLayout;
	private TextView lookCountText;

	private SimpleDraweeView authorHeader;
	private ImageView activeIcon;
	private ImageView levelIcon;
	private TextView authorName;
	View concernButton;
	TextView concernText;
	private TextView timeText;
	TextView contentText;
	private TextView floorText;
	private TextView commentCountText;
	private SimpleDraweeView authorAvatar;
	private View commentLine;
	private View freeSpace;
	private View newLineView;
	/**
	 * Recreated on every bind; FollowCallback uses it to fade the follow button out after a
	 * successful follow.
	 */
	ViewFader concernManager;
	private LinearLayout medalLayout;
	private TextView medalName;
	private TextView medalLevel;

	private RelativeLayout circleLayout;
	private SimpleDraweeView circleHeader;
	private TextView circleName;
	/**
	 * Created lazily by LongClickCopyListener on the first long press and reused after that.
	 */
	CopyPopupWindow menu;
	private ImageView vipLevelIcon;

	public CardHeaderView(Context context,FrameLayout container,int currentUserId,boolean showCircle){
		this.container = container;
		this.currentUserId = currentUserId;
		this.context = context;
		this.showCircle = showCircle;
		initViews();
	}

	private void initViews(){
		View view = LayoutInflater.from(context).inflate(R.layout.holder_card_img_header, null);
		vipLevelIcon = (ImageView) view.findViewById(R.id.iv_level);
		commentLine = (View) view.findViewById(R.id.comment_line);
		freeSpace = (View) view.findViewById(R.id.comment_free_space);

		circleLayout = (RelativeLayout) view.findViewById(R.id.rl_circle_entry);
		circleHeader = (SimpleDraweeView) view.findViewById(R.id.circle_header);
		circleName = (TextView) view.findViewById(R.id.circle_name);

		authorHeader = (SimpleDraweeView) view.findViewById(R.id.square_hot_item_headerimg);
		levelIcon = (ImageView) view.findViewById(R.id.level_img);
		authorName = (TextView) view.findViewById(R.id.square_hot_item_author);
		timeText = (TextView) view.findViewById(R.id.square_comment_time);
		contentText = (TextView) view.findViewById(R.id.tv_comment);
		floorText = (TextView) view.findViewById(R.id.tv_floor);
		commentCountText = (TextView) view.findViewById(R.id.tv_commentNum);
		authorAvatar = (SimpleDraweeView) view.findViewById(R.id.author_img);
		newLineView = (View) view.findViewById(R.id.newLine);
		activeIcon = ((ImageView)view.findViewById(R.id.img_active));

		concernButton = (View)view.findViewById(R.id.rl_concern);
		concernText = (TextView)view.findViewById(R.id.tv_concern);
		medalLayout = (LinearLayout) view.findViewById(R.id.l_xunzhang);
		medalName = (TextView) view.findViewById(R.id.t_circle);
		medalLevel = (TextView) view.findViewById(R.id.t_love);

		lookCountLayout = (RelativeLayout) view.findViewById(R.id.rl_see_num);
		lookCountText = (TextView) view.findViewById(R.id.tv_see_num);

		// The comment divider is made visible once here; bind does not change it.
		showCommentLine();

		container.addView(view);
	}

	private void showCommentLine(){
		commentLine.setVisibility(View.VISIBLE);
	}

	/**
	 * Does nothing but create a new fader when info is null, so the views keep whatever the
	 * previous card showed.
	 */
	public void bind(final CardInfo info){
		concernManager = new ViewFader(context);

		if (info != null) {
			// Own post: show the view count and leave the follow button as it is. Otherwise hide
			// the count and show or hide the follow button by follow state.
			if (currentUserId == info.getUserid()){
				// 浏览量
				lookCountLayout.setVisibility(View.VISIBLE);
				lookCountText.setText(String.valueOf(info.getLook_count()));
			} else {
				lookCountLayout.setVisibility(View.GONE);
				if(info.isConcern()){
					if(concernButton.getVisibility()==View.VISIBLE){
						concernButton.setVisibility(View.GONE);
					}
				}else{
					if(concernButton.getVisibility()==View.GONE){
						concernButton.setVisibility(View.VISIBLE);
					}
					// Restores the unfollowed look, because FollowCallback may have set this
					// button selected with the followed text for an earlier card.
					concernButton.setSelected(false);
					concernText.setText("关注");
				}
			}

			concernButton.setOnClickListener(new ConcernClickListener(CardHeaderView.this,info));

			// Any exception in the level lookup, such as a missing title object, is only printed,
			// and the icon keeps its previous image.
			try {
				int vip = info.getVIP(info.getUser_lv_title().getExp_lv_id());
				vipLevelIcon.setImageResource(vip);
			} catch (Exception e) {
				e.printStackTrace();
			}

			final int userid = info.getUserid();
			if (userid == currentUserId) {
			}
			newLineView.setVisibility(View.GONE);

			// A non-empty auth URL both loads the certification image here and switches the name
			// colour further down.
			if (info != null && !TextUtils.isEmpty(info.getUser_auth_url())) {
				authorAvatar.setImageURI(Uri.parse(info.getUser_auth_url()));
			}

			//圈子入口
			if(showCircle){
				circleLayout.setVisibility(View.VISIBLE);
				// A thread id of 0 hides the entry; otherwise the circle name is shown, or the
				// fallback text when it is empty.
				if (info.getThid() == 0)
				{
					circleLayout.setVisibility(View.GONE);
				}
				else
				{
					circleLayout.setVisibility(View.VISIBLE);
					circleName.setText(StringUtils.isEmpty(info.getCircle_name()) ? "圈子入口" : info.getCircle_name());
				}
				// The image URI is the works picture prefix joined directly to the circle head
				// path.
				circleHeader.setImageURI(Uri.parse(info.getWorks_pic_head() + info.getCircle_head()));
			}else {
				circleLayout.setVisibility(View.GONE);
			}
			// Attached regardless of visibility; when the layout is GONE it receives no taps.
			circleLayout.setOnClickListener(new CircleClickListener(CardHeaderView.this,info));

			authorHeader.setOnClickListener(new AuthorClickListener(CardHeaderView.this,userid));
			authorName.setOnClickListener(new AuthorNameClickListener(CardHeaderView.this,userid));

			freeSpace.setVisibility(View.VISIBLE);

			authorHeader.setImageURI(Uri.parse(info.getHead()));

			// The name is formatted first, and its trimmed length then decides the truncation
			// below.
			authorName.setText(StringUtils.formatText(StringUtils.isEmpty(info.getAuthor()) ? "" : info.getAuthor()));
			String text = authorName.getText().toString().trim();
			int index = 0;
			if (!TextUtils.isEmpty(text)) {
				index = text.length();
			}
			if (info != null && !TextUtils.isEmpty(info.getUser_auth_url())) {
				authorName.setTextColor(context.getResources().getColor(R.color.certification_color));
			} else {
				authorName.setTextColor(context.getResources().getColor(R.color.update_txt_color));
			}
			if (info.getCur_medal_data() != null && !TextUtils.isEmpty(info.getCur_medal_data().getFans_name())) {
				medalLayout.setVisibility(View.VISIBLE);
				medalName.setText(info.getCur_medal_data().getFans_name());
				// Appending an empty string turns the title value into text for setText.
				medalLevel.setText(info.getCur_medal_data().getCur_title() +
						"");
				// With a medal shown, names are cut to 6 characters. For example, a 10-character
				// name becomes its first 6 plus "...".
				if (index > 6) {
					String text1 = text.substring(0, 6);
					authorName.setText(text1 + "...");

				}
				medalLayout.setOnClickListener(new AdvertiseClickListener(context, info.getCur_medal_data().getMedal_url()));
			} else {
				medalLayout.setVisibility(View.GONE);

				// Without a medal the limit is 8 characters, so the same 10-character name keeps 8
				// plus "...".
				if (index > 8) {
					String text1 = text.substring(0, 8);
					authorName.setText(text1 + "...");

				}
			}
			if(info.isActive()){
				activeIcon.setVisibility(View.VISIBLE);
				activeIcon.setImageResource(R.mipmap.icon_active_flag);
			}else{
				activeIcon.setVisibility(View.GONE);
			}
			if(TextUtils.isEmpty(info.getContent())){
				contentText.setVisibility(View.GONE);
			}else{
				String content;
				content = TextUtils.isEmpty(info.getContent()) ? "" : info.getContent();
				// Carriage returns become newlines before formatting. The long-press copy receives
				// this replaced text, not the formatted one.
				content = content.replace("\r","\n");
				setRichText(StringUtils.formatText(content), contentText);

				// A tap installs LinkMovementMethod on the content view, so links in the formatted
				// text respond to taps from then on.
				contentText.setOnClickListener(new LinkClickListener(CardHeaderView.this));
				contentText.setVisibility(View.VISIBLE);
				contentText.setOnLongClickListener(new LongClickCopyListener(CardHeaderView.this,content));
			}
			// The card time is shown as a relative timestamp.
			timeText.setText(DateUtils.formatRelativeTimestamp(info.getTime()));
		}
	}

	private void setRichText(String content, TextView contentText2) {
		StringUtils.formatLinkText(context, content, contentText2);
	}

	/**
	 * Read directly by the listener classes and by FollowCallback; null means taps produce no
	 * callbacks.
	 */
	CardHeaderListener listener;

	public void setListener(CardHeaderListener listener){
		this.listener = listener;
	}

	public static interface CardHeaderListener {
		public void onUserClick(int userId);
		public void onFollowChanged(boolean value);
		public void onCircleClick(int circleId);
	}

	/**
	 * Sends a follow request from the app's current user to userId. Nothing is sent when no
	 * AppContext can be obtained, and the UI changes only in FollowCallback.onSuccess.
	 */
	void followUser(final int userId){
		AppContext appContext = AppUtils.getAppContext(context);
		if(appContext != null){
			final int fromId = appContext.getUserId();
			PostFollowRequest request = new PostFollowRequest(context, fromId, userId, 1);
			request.setCallback(new FollowCallback(this));
			request.start2();
		}
	}

}
