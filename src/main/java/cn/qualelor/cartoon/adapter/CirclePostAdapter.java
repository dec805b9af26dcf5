/*
 * Renders a list of circle posts in a RecyclerView and wires each row's clicks to small helper
 * listener classes. Each row shows the author, avatar, time, level, medal, text, tags, image grid,
 * comment and praise counts, and a follow button or view count. bindHolder fills one
 * PostViewHolder from postList at a position, and each listener keeps that post and position. The
 * listeners call back into the adapter's package-private members, such as praisePost, reportPost,
 * deletePost, postList and clickBlocked. Network actions go through OkHttpUtils and end in
 * response handler classes, which update the post object and the row, or remove the item.
 * setTransferee must be called before an image set up by showImageViewer is clicked, and item
 * clicks do nothing until setOnItemClickListener is called.
 */
package cn.qualelor.cartoon.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.bean.TagInfo;
import cn.qualelor.cartoon.bean.WorkPic;
import cn.qualelor.cartoon.callback.NumberListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.DensityUtils;
import cn.qualelor.cartoon.common.ImageUrlUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.dialog.PostPermissionDialog;
import cn.qualelor.cartoon.helper.AdvertiseClickListener;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.request.PostFollowRequest;
import cn.qualelor.cartoon.request2.ViewFader;
import cn.qualelor.cartoon.ui.helper.TagHelper;
import cn.qualelor.cartoon.widget.EllipsizeTextView;
import cn.qualelor.cartoon.widget.MultiImageView;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;
import cn.qualelor.cartoon.widget.TagGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CirclePostAdapter extends RecyclerView.Adapter implements
		NumberListener {

	/**
	 * Values of the post's isPraise flag. bindHolder treats notPraised (0) as unselected and any
	 * other value as selected, and PraiseResponseHandler2 writes one of these two after a
	 * successful toggle.
	 */
	int notPraised = 0;
	int praised = 1;
	/**
	 * Set by ClickBlockCallback when a touch in the description lands on a link.
	 * PostItemClickListener then skips one item click and clears the flag, so tapping a link does
	 * not also open the post.
	 */
	boolean clickBlocked;
	/**
	 * Built with this adapter as its second argument; the adapter's NumberListener method onNumber
	 * redraws one row.
	 */
	final ViewFader presenter;
	final com.nostra13.universalimageloader.core.DisplayImageOptions imageLoader;
	AppContext appContext;
	/**
	 * The list passed to the constructor, not a copy; the delete handlers remove items from it by
	 * position.
	 */
	ArrayList<CircleDetailPostInfo> postList;
	private PromptDialog promptDialog;

	private final SharedPreferences preferences;
	/**
	 * Read once from preferences under tag_transfer, with a default of 0.
	 */
	private int transferTag;
	/**
	 * Labels for the report reason dialog opened by handleMoreAction.
	 */
	private String[] reportReasons;
	OnItemClickListener itemListener = null;
	Context context;
	int lastPosition;
	com.transferee.b.Transferee transferee;
	/**
	 * 屏幕宽度（像素）
	 */
	private final int screenWidth;

	/**
	 * Zero selects the delete-or-report flow in handleMoreAction; any other value opens
	 * PostPermissionDialog with this mode.
	 */
	int dialogMode;

	/**
	 * Read once in the constructor and compared in handleMoreAction, while bindHolder and the
	 * request methods read the id afresh from appContext.
	 */
	private int currentUserId;
	/**
	 * Created on first use and reused for later posts.
	 */
	private PostPermissionDialog postDialog;
	private int tagSpacing;
	private int tagMargin;
	private int tagPadding;
	// 是否显示圈子名字
	private boolean showCircleName = false;
	private final DecimalFormat countFormat = new DecimalFormat(
			"#.0");

	/**
	 * context must be an Activity, because it is cast to read the display width; any other Context
	 * throws ClassCastException. The delete confirmation dialog is built once here and reused for
	 * every row.
	 */
	public CirclePostAdapter(Context context,
			ArrayList<CircleDetailPostInfo> data, int dialogMode,
			com.nostra13.universalimageloader.core.DisplayImageOptions imageLoader) {
		this.context = context;
		this.postList = data;
		this.dialogMode = dialogMode;

		this.appContext = AppUtils.getAppContext(this.context);
		currentUserId = appContext.getUserId();

		this.imageLoader = imageLoader;

		promptDialog = new PromptDialog(context, true);
		promptDialog.setCancelText(R.string.no);
		promptDialog.setConfirmText(R.string.yes);
		promptDialog.setPromptText(R.string.del_post_confirm);

		preferences = AppSettings.getPreferences(this.context);
		transferTag = preferences.getInt("tag_transfer", 0);

		reportReasons = this.context.getResources().getStringArray(
				R.array.report_comment_2);
		presenter = new ViewFader(context, this);

		DisplayMetrics dm = new DisplayMetrics();
		((Activity) this.context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		// Full display width in pixels, the base width for tag layout and thumbnail sizing.
		screenWidth = dm.widthPixels;

	}

	public void setClickBlocked(boolean clickBlocked) {
		this.clickBlocked = clickBlocked;
	}

	// 设置是否显示圈子名字
	public void setShowCircleName(boolean showCircleName) {
		this.showCircleName = showCircleName;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// viewType is ignored; every row uses the same layout.
		return inflateHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,
			final int position) {
		// Every holder comes from inflateHolder, so the cast to PostViewHolder matches.
		bindHolder((PostViewHolder) holder, position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so after a removal an id follows the row, not the post.
		return position;
	}

	@Override
	public int getItemCount() {
		return postList.size();
	}

	/**
	 * Looks up each view of circle_detail_item once per inflated row so that bindHolder can fill
	 * them on every bind.
	 */
	class PostViewHolder extends RecyclerView.ViewHolder {

		private RelativeLayout contentLayout;
		private ImageView levelIcon;
		private SimpleDraweeView headerImage;
		private TextView authorText;
		private TextView timeText;
		private EllipsizeTextView descText;
		private MultiImageView imageGrid;
		private TextView commentCountText;
		private TextView praiseCountText;
		private TagGroup tagGroup;
		private TextView circleNameText;
		private LinearLayout labelLayout;
		private ImageView activeFlag;
		final TextView concernText;
		final RelativeLayout concernLayout;
		// 勋章层
		private LinearLayout medalLayout;
		// 勋章圈子名称
		private TextView medalNameText;
		// 勋章称号
		private TextView medalTitleText;
		private final RelativeLayout seeNumLayout;
		private final TextView seeNumText;

		public PostViewHolder(View view) {
			super(view);
			contentLayout = (RelativeLayout) view
					.findViewById(R.id.ll_circle_detail_item_content);
			levelIcon = (ImageView) view.findViewById(R.id.iv_level);
			headerImage = (SimpleDraweeView) view.findViewById(R.id.header);
			authorText = (TextView) view
					.findViewById(R.id.square_newst_item_author);
			timeText = (TextView) view
					.findViewById(R.id.square_newst_item_time);
			descText = (EllipsizeTextView) view
					.findViewById(R.id.tv_circle_detail_item_des);
			imageGrid = (MultiImageView) view
					.findViewById(R.id.multiImagView);
			commentCountText = (TextView) view.findViewById(R.id.tv_comment_num);
			praiseCountText = (TextView) view.findViewById(R.id.tv_praise_num);
			tagGroup = (TagGroup) view.findViewById(R.id.ll_circle_detail_flag);
			circleNameText = (TextView) view.findViewById(R.id.tv_from_circle);
			labelLayout = (LinearLayout) itemView
					.findViewById(R.id.rl_circle_detail_item_label);
			activeFlag = (ImageView) view.findViewById(R.id.iv_activeFlag);
			concernText = (TextView) view.findViewById(R.id.tv_concern);
			concernLayout = (RelativeLayout) view.findViewById(R.id.rl_concern);
			medalLayout = (LinearLayout) itemView
					.findViewById(R.id.l_xunzhang);
			medalNameText = (TextView) itemView.findViewById(R.id.t_circle);
			medalTitleText = (TextView) itemView.findViewById(R.id.t_love);
			seeNumLayout = (RelativeLayout) itemView.findViewById(R.id.rl_see_num);
			seeNumText = (TextView) itemView.findViewById(R.id.tv_see_num);

		}
	}

	public PostViewHolder inflateHolder(ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(context).inflate(
				R.layout.circle_detail_item, null);

		PostViewHolder viewHolder = new PostViewHolder(view);

		return viewHolder;
	}

	public void bindHolder(PostViewHolder holder, int position) {

		// Everything below is reset or overwritten for this post, because holders are reused for
		// other rows.
		final CircleDetailPostInfo post = postList.get(position);

		Uri uri = Uri.parse(post.getHead());
		holder.headerImage.setImageURI(uri);

		holder.authorText.setText(StringUtils.formatText(post.getAuthor()));

		// Post time is in seconds; the 1000L factor makes the millisecond product a long.
		holder.timeText.setText(StringUtils.friendlyTime(StringUtils.toDate(post
				.getTime() * 1000L)));
		
		// Any exception while resolving the level drawable is caught and printed, and the icon
		// keeps whatever this holder showed last.
		try {
			
			int level = post.getVIP(post.getLvIfo()
					.getExp_lv_id());
			holder.levelIcon.setImageResource(level);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		if(post.isActivte()){
			holder.activeFlag.setVisibility(View.VISIBLE);
		}else{
			holder.activeFlag.setVisibility(View.GONE);
		}

		// 简介
		StringUtils.setLinkText(context, StringUtils.formatText(post.getContent()), holder.descText,
				new ClickBlockCallback(this));
		// Description clicks go through PostItemClickListener, which honours the clickBlocked flag
		// set by the link callback above.
		holder.descText.setOnClickListener(new PostItemClickListener(this, position, post));

		// A count of zero shows a fixed label instead of a number; other counts are shortened by
		// formatCount with countFormat.
		holder.commentCountText.setText(post.getComment_num() == 0 ? "评论": StringUtils.formatCount(post.getComment_num(), countFormat));
		holder.praiseCountText.setText(post.getPraise() == 0 ? "赞" : StringUtils.formatCount(post.getPraise(), countFormat));

		if (showCircleName) {
			// The circle name is shown only when it is non-empty and the post has a non-zero thid.
			if (post.getCircle_name() != null
					&& !StringUtils.isEmpty(post.getCircle_name())
					&& post.getThid() != 0) {
				holder.circleNameText.setVisibility(View.VISIBLE);

				holder.circleNameText.setText(post.getCircle_name());
				holder.circleNameText
						.setOnClickListener(new CircleDetailClickListener(this,
								post));
			} else {
				holder.circleNameText.setVisibility(View.GONE);
			}
		}

		// A non-empty certification url gives the nickname the certification colour.
		if (!TextUtils.isEmpty(post.getUser_auth_url())) {
			holder.authorText.setTextColor(context.getResources().getColor(
					R.color.certification_color));
		} else {
			holder.authorText.setTextColor(context.getResources().getColor(
					R.color.update_txt_color));
		}
		// Reads the name back from the view, so the shortening below works on the text formatText
		// produced.
		String nickName = holder.authorText.getText().toString().trim();
		
		int nickNameLength = 0;
		if (!TextUtils.isEmpty(nickName)) {
			nickNameLength = nickName.length();
		}

		// 绑定勋章数据
		if (post.getCur_medal_data() != null
				&& !TextUtils.isEmpty(post.getCur_medal_data()
						.getFans_name())) {
			holder.medalLayout.setVisibility(View.VISIBLE);
			holder.medalNameText.setText(post.getCur_medal_data()
					.getFans_name());
			holder.medalTitleText.setText(post.getCur_medal_data()
					.getCur_title() + "");

			// 设置昵称最长显示长度
			if (nickNameLength > 6) {
				String shortNickName = nickName.substring(0, 6);
				holder.authorText.setText(shortNickName + "...");
			}

			// 勋章点击链接
			holder.medalLayout
					.setOnClickListener(new AdvertiseClickListener(context,
							post.getCur_medal_data().getMedal_url()));
		} else {
			holder.medalLayout.setVisibility(View.GONE);

			// 设置昵称最长显示长度
			if (nickNameLength > 8) {
				String shortNickName = nickName.substring(0, 8);
				holder.authorText.setText(shortNickName + "...");
			}
		}

		// 标签
		ArrayList<TagInfo> tagInfos = post.getWorks_tag();
		// Clearing the group stops a reused holder from showing the previous post's tags.
		if (tagInfos == null || tagInfos.size() == 0) {

			holder.tagGroup.removeAllViews();
		} else {
			bindTags(holder, post);
		}

		// Hidden first, so a reused row without pictures does not keep an old grid.
		holder.imageGrid.setVisibility(View.GONE);
		final String host = post.getWorks_pic_head();

		ArrayList<WorkPic> allImges;
		if (post.getWorks_pic() != null) {

			allImges = post.getWorks_pic();
		} else {

			allImges = new ArrayList<>();

		}
		// The grid is shown only when there is at least one picture; host is the url prefix handed
		// to ImageLoadListener5.
		if (post != null && (allImges != null && allImges.size() > 0)) {
			holder.imageGrid.setVisibility(View.VISIBLE);
			holder.imageGrid.setOnLoadTransfereeImgL(new ImageLoadListener5(
					this, host));
			holder.imageGrid.setList(allImges);
		}

		if (post.getIsPraise() == notPraised) {

			holder.praiseCountText.setSelected(false);
		} else {

			holder.praiseCountText.setSelected(true);
		}

		// Listeners are created on every bind, so each one keeps the current post and position.
		holder.tagGroup.setOnTagClickListener(new TagClickListener3(this, post));
		// Praise and content clicks both use PostClickListener, which picks its action from the
		// clicked view's id, so each constructor goes with one view.
		holder.praiseCountText.setOnClickListener(new PostClickListener(post,
				holder.praiseCountText));
		holder.commentCountText.setOnClickListener(new CardDetailClickListener(
				this, post, position));
		holder.contentLayout.setOnClickListener(new PostClickListener(position,
				post));

		// Own posts show the look count instead of a follow button. For other posts the button is
		// hidden once isUserConcern is true, and otherwise shown unselected with its label reset.
		if (appContext.getUserId() == post.getUserid()) {
			holder.concernLayout.setVisibility(View.GONE);
			// 展示看过人数
			holder.seeNumLayout.setVisibility(View.VISIBLE);
			holder.seeNumText.setText(String.valueOf(post.getLook_count()));
			// 隐藏关注按钮
		} else {
			holder.seeNumLayout.setVisibility(View.GONE);
			if (post.isUserConcern()) {
				holder.concernLayout.setVisibility(View.GONE);
			} else {
				holder.concernLayout.setVisibility(View.VISIBLE);
				holder.concernLayout.setSelected(false);
				holder.concernText.setText("关注");
			}
		}
		// 关注 同时做出是否已经点击的状态展示
		holder.concernLayout.setOnClickListener(new FollowClickListener2(this, post, holder, position));

	}

	/**
	 * 集合小图地址
	 */
	List<String> buildThumbUrls(String host, List<WorkPic> allImges) {
		// Each url is host plus thumb, and the height is scaled to the screen width by the image's
		// aspect ratio. For example, a 540x960 image on a 1080-pixel screen gives 1080/540 = 2.0
		// and a height of 1920, so getFitUrl(url, 1080, 1920) is used. GIF paths are kept without
		// sizing. As a side effect, each WorkPic gets its url set to the unsized address.
		final List<String> mOs = new ArrayList<>();
		int size = screenWidth / 2;
		for (int i = 0; i < allImges.size(); i++) {
			double imageW = screenWidth / (double) allImges.get(i).getW();
			int imageH = (int) (allImges.get(i).getH() * imageW);
			String url = host + "" + allImges.get(i).getThumb();
			if (!me.nereo.multi_image_selector.MimeTypes.isGifPath(url)) {
				mOs.add(ImageUrlUtils.getFitUrl(url, screenWidth, imageH));
			} else {
				mOs.add(url);
			}
			allImges.get(i).setUrl(host + "" + allImges.get(i).getThumb());
		}
		return mOs;
	}

	/**
	 * ImageViewerClickListener reads this field on click, so it must be set before then.
	 */
	public void setTransferee(com.transferee.b.Transferee transferee) {
		this.transferee = transferee;
	}

	@Override
	public void onNumber(int position) {
		// Redraws only the row at the given position.
		notifyItemChanged(position);
	}

	public interface OnItemClickListener {
		public void onItemClick(int position, CircleDetailPostInfo postInfo);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.itemListener = listener;
	}

	/**
	 * One class serves two views: the position constructor is for the content area and the
	 * post-and-TextView constructor is for the praise count. The field a constructor does not set
	 * keeps its default of 0 or null.
	 */
	class PostClickListener implements View.OnClickListener {

		private CircleDetailPostInfo post = null;
		private int position;
		private TextView praiseView = null;

		public PostClickListener(int position, CircleDetailPostInfo post) {

			this.position = position;
			this.post = post;
		}

		public PostClickListener(CircleDetailPostInfo post, TextView praiseView) {
			
			this.post = post;
			this.praiseView = praiseView;
		}

		@Override
		public void onClick(View v) {
			// Dispatches on the clicked view's id; any other id is ignored.
			switch (v.getId()) {
			case R.id.ll_circle_detail_item_content:
				if (itemListener != null) {
					itemListener.onItemClick(position, post);
				}
				break;
			case R.id.tv_praise_num:
				//点赞
				praisePost(post, praiseView);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 初始化图片查看器
	 */
	final void showImageViewer(final int position, final List<String> urls,
			ImageView imageView, final List<String> thumbUrls,
			final List<ImageView> views) {
		// Only attaches the listener; the viewer opens on click, at position within urls and
		// thumbUrls.
		imageView.setOnClickListener(new ImageViewerClickListener(this, position,
				urls, thumbUrls, views));
	}

	/**
	 * 获取需要传递的{@link ImageView}集合，内部仅仅将当前View加进去了
	 *
	 * @param imgClk 当前控件
	 * @return 返回需要传递的{@link ImageView}集合
	 */
    @android.support.annotation.NonNull
	protected List<ImageView> collectImageViews(final ImageView imgClk) {
		List<ImageView> views = new ArrayList<>();
		views.add(imgClk);
		return views;
	}

	/**
	 * 收集原图地址
	 *
	 * @param realUrls 原图地址集合
	 * @param width 控件宽度
	 * @param height 控件高度
	 * @return 返回处理好的原图地址集合
	 */
	public List<String> buildResizedUrls(final List<String> realUrls,
			final int width, final int height) {
		// Every url gets the same target size, because width and height do not change inside the
		// loop. If a side is over 16384 or the area is over 16777216, each side is divided by area
		// / (4096*4096). For example, 20000x1000 has an area of 20,000,000 and a ratio of about
		// 1.19, giving about 16777x838, which is still over 4096 wide and so uses getResizedUrl. A
		// 1080x1920 target stays unchanged and uses getFitUrl.
		final List<String> mOs = new ArrayList<>();
		double textureW = width;
		double textureH = height;

		for (int i = 0; i < realUrls.size(); i++) {
			final String url = realUrls.get(i);
            /* 图片地址处理 */
			if (height > 16384
					|| width > 16384
					|| (height * width) > 16777216) {
				double static_width = height * width;
				double max_width = 4096;
				double max_height = 4096;

				double max_static_width = max_width * max_height;
				double static_ratio = static_width / max_static_width;

				textureH = height / static_ratio;
				textureW = width / static_ratio;
			}

			if (textureH > 4096
					|| textureW > 4096) {
				mOs.add(ImageUrlUtils.getResizedUrl(url, (int) textureW, (int) textureH));
			} else {
				mOs.add(ImageUrlUtils.getFitUrl(url, (int) textureW, (int) textureH));
			}
		}
		return mOs;
	}

	/**
	 * 收集缩略图地址
	 *
	 */
	public List<String> buildResizedThumbUrls(String host,
			List<WorkPic> allImges, int width, int height) {

		// Same sizing as buildResizedUrls, applied to host plus each picture's thumb path.
		double textureW = width;
		double textureH = height;

		final List<String> mOs = new ArrayList<>();
		for (int i = 0; i < allImges.size(); i++) {
			final String url = host + allImges.get(i).getThumb();
			/* 图片地址处理 */
			if (height > 16384
					|| width > 16384
					|| (height * width) > 16777216) {

				double static_width = height * width;
				double max_width = 4096;
				double max_height = 4096;

				double max_static_width = max_width * max_height;
				double static_ratio = static_width / max_static_width;

				textureH = height / static_ratio;
				textureW = width / static_ratio;
			}

			if (textureH > 4096
					|| textureW > 4096) {
				mOs.add(ImageUrlUtils.getResizedUrl(url, (int) textureW, (int) textureH));
			} else {
				mOs.add(ImageUrlUtils.getFitUrl(url, (int) textureW, (int) textureH));
			}
		}
		return mOs;
	}

	/**
	 * Sends a PostFollowRequest for tid with the current user id and a fixed 1, and sends nothing
	 * when no AppContext is found. FollowCallback2 receives the holder and position.
	 */
	void showCommentDialog(final int tid, final PostViewHolder holder,
			final int position) {
		AppContext appContext = AppUtils.getAppContext(context);
		if (appContext != null) {
			int userid = appContext.getUserId();
			PostFollowRequest followRequest = new PostFollowRequest(
					this.context, userid, tid, 1);
			followRequest.setCallback(new FollowCallback2(
					this, position, holder));

			followRequest.start2();
		}
	}

	private void handleMoreAction(final int position,
			final CircleDetailPostInfo post) {
		// A non-zero dialogMode opens the permission dialog. Otherwise the author of the post gets
		// the delete confirmation and everyone else gets the report reason dialog.
		if (dialogMode != 0) {
			showPostDialog(post, position);
		} else {
			if (currentUserId == post.getUserid()) {
				promptDialog
						.setOnPromptListener(new DeletePromptListener9(
								this, post, position));
				promptDialog.show();
			} else {
				final PromptSelectTextDialog selectDialog = new PromptSelectTextDialog(
						context, -1, reportReasons,
						new SelectDialogListener(this, post, position));
				selectDialog.setTitleTxt(R.string.report_title);
				selectDialog.show();
			}
		}
	}

	private void showPostDialog(final CircleDetailPostInfo comment,
			final int position) {
		// The dialog is created once, but bindPost and a new DeleteCallback3 are set on each call,
		// so it acts on the current post and position.
		if (postDialog == null) {
			postDialog = new PostPermissionDialog(context, dialogMode);
		}

		postDialog.bindPost(comment);
		postDialog.setDeleteListener(new DeleteCallback3(this, position));
		postDialog.show();
	}

	/**
	 * target_type is always 0 and cause_type is the value chosen in the reason dialog; position is
	 * not sent. ReportResponseHandler shows the result.
	 */
	final void reportPost(final CircleDetailPostInfo post, final int position,
			final int reason) {
		int userId = appContext.getUserId();

		OkHttpUtils.post()
				
				.url(UrlConfig.addReportUrl)
				
				.addParams("target_type", String.valueOf(0))
				
				.addParams("target_id", String.valueOf(post.getId()))
				
				.addParams("userid", String.valueOf(userId))
				
				.addParams("cause_type", String.valueOf(reason)).tag(context)
				.build().execute(new ReportResponseHandler(this));
	}

	/**
	 * 删除文章
	 */
	final void deletePost(final CircleDetailPostInfo post, final int position) {
		// Sends the current time in milliseconds with the user and post ids and calls sign with
		// the action name. On code 0, DeleteResponseHandler removes the item at position.
		int userId = appContext.getUserId();
		final long time = System.currentTimeMillis();

		OkHttpUtils.post()
				
				.url(UrlConfig.deleteWorksStatusUrl)
				.addParams("userid", String.valueOf(userId))
				
				.addParams("works_id", String.valueOf(post.getId()))
				
				.addParams("time", String.valueOf(time))
				
				.sign(true, "delete_works_status").tag(context).build()
				.execute(new DeleteResponseHandler(this, position));

	}

	/**
	 * 帖子更多标签
	 */
	private void bindTags(PostViewHolder holder, CircleDetailPostInfo post) {

		int hSpaing;

		// The tag width is the screen width less 48dp, and also less the circle name length times
		// the tag text size when the name is shown. For example, a 1080 px screen, a 4-character
		// name, text size 30 and 48dp = 144 px at density 3 give 1080 - (120 + 144) = 816.
		hSpaing = screenWidth;

		int size = holder.tagGroup.getTagTextSize();
		int i;
		if (post.getCircle_name() != null
				&& !StringUtils.isEmpty(post.getCircle_name())
				&& post.getThid() != 0 && showCircleName) { // 显示圈子来源时
			// 来源的长度
			int titleSize = post.getCircle_name().length();
			// 占用的长度
			int reservedWidth = (int) DensityUtils.dpToPx(context, 48f);
			i = hSpaing - (titleSize * size +  reservedWidth);
		} else {
			i = (int) (hSpaing - DensityUtils.dpToPx(context, 48f));
		}
		if (post.getWorks_tag() != null && post.getWorks_tag().size() != 0) {
			setTagList(i, post.getWorks_tag(), holder);
		}

	}


	/**
	 * 按剩余长度截取标签文字
	 *
	 * @param surplusLength 总长度
	 */
	public void setTagList(int surplusLength, ArrayList<TagInfo> list,
			PostViewHolder holder) {
		// The list must be non-empty, because the width is divided by its size, and the tag text
		// size must be non-zero. For example, 816 px with spacing 16 and 4 tags gives 200 per tag;
		// padding of 20 on each side leaves 160, and text size 32 gives 5, which is passed to
		// getLimitedTagNames.
		int tagCount = list.size();
		int theTagLength = (surplusLength - holder.tagGroup.getHorizontalSpacing()) / tagCount;
		int textLength = theTagLength - (holder.tagGroup.getHorizontalPadding() * 2);
		int textSize = textLength / holder.tagGroup.getTagTextSize();


		List<String> subTagList = TagHelper.getLimitedTagNames(list, textSize);
		holder.tagGroup.setTags(subTagList);


	}

	/**
	 * dip转化成pix像素
	 */

	private int toPixels(int dipValue) {
		return AppUtils.dpToPx(context, dipValue);
	}

	private void praisePost(final CircleDetailPostInfo postInfo,
			final TextView praiseView) {
		// Logged-out users only get checkLogin, and no request is sent. The request carries no
		// direction; PraiseResponseHandler2 counts up or down from the post's local isPraise.
		if (!appContext.isUserLoggedInFlag()) {
			AppUtils.checkLogin(context);
		}else {
			final int userId = appContext.getUserId();
			final int tid = postInfo.getId();
			OkHttpUtils.post().url(UrlConfig.praiseUrl)
					
					.addParams("userid", String.valueOf(userId))
					
					.addParams("tid", String.valueOf(tid))
					.tag(context)
					
					.sign(true, null)
					.build()
					.execute(new PraiseResponseHandler2(
							this, postInfo, praiseView));
		}

	}

}
