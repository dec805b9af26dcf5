/*
 * Shows one square work with a header of author, text, images, counts and praisers above a paged
 * comment list, plus a bottom composer for text, emoji and up to nine images. onCreate binds the
 * views and reads the work and author ids from the intent. It then starts the work-detail task,
 * the first comment page and a location task behind a loading dialog. The author-only and sort
 * filters live in fields that loadCommentList sends, and every change to them resets commentStart
 * to 0. Local count changes set infoChanged, and saveResult returns the new counts to the caller
 * as the activity result.
 */
package cn.qualelor.cartoon.ui.square;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.ActivityStackManager;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.ImageChooseAdapter;
import cn.qualelor.cartoon.adapter.PopMenuAdapter;
import cn.qualelor.cartoon.adapter.SquareCommentAdapter;
import cn.qualelor.cartoon.bean.CollectResult;
import cn.qualelor.cartoon.bean.SquareComment;
import cn.qualelor.cartoon.bean.SquareNewstInfo;
import cn.qualelor.cartoon.bean.WorkPic;
import cn.qualelor.cartoon.bean.WorkPraise;
import cn.qualelor.cartoon.bean.WorkTag;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.BitmapUtils2;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.model.WorksUploader;
import cn.qualelor.cartoon.request.IpLocationTask;
import cn.qualelor.cartoon.request.AddWorkTagTask;
import cn.qualelor.cartoon.request.WorkDetailTask;
import cn.qualelor.cartoon.request.WorkScoreTask;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.mine.AllPraiseActivity;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;
import cn.qualelor.cartoon.umeng.ShareContent;
import cn.qualelor.cartoon.umeng.ShareHelper;
import cn.qualelor.cartoon.widget.FlowLayout;
import cn.qualelor.cartoon.widget.LoadingDialog;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;
import cn.qualelor.cartoon.widget.RefreshListView;
import cn.qualelor.cartoon.widget.ShareDialog;
import cn.qualelor.cartoon.widget.emotion.view.EmoticonsEditText;
import cn.qualelor.cartoon.widget.facelayout.MutilEmoticonKeyboard;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONArray;

public class SquareDetailNewActivity extends BaseActivity implements
		View.OnClickListener, SquareCommentAdapter.OnCommentActionListener {

	/**
	 * Public request code that callers can use when they start this screen for a result.
	 */
	public static final int REQUEST_EDIT = 1000;

	private TextView sendButton;

	CheckedTextView commentCheck;

	LinearLayout tagsLayout;

	TextView tagTxt;
	View addTagView;

	FlowLayout tagFlowLayout;

	TextView contentText;

	LinearLayout tagContainer;

	/**
	 * Reply targets for sendComment: MODE_WORK posts a comment on the work, MODE_COMMENT posts a
	 * reply to targetId, and MODE_NONE matches neither branch.
	 */
	private static int MODE_NONE = 0;
	private static int MODE_WORK = 1;
	private static int MODE_COMMENT = 2;

	/**
	 * Comment id sent as both cid and mid when tagMode is MODE_COMMENT.
	 */
	private int targetId;
	
	public final static int REQUEST_PRAISE_LIST = 10;

	private static final int REQUEST_PICK_IMAGES = 11;
	private static final int MAX_IMAGE_COUNT = 9;

	/**
	 * Time of the last accepted send tap in milliseconds, used by onClick to drop taps that come
	 * within one second.
	 */
	private long lastSendTime = 0;

	String[] reportReasons;

	/**
	 * Set whenever the comment or share count is changed locally; saveResult sets a result only
	 * when this is true.
	 */
	boolean infoChanged;

	/**
	 * Result extra keys that saveResult fills from workInfo.
	 */
	public final static String EXTRA_DEL_WORK_ID = "del_work_id";
	public final static String EXTRA_COMMENT_COUNT = "comment_count";
	public final static String EXTRA_SHARE_COUNT = "share_count";
	public final static String EXTRA_FAVOR_COUNT = "favor_count";

	private TextView imageCountText;

	ImageView emojiButton;

	@Bind(R.id.blur_view)
	View blur;

	@Bind(R.id.title_txt)
	TextView titleTxt;
	@Bind(R.id.rv_square_detail_content)
	RefreshListView rvContent;

	@Bind(R.id.rl_square_detail)
	RelativeLayout rlRoot;

	@Bind(R.id.cb_select_owner)
	CheckBox cbOwner;

	@Bind(R.id.iv_square_detail_more)
	ImageView ivMore;

	private ImageView imageAddButton;

	/**
	 * Sent as author=1 by loadCommentList; toggled through the owner checkbox.
	 */
	private boolean authorOnly;

	/**
	 * Sent as sort=1 by loadCommentList and flipped by toggleSortOrder.
	 */
	private boolean sortReversed;

	AppContext appContext;

	/**
	 * Paths of the images picked for the next comment. The same list object is given to
	 * ImageChooseAdapter and the picker, so it is refilled in place rather than replaced.
	 */
	private ArrayList<String> selectedImagePaths;

	private RecyclerView imageRecyclerView;

	private ImageChooseAdapter imageAdapter;

	private TextView imageTipText;

	boolean collected = false;

	/**
	 * cdnUrl is prefixed to every thumbnail path in showContentImages and is passed to the
	 * big-image screen and the share content.
	 */
	String pageUrl = null;

	String cdnUrl = "";

	String pageTitle;

	ImageView headerImage;

	ImageView coverImage;

	ImageView vipImage;

	ImageView levelImage;

	TextView authorText;

	TextView timeText;

	ImageView collectButton;

	/**
	 * 1 means the user has already praised the work, and praiseWork then only shows a toast.
	 */
	int praised = 0;
	/** Set to 1 once a praise has gone through. */
	int shareStatus = 0;

	/**
	 * collected decides whether toggleCollect cancels or adds a collection; collectedId is the id
	 * sent when cancelling.
	 */
	int collectState = 0;

	int authorId;

	CheckedTextView praiseCheck;

	CheckedTextView shareCheck;

	private ShareDialog shareDialog;

	boolean canDeleteTag;

	boolean addTagDisabled;

	Button submitButton;

	private TextView praiseText;

	String city;

	/**
	 * Starts as MODE_WORK, so a send without a reply target comments on the work itself.
	 */
	private int tagMode = MODE_WORK;
	int collectedId;

	TextView themeText;

	int position;

	/**
	 * dismissPendingLoad closes the loading dialog only while this is at least 1, then resets it
	 * to 0.
	 */
	int pendingLoads;

	EditText tagEditText;

	ImageButton deleteButton;

	private View commentUploadLayout;

	/**
	 * Built lazily on the first tap of the more icon and reused after that.
	 */
	protected SquareDetailNewActivity.MoreMenu moreMenu;

	int commentPage;

	int workId;

	/**
	 * Paging offset sent as start; every path that reloads the list from the top sets it back to 0
	 * first.
	 */
	int commentStart = 0;

	int userId;

	protected LoadingDialog loadingDialog = null;

	/**
	 * Mutable on purpose: toggleSortOrder rewrites element 0 and pushes the array back into the
	 * open menu.
	 */
	String[] sortOptions = { "评论倒序", "举报" };

	private LinearLayout contentImageLayout;

	private LinearLayout emptyLayout;

	/**
	 * Cleared by sendComment while a comment is being sent.
	 */
	boolean canRefresh = true;

	boolean isLoading = false;

	ArrayList<WorkPic> workPics;

	SquareCommentAdapter commentAdapter;

	/**
	 * The list handed to SquareCommentAdapter; removeComment edits it and then notifies the
	 * adapter.
	 */
	List<SquareComment.SquareCommentInfo> comments;

	MutilEmoticonKeyboard emoticonKeyboard;

	private List<SquareComment.SquareCommentInfo> hotComments;

	ArrayList<WorkTag> workTags;

	ArrayList<WorkPraise> praises;

	SquareNewstInfo workInfo;

	private ListView commentListView;

	private EmoticonsEditText commentEditText;

	/**
	 * Drop-down popup menu anchored to a view. The constructor inflates the list, sizes the popup
	 * and shows it at once; later taps re-show it through show3.
	 */
	class MoreMenu {
		private PopupWindow popupWindow;
		private ListView listView;
		private PopMenuAdapter adapter;
		private Context context;
		private int[] iconIds;
		private String[] labels;
		private View anchorView;

		public MoreMenu(View view, Context context, String[] labels,
				int[] iconIds, AdapterView.OnItemClickListener listener) {
			this.anchorView = view;
			this.context = context;
			View contentView = AppUtils.getLayoutInflater(context).inflate(
					R.layout.pop_menu_dialog, null);
			listView = (ListView) contentView.findViewById(R.id.lv_dialog);
			adapter = new PopMenuAdapter(this.context,
					R.layout.pop_menu_list_text, R.id.tv_text, R.id.tv_img,
					labels, iconIds);
			listView.setAdapter(adapter);

			// a quarter of the screen width
			int width = AppUtils.getDisplay(context).getWidth() / 4;

			// The width is fixed at a quarter of the display, so on a 1080 px wide screen the
			// popup is 270 px wide. The height wraps the list.
			popupWindow = new PopupWindow(contentView, width,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			// Outside touches plus focus let a tap outside the popup dismiss it.
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);

			// 设置动画
			popupWindow
					.setAnimationStyle(R.style.GreenDroid_Animation_PopDown_Right);

			// 透明背景
			ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
			// A popup needs a background drawable before outside touches dismiss it, so a
			// transparent one is set.
			popupWindow.setBackgroundDrawable(dw);

			popupWindow.showAsDropDown(view, 0, 0);

			// With a null listener the menu still shows, but tapping an item does nothing.
			if (listener != null) {
				// 添加item点击事件
				listView.setOnItemClickListener(listener);
			}
		}

		/**
		 * Replaces the labels in place; the icons passed at construction stay as they were.
		 */
		public void updateOptions(String[] labels) {
			adapter.setTexts(labels);
			adapter.notifyDataSetChanged();
		}

		public void show3() {
			popupWindow.showAsDropDown(anchorView, 0, 0);
		}

		public void dismiss() {
			popupWindow.dismiss();
		}

	}

	private static final int REQUEST_OPEN_BIG_IMAGE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters. ButterKnife.bind must run before initViews, which uses the bound
		// views. initData must run before initViews, because initImageChooser hands
		// selectedImagePaths to its adapter.
		super.onCreate(savedInstanceState);
		mPageName = "SquareDetailNewActivity";
		super.setPageName(mPageName);
		setContentView(R.layout.activity_square_detail_new);
		ButterKnife.bind(this);
		initData();
		initViews();
		loadWorkDetail();
		loadCommentList(true);
		loadSquareInfo();

		// The dialog is created after the requests are started; callbacks close it through
		// dismissLoading or dismissPendingLoad.
		loadingDialog = new LoadingDialog(this, true);
		loadingDialog.show();

	}

	/**
	 * Draws the part of bitmap that lies under view into a half-size bitmap, blurs it and sets it
	 * as the view's background. For a 400x300 view at left 100 and top 50, the overlay is 200x150
	 * and the canvas is shifted by -50 and -25 before it is scaled by 0.5. setBackground requires
	 * API 16, which the annotation marks.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void blurView(Bitmap bitmap, View view) {
		float scaleFactor = 2;
		float radius = 5;
		Bitmap overlay = Bitmap.createBitmap(
				(int) (view.getMeasuredWidth() / scaleFactor),
				(int) (view.getMeasuredHeight() / scaleFactor),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(overlay);
		canvas.translate(-view.getLeft() / scaleFactor, -view.getTop()
				/ scaleFactor);
		canvas.scale(1 / scaleFactor, 1 / scaleFactor);
		Paint paint = new Paint();
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(bitmap, 0, 0, paint);
		// Blurring the half-size copy with radius 5 covers roughly twice that spread once the
		// background is stretched back to full size.
		overlay = BitmapUtils2.fastBlur(overlay, (int) radius, true);
		view.setBackground(new BitmapDrawable(getResources(), overlay));
	}

	/**
	 * Reads the work id, author id and list position from the launching intent, each defaulting to
	 * 0. All setup is skipped when no app context is returned, which leaves selectedImagePaths
	 * null.
	 */
	private void initData() {
		appContext = AppUtils.getAppContext(mThis);
		if (appContext != null) {

			// The flag on the shared app context makes sure the cache-clean thread is started at
			// most once per process, however many detail screens open.
			if (!appContext.cacheCleanStarted) {
				appContext.startCacheCleanThread();
				appContext.cacheCleanStarted = true;
			}

			Intent intent = getIntent();
			workId = intent.getIntExtra("id", 0);
			authorId = intent.getIntExtra("authorId", 0);
			position = intent.getIntExtra("position", 0);
			reportReasons = getResources().getStringArray(
					R.array.report_comment);
			userId = appContext.getUserId();

			selectedImagePaths = new ArrayList<String>();
		}

	}

	private void initViews() {
		titleTxt.setText(mThis.getResources().getString(R.string.work_detial));

		rvContent.setVerticalScrollBarEnabled(false);
		rvContent.setDivider(null);

		// The work header is inflated and added as the list's first row before the comment adapter
		// is attached.
		rvContent.setOnRefreshListener(new DetailLoadMoreListener(this));
		View headerView = mThis.getLayoutInflater().inflate(
				R.layout.item_square_works_detail, null);
		bindHeaderViews(headerView);

		rvContent.addHeaderView(headerView);

		comments = new ArrayList<>();
		// authorId is passed to the adapter so it can tell the author's own comments apart; this
		// activity receives the adapter's delete, praise and report callbacks.
		commentAdapter = new SquareCommentAdapter(mThis, comments, authorId,
				this);
		rvContent.setAdapter(commentAdapter);
		rvContent.setOnItemClickListener(new CommentItemClickListener2(this));

		// 评论
		emoticonKeyboard = (MutilEmoticonKeyboard) findViewById(R.id.mEmoticonKeyboard);
		commentEditText = (EmoticonsEditText) findViewById(R.id.editText);
		emojiButton = (ImageView) findViewById(R.id.iv_emoji);
		sendButton = (TextView) findViewById(R.id.btn_send);
		imageCountText = (TextView) findViewById(R.id.tv_add_count);

		imageAddButton = (ImageView) findViewById(R.id.image_add);
		imageAddButton.setVisibility(View.VISIBLE);

		// The emoji keyboard writes into commentEditText. The focus listener and scroll listener
		// handle hiding input outside this class.
		emoticonKeyboard.setupWithEditText(commentEditText);

		commentEditText.setOnClickListener(this);

		emojiButton.setOnClickListener(this);

		sendButton.setOnClickListener(this);

		imageAddButton.setOnClickListener(this);

		commentEditText.setOnFocusChangeListener(new FocusChangeListener(this));

		rvContent.setOnMineScrollListner(new SquareDetailScrollListener(this));

		initImageChooser();
	}

	private void initImageChooser() {
		commentUploadLayout = findViewById(R.id.comment_upload_image);
		imageRecyclerView = (RecyclerView) findViewById(R.id.rv_comment_choose_img);
		// Horizontal strip of picked thumbnails, capped at MAX_IMAGE_COUNT entries.
		LinearLayoutManager ms = new LinearLayoutManager(mThis);
		ms.setOrientation(LinearLayoutManager.HORIZONTAL);
		imageRecyclerView.setLayoutManager(ms);

		imageAdapter = new ImageChooseAdapter(mThis, selectedImagePaths,
				MAX_IMAGE_COUNT);
		imageAdapter.setItemClickListener(new SquareDetailItemClickListener(
				this));
		imageAdapter.setAddListener(new SquareDetailRefreshListener(this));
		imageRecyclerView.setAdapter(imageAdapter);
		imageTipText = (TextView) findViewById(R.id.tv_comment_choose_img_tip);

	}

	/**
	 * Updates the count badge and tip line from selectedImagePaths. With 3 images the badge shows
	 * 3 and the tip reports 3 chosen and 6 left. With 9 images the tip switches to the
	 * maximum-of-9 message. With 0 images the badge is hidden.
	 */
	final void updateImageCount() {
		if (selectedImagePaths.size() > 0) {
			imageCountText.setVisibility(View.VISIBLE);
			imageCountText.setText(selectedImagePaths.size() + "");
		} else {
			imageCountText.setText("0");
			imageCountText.setVisibility(View.GONE);
		}

		int remain = MAX_IMAGE_COUNT - selectedImagePaths.size();

		if (remain > 0) {
			imageTipText.setText("共选择了" + selectedImagePaths.size()
					+ "张图片，还可上传" + remain + "张");
		} else {
			imageTipText.setText("最多选择" + MAX_IMAGE_COUNT + "张");
		}

	}

	@OnClick(R.id.blur_view)
	void hideInput() {
		AppUtils.hideSoftInput(this);
	}

	private void bindHeaderViews(View view) {
		levelImage = (ImageView) view.findViewById(R.id.level_img);
		authorText = (TextView) view
				.findViewById(R.id.square_newst_item_author);
		timeText = (TextView) view.findViewById(R.id.square_newst_item_time);
		contentText = (TextView) view
				.findViewById(R.id.square_newst_item_content);

		headerImage = (ImageView) view
				.findViewById(R.id.square_newst_item_headerimg);
		praiseCheck = (CheckedTextView) view
				.findViewById(R.id.square_hot_item_praise);

		shareCheck = (CheckedTextView) view
				.findViewById(R.id.square_detail_item_share);
		commentCheck = (CheckedTextView) view
				.findViewById(R.id.square_hot_item_comment);
		themeText = (TextView) view.findViewById(R.id.tv_square_detail_theme);
		collectButton = (ImageView) view
				.findViewById(R.id.iv_square_detail_collect);
		contentImageLayout = (LinearLayout) view
				.findViewById(R.id.ll_square_detail_contentimg);
		praiseText = (TextView) view.findViewById(R.id.tv_square_detail_praise);

		praiseCheck.setOnClickListener(this);
		shareCheck.setOnClickListener(this);
		commentCheck.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		praiseText.setOnClickListener(this);
		headerImage.setOnClickListener(this);

	}

	/**
	 * Calls showLoadingState, which has an empty body, so calling this changes nothing.
	 */
	void reloadComments() {
		showLoadingState(true);
	}

	private void showLoadingState(boolean forceFlag) {
	}

	/**
	 * Validates and sends a comment. It opens the login screen when not logged in, and rejects an
	 * empty text with no images or a missing network. Picked images go through WorksUploader
	 * together with the text. Text-only comments must be at least 5 characters after trimming, so
	 * "nice" is refused while "nice!" is sent.
	 */
	private void sendComment() {
		if (userId == 0) {
			AppUtils.startActivity(mThis, LoginUI.class);
		} else {
			String commentString = commentEditText.getText().toString().trim();

			if (TextUtils.isEmpty(commentString)
					&& selectedImagePaths.size() == 0) {
				AppUtils.showToast(mThis,
						getString(R.string.square_comment_alert));
			} else if (AppUtils.getAppContext(mThis).getNetworkType() == 0) {
				AppUtils.showToast(mThis, getString(R.string.no_net));
			} else {

				// This local copy of the user id, read fresh from the app context, shadows the
				// field; the upload path below still uses the field value.
				int userId = AppUtils.getAppContext(mThis).getUserId();

				canRefresh = false;

				if (selectedImagePaths.size() > 0) {
					loadingDialog.show();
					WorksUploader uploader = new WorksUploader(mThis);
					uploader.configure(this.userId, workId, commentString,
							selectedImagePaths, city);
					uploader.setListener(new SquareDetailCommentCallback(this));
					uploader.startUpload();

				} else {

					if (commentString.length() < 5) {
						AppUtils.showToast(mThis,
								getString(R.string.square_comment_textlength));
					} else {
						ApiRequest request = new ApiRequest(mThis, null,
								new SquareDetailRefreshCallback(this));
						request.setErrorListener(new SquareDetailErrorCallback(
								this));
						// Comments on the work are keyed by bid. Replies use targetId as both cid
						// and mid.
						if (tagMode == MODE_WORK) {
							request.setUrl(UrlConfig.plazaWriteCommentUrl);
							request.addParam("bid", workId);
						} else if (tagMode == MODE_COMMENT) {
							request.setUrl(UrlConfig.plazaWriteReplyUrl);
							request.addParam("cid", targetId);
							request.addParam("mid", targetId);
						}

						request.setCacheable(true);
						request.addParam("userid", userId);
						request.addParam("content", commentString);
						request.addParam("city", city);
						request.execute();
					}
				}

			}
		}
	}

	/**
	 * Runs after a comment is sent successfully. It clears the input, reloads the first comment
	 * page and bumps the local comment count so saveResult reports it. It also empties the picked
	 * images and closes the input panels.
	 */
	final void onCommentSent() {
		AppUtils.showToast(mThis, "评论成功");
		commentEditText.getText().clear();
		commentStart = 0;
		loadCommentList(true);

		if (workInfo != null) {
			workInfo.setComment_num(workInfo.getComment_num() + 1);
			commentCheck.setText(formatCount(workInfo.getComment_num()));
			infoChanged = true;
		}

		// The list is cleared in place so the adapter and badge stay on the same list object.
		if (selectedImagePaths != null && selectedImagePaths.size() > 0) {
			selectedImagePaths.clear();
			imageAdapter.notifyDataSetChanged();
		}

		updateImageCount();
		hideInputPanels();

	}

	/**
	 * Hides the soft keyboard, the emoji panel and the image panel. Unlike closeInputPanels, it
	 * does not report whether anything was closed.
	 */
	final void hideInputPanels() {
		hideInput();
		if (emoticonKeyboard.getVisibility() == View.VISIBLE) {
			emoticonKeyboard.setVisibility(View.GONE);
			emojiButton.setImageResource(R.drawable.icon_all_face);
		}
		if (commentUploadLayout.getVisibility() == View.VISIBLE) {
			commentUploadLayout.setVisibility(View.GONE);

		}

	}

	/**
	 * Creates the popup only on the first tap. On that tap the constructor shows it and show3
	 * shows it again at the same anchor.
	 */
	@OnClick(R.id.iv_square_detail_more)
	void more() {
		if (moreMenu == null) {
			moreMenu = new SquareDetailNewActivity.MoreMenu(ivMore, mThis,
					sortOptions, null, new DetailMenuItemClickListener(this));
		}

		moreMenu.show3();
	}

	/**
	 * Flips the sort flag and relabels the first menu entry to match, so it always names the order
	 * that a tap would switch to. It then reloads from offset 0 with sort=1 or sort=0.
	 */
	final void toggleSortOrder() {
		sortReversed = !sortReversed;
		if (moreMenu != null) {
			sortOptions[0] = sortReversed ? "评论正序" : "评论倒序";
			moreMenu.updateOptions(sortOptions);
		}
		commentStart = 0;
		loadCommentList(false);
	}

	protected void loadSquareInfo() {

		new IpLocationTask(this, new DetailUrlCallback(this)).start2();

	}

	/**
	 * Adds or removes the work from the user's collection, depending on collected. It proceeds
	 * only when checkNetworkAndAlert returns false, and opens the login screen for a logged-out
	 * user.
	 */
	void toggleCollect() {
		if (!appContext.checkNetworkAndAlert()) {
			if (userId == 0) {
				AppUtils.startActivity(mThis, LoginUI.class);
			} else {
				// The button is disabled before the request goes out so that repeated taps cannot
				// send overlapping requests. Each branch attaches its own finish listener.
				collectButton.setEnabled(false);

				if (collected) {
					ApiRequest cancelRequest = new ApiRequest(mThis, null,
							new CollectCancelCallback(this));
					cancelRequest
							.setFinishListener(new CollectButtonEnableCallback(
									this));

					cancelRequest.setUrl(UrlConfig.delPlazaWorkCollectUrl);
					cancelRequest.setCacheable(true);
					cancelRequest.addParam("userid", userId);
					// The cancel endpoint takes a JSON array of collection ids; with collectedId
					// 42 the id parameter is "[42]".
					JSONArray ids = new JSONArray();
					ids.put(collectedId);
					cancelRequest.addParam("id", ids.toString());
					cancelRequest.addParam("type", 0);
					cancelRequest.execute();

				} else {
					ApiRequest collectRequest = new ApiRequest(mThis,
							CollectResult.class,
							new CollectSuccessCallback(this));
					collectRequest
							.setFinishListener(new EnableButtonCallback(this));
					collectRequest.setUrl(UrlConfig.addPlazaWorkCollectUrl);
					collectRequest.setCacheable(true);
					collectRequest.addParam("userid", userId);
					collectRequest.addParam("works_id", workId);
					collectRequest.execute();
				}
			}

		}
	}

	/**
	 * Comment deletion goes through reportComment with type 2, which calls the delete-comment
	 * endpoint.
	 */
	@Override
	public void onDeleteClick(View view, int position) {
		reportComment(comments, position, commentAdapter, 2);
	}

	@Override
	public void onPraiseClick(View view, int position) {
	}

	@Override
	public void onReportClick(View view, int position) {
	}

	/**
	 * Sends a delete request for listData[position]. The list, position, adapter, type and comment
	 * are handed to the callback so it can update the right list. position must be a valid index,
	 * or get throws IndexOutOfBoundsException before any request is made.
	 */
	private void reportComment(
			final List<SquareComment.SquareCommentInfo> listData,
			final int position,
			final SquareCommentAdapter listAdapter, final int type) {

		final SquareComment.SquareCommentInfo comment = listData
				.get(position);

		ApiRequest request = new ApiRequest(mThis, null,
				new CommentDeleteCallback(this, listData, position,
						listAdapter, type, comment));

		request.setUrl(UrlConfig.plazaDelCommentUrl);
		request.setCacheable(true);
		request.addParam("commentid", comment.id);
		request.addParam("userid", userId);
		request.execute();

	}

	/**
	 * Removes the first comment whose id matches and refreshes the adapter. When no id matches,
	 * nothing changes and no refresh happens.
	 */
	void removeComment(int commentId) {
		SquareComment.SquareCommentInfo targetComment = null;

		for (SquareComment.SquareCommentInfo comment : comments) {
			if (comment.id == commentId) {
				targetComment = comment;
				break;
			}
		}

		if (targetComment != null) {
			comments.remove(targetComment);
			commentAdapter.notifyDataSetChanged();
		}
	}

	private void loadTagList(int commentId) {
		int userId = AppUtils.getAppContext(mThis).getUserId();
		ApiRequest request = new ApiRequest(mThis, null,
				new EmptySuccessCallback(this));
		request.setUrl(UrlConfig.plazaReportCommentUrl);
		request.addParam("userid", userId);
		request.addParam("type", 0);
		request.addParam("commentid", 0);

		request.execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the user id on every resume, so checks like userId == 0 see a login or logout
		// done on another screen.
		appContext = AppUtils.getAppContext(mThis);
		userId = appContext.getUserId();
	}

	/**
	 * The result is stored before the activity stack manager closes this screen, so the caller
	 * still receives the updated counts.
	 */
	@OnClick(R.id.back_layout)
	void onBack() {
		saveResult();
		ActivityStackManager.getInstance()
				.finishActivities(SquareDetailNewActivity.class);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The first back press only closes an open emoji or image panel and consumes the event.
		// Otherwise, saveResult runs before finish so the result is delivered, and the key still
		// goes on to the superclass.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// 先关闭表情键盘和图片面板
			if (closeInputPanels()) {
				return true;
			}

			saveResult();

			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Returns true when either panel was visible and got hidden; onKeyDown uses this to decide
	 * whether back is consumed.
	 */
	private boolean closeInputPanels() {
		boolean closed = false;

		if (emoticonKeyboard.getVisibility() == View.VISIBLE) {
			emoticonKeyboard.setVisibility(View.GONE);
			emojiButton.setImageResource(R.drawable.icon_all_face);
			closed = true;
		}

		if (commentUploadLayout.getVisibility() == View.VISIBLE) {
			commentUploadLayout.setVisibility(View.GONE);
			closed = true;
		}

		return closed;
	}

	/**
	 * Reports counts back only when they changed here. If workInfo is null at that point,
	 * RESULT_OK is set with no extras. The favor extra carries the praise count.
	 */
	public void saveResult() {
		if (infoChanged) {
			Intent intent = new Intent();

			if (workInfo != null) {
				intent.putExtra(EXTRA_COMMENT_COUNT,
						workInfo.getComment_num());
				intent.putExtra(EXTRA_SHARE_COUNT, workInfo.getShare_count());
				intent.putExtra(EXTRA_FAVOR_COUNT, workInfo.getPraise());
			}

			setResult(Activity.RESULT_OK, intent);
		}

	}

	/**
	 * Requests the comment page at commentStart for this work, with author=1 for the author-only
	 * filter and sort=1 for reversed order. Success, finish and error each go to their own
	 * callback.
	 */
	void loadCommentList(boolean forceFlag) {

		ApiRequest request = new ApiRequest(mThis, SquareComment.class,
				new CommentLoadCallback2(this));
		request.setFinishListener(new CommentLoadFailCallback(this));
		request.setErrorListener(new RefreshCallback(this));
		request.setUrl(UrlConfig.plazaGetCommentUrl);

		request.addParam("bid", workId);
		request.addParam("start", commentStart);
		request.addParam("type", 0);
		request.addParam("commentid", 0);

		request.addParam("userid", userId);

		request.addParam("author", authorOnly ? 1 : 0);
		request.addParam("sort", sortReversed ? 1 : 0);
		request.execute();
	}

	/**
	 * Opens the full-screen image viewer at index i. It passes the full picture list, the author
	 * name as title, the work info and the CDN prefix the viewer needs to build image URLs.
	 */
	void openBigImage(int i) {


		Intent intent = new Intent(this, SquareBigImageActivity.class);
		intent.putExtra("workpiclist", workPics);
		intent.putExtra("title", authorText.getText().toString());
		intent.putExtra("position", i);
		intent.putExtra("workinfo", workInfo);
		intent.putExtra("cdn", cdnUrl);
		startActivity(intent);

	}

	/**
	 * Fired when the owner checkbox changes. The box is disabled before the first page is reloaded
	 * with the new author filter.
	 */
	@OnCheckedChanged(R.id.cb_select_owner)
	void onSelectOwner() {
		authorOnly = cbOwner.isChecked();
		cbOwner.setEnabled(false);
		commentStart = 0;
		loadCommentList(false);
	}

	private void loadWorkDetail() {

		WorkDetailTask task = new WorkDetailTask(this, userId, workId);

		task.setUiName(mPageName);
		task.setCallback(new DetailLoadCallback(this));
		task.start2();

	}

	/**
	 * Shows up to three praiser nicknames joined by full-width commas, followed by the praised
	 * suffix. Five praisers A to E produce "A，B，C" plus the suffix. With no praisers the line is
	 * left unchanged.
	 */
	final void showPraisers() {
		if (praises == null || praises.size() == 0) {
			return;
		}
		praiseText.setVisibility(View.VISIBLE);
		int count = Math.min(3, praises.size());

		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < count; i++) {
			if (i != 0) {
				sb.append("，");
			}
			sb.append(praises.get(i).getNickname());
		}
		sb.append(getResources().getString(R.string.square_praised));
		praiseText.setText(sb.toString());

	}

	/**
	 * Rebuilds the content image column from workPics, one full-width image per picture with a top
	 * margin. Each image's click listener carries its index for the big-image viewer.
	 */
	final void showContentImages() {
		if (workPics == null || workPics.size() == 0) {
			return;
		}
		contentImageLayout.removeAllViews();

		for (int i = 0; i < workPics.size(); i++) {
			WorkPic work = workPics.get(i);
			SimpleDraweeView imageView = new SimpleDraweeView(mThis);

			LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			rp.setMargins(0, (int) getResources()
					.getDimension(R.dimen.space_9), 0, 0);
			imageView.setLayoutParams(rp);
			imageView
					.getHierarchy()
					.setPlaceholderImage(R.drawable.icon_cover);
			// The aspect ratio is width over height: an 800x400 picture gives 2.0. A height of 0
			// falls back to 0.5 and avoids dividing by zero.
			imageView.setAspectRatio(work.getH() == 0 ? 1 / 2f : work.getW()
					* 1.0f / work.getH());
			imageView.setOnClickListener(new ActivityItemClickListener(this,
					i));
			contentImageLayout.addView(imageView);
			imageView.setImageURI(Uri.parse(cdnUrl + work.getThumb()));
		}
	}

	/**
	 * Counts above 9999 are shown in units of ten thousand, rounded half-up to one decimal. 12345
	 * becomes 1.2345 and then "1.2万", 15000 becomes "1.5万", and 99999 rounds up to "10.0万".
	 * Smaller counts such as 9999 are shown as they are.
	 */
	String formatCount(int count) {
		String result;

		if (count > 9999) {
			// The float goes through its string form so BigDecimal rounds the printed value rather
			// than the float's binary expansion.
			String countStr = String.valueOf(count / 10000f);

			BigDecimal bg = new BigDecimal(countStr).setScale(1,
					BigDecimal.ROUND_HALF_UP);
			float value = bg.floatValue();

			result = String.valueOf(value) + "万";
		} else {
			result = String.valueOf(count);
		}

		return result;
	}

	final void dismissPendingLoad() {
		if (pendingLoads >= 1) {
			dismissLoading();
			pendingLoads = 0;
		}
	}

	final void dismissLoading() {
		// 关闭对话框
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Logged-out users are sent to login. Otherwise a single-choice dialog lists the report
	 * reasons loaded in initData, with nothing preselected (-1).
	 */
	final void showReportDialog() {
		if (userId == 0) {
			AppUtils.startActivity(mThis, LoginUI.class);
		} else {
			PromptSelectTextDialog selectTextDialog = new PromptSelectTextDialog(
					this, -1, reportReasons, new PromptSelectListener(this));
			selectTextDialog.setTitleTxt(R.string.report_title);
			selectTextDialog.show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.editText:
			hideEmojiPanel(true);
			break;
		case R.id.btn_send:
			// Debounce: taps at 0 ms, 600 ms and 1200 ms send at 0 and 1200 only, because
			// lastSendTime moves only when a tap is accepted.
			long currentTime = Calendar.getInstance().getTimeInMillis();

			if (currentTime - lastSendTime > 1000) {
				lastSendTime = currentTime;
				sendComment();
			}
			break;
		case R.id.iv_emoji:
			toggleEmojiPanel();
			// Opening or closing emoji always hides the image panel, so at most one of the two
			// panels is showing.
			if (commentUploadLayout.getVisibility() == View.VISIBLE) {
				commentUploadLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.square_hot_item_praise:
			praiseWork();
			break;
		case R.id.square_newst_item_headerimg:
			if (workInfo != null) {
				Intent userIntent = new Intent(this, PersonalNewHomeActivity.class);
				userIntent.putExtra("targetid", workInfo.getUserid());
				AppUtils.startActivity(this,PersonalNewHomeActivity.class, userIntent);
			}
			break;
		case R.id.iv_square_detail_collect:
			toggleCollect();
			break;
		case R.id.tv_square_detail_praise:
			openPraiseList();
			break;
		case R.id.square_detail_item_share:
			shareWork(workInfo);
			break;
		case R.id.image_add:
			// Unlike other actions, this one checks login through isUserLoggedInFlag rather than
			// userId == 0.
			if (!appContext.isUserLoggedInFlag()) {
				Intent intent = new Intent(this, LoginUI.class);
				startActivity(intent);
				return;
			}

			// Without a network connection the tap does nothing. Otherwise the keyboard and emoji
			// panel are closed and the image panel is toggled.
			if (AppUtils.getAppContext(mThis).isNetworkConnected()) {
				hideKeyboard();

				emojiButton.setImageResource(R.drawable.icon_all_face);

				if (emoticonKeyboard.getVisibility() == View.VISIBLE) {
					emoticonKeyboard.setVisibility(View.GONE);
				}

				if (commentUploadLayout.getVisibility() == View.GONE) {
					commentUploadLayout.setVisibility(View.VISIBLE);
				} else {
					commentUploadLayout.setVisibility(View.GONE);
				}
			}

			break;

		case R.id.square_hot_item_comment:
			// Moves focus to the input and toggles the soft keyboard so the user can start typing
			// a comment on the work.
			commentEditText.setFocusable(true);
			commentEditText.requestFocus();
			InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.toggleSoftInput(0,
					InputMethodManager.HIDE_NOT_ALWAYS);

			break;
		}
	}

	/**
	 * Starts the multi-image picker with the camera option, a cap of MAX_IMAGE_COUNT and the
	 * current paths preselected. The result arrives in onActivityResult under REQUEST_PICK_IMAGES.
	 */
	final void openImagePicker() {
		Intent intent = new Intent(mThis, MultiImageSelectorActivity.class);
		// 是否显示调用相机拍照
		intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
		// 最大图片选择数量
		intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, MAX_IMAGE_COUNT);
		// 设置模式 (支持 多选MODE_MULTI 单选MODE_SINGLE)
		intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
		// 默认选择
		intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, selectedImagePaths);
		startActivityForResult(intent, REQUEST_PICK_IMAGES);

	}

	private void openPraiseList() {
		Intent intent = new Intent(mThis, AllPraiseActivity.class);
		intent.putExtra("works_id", workId);
		this.startActivity(intent);
	}

	/**
	 * Asks for confirmation; what a confirm does is handled by DeletePromptListener2.
	 */
	final void confirmDelete() {
		PromptDialog deleteDialog = new PromptDialog(this, true);
		Resources res = getResources();
		deleteDialog.setPromptText(res.getString(R.string.delete));
		deleteDialog.setConfirmText(res.getString(R.string.yes));
		deleteDialog.setCancelText(res.getString(R.string.no));
		deleteDialog.setOnPromptListener(new DeletePromptListener2(this));
		deleteDialog.show();

	}

	/**
	 * A second praise is refused with a toast once praised is 1. Otherwise the praise button is
	 * disabled while WorkScoreTask runs, which keeps repeated taps from firing more tasks.
	 */
	private void praiseWork() {
		if (praised == 1) {
			Toast toast = Toast
					.makeText(mThis, "您已点过赞了", Toast.LENGTH_SHORT);
			toast.show();
		} else {
			if (userId == 0) {
				AppUtils.startActivity(mThis, LoginUI.class);
			} else {
				praiseCheck.setEnabled(false);
				WorkScoreTask task = new WorkScoreTask(this, userId, workId);
				task.setUiName(mPageName);
				task.setCallback(new PraiseSuccessCallback(this));
				task.start2();
			}
		}
	}

	/**
	 * Adds one new tag chip, labelled with the text in tagEditText and a zero count, as long as
	 * the flow layout holds fewer than 10 children. It is inserted before the last child, which is
	 * the add/delete row whenever loadTags appended one, so that row stays at the end.
	 */
	private void addTagView(String flagId, String type) {

		if (tagFlowLayout.getChildCount() < 10) {
			View itemTagLayout = LayoutInflater.from(this).inflate(
					R.layout.item_square_flag, null);
			TextView flagText = (TextView) itemTagLayout
					.findViewById(R.id.tv_flag);
			LinearLayout flagLayout = (LinearLayout) itemTagLayout
					.findViewById(R.id.ll_flag);
			TextView countText = (TextView) itemTagLayout
					.findViewById(R.id.tv_praisecount);

			ImageButton delButton = (ImageButton) itemTagLayout
					.findViewById(R.id.ibtn_flagdel);
			delButton.setOnClickListener(new FlagClickListener(this, flagId));

			flagText.setText(tagEditText.getText().toString());
			countText.setText("(0)");
			flagLayout.setOnClickListener(new TagClickListener(this, flagId,
					flagText, countText, type));
			if (tagFlowLayout.getChildCount() != 0) {
				tagFlowLayout
						.addView(itemTagLayout, tagFlowLayout.getChildCount() - 1);
			} else {
				tagFlowLayout.addView(itemTagLayout);
			}
		}

	}

	/**
	 * position carries a tag id as a string and is parsed with Integer.parseInt; non-numeric text
	 * throws NumberFormatException.
	 */
	void praiseTag(TextView viewFlag, TextView viewCount,
			String position, String type) {
		AddWorkTagTask vestTagTask = new AddWorkTagTask(this, userId,
				workId, Integer.parseInt(position));
		vestTagTask.setUiName(mPageName);
		vestTagTask.setCallback(new TagAddCallback(this, viewFlag, type,
				viewCount));
		vestTagTask.start2();
	}

	/**
	 * Rebuilds the tag area from workTags. With no tags only the add/delete row is shown.
	 * Otherwise there is one chip per tag with its count in parentheses, and the add/delete row
	 * follows only while there are fewer than 9 tags.
	 */
	public void loadTags() {

		tagFlowLayout.removeChild();
		if (workTags == null || workTags.size() == 0) {
			addTagButtons(true);

			return;
		}

		for (int i = 0; i < workTags.size(); i++) {
			View itemTagLayout = LayoutInflater.from(this).inflate(
					R.layout.item_square_flag, null);
			TextView flagText = (TextView) itemTagLayout
					.findViewById(R.id.tv_flag);
			LinearLayout flagLayout = (LinearLayout) itemTagLayout
					.findViewById(R.id.ll_flag);
			TextView countText = (TextView) itemTagLayout
					.findViewById(R.id.tv_praisecount);
			flagText.setText(workTags.get(i).getTag_name());
			countText.setText("(" + workTags.get(i).getCount() + ")");

			ImageButton delButton = (ImageButton) itemTagLayout
					.findViewById(R.id.ibtn_flagdel);
			flagLayout.setOnClickListener(new TagItemClickListener(this, i,
					flagText, countText));
			delButton.setOnClickListener(new TagSelectClickListener(this, i));

			tagFlowLayout.addView(itemTagLayout);
		}
		if (workTags.size() < 9) {
			addTagButtons(false);
		}

	}

	/**
	 * The dialog is created once. Its prompt text and listener are reset on every call so they
	 * match the tag and position currently being deleted.
	 */
	final void confirmDeleteTag(final int workId, final String tag,
			final int position) {

		if (tagDeleteDialog == null) {
			tagDeleteDialog = new PromptDialog(this, true);
		}
		Resources res = getResources();
		tagDeleteDialog.setPromptText("是否删除" + tag + "标签?");
		tagDeleteDialog.setConfirmText(res.getString(R.string.yes));
		tagDeleteDialog.setCancelText(res.getString(R.string.no));
		tagDeleteDialog.setOnPromptListener(new TagDeletePromptListener(this, position,
				workId));

		tagDeleteDialog.show();
	}

	PromptDialog tagDeleteDialog;

	/**
	 * Reuses a single inflated add/delete row and appends it to the flow layout. The delete button
	 * is hidden when canDeleteTag is false and the add button when addTagDisabled is true. Nothing
	 * here makes a hidden button visible again.
	 */
	private void addTagButtons(boolean addOnly) {
		if (addTagView == null) {
			addTagView = LayoutInflater.from(this).inflate(
					R.layout.item_square_add, null);
		}

		ImageButton addButton = (ImageButton) addTagView
				.findViewById(R.id.ibtn_addflag);
		ImageButton delButton = (ImageButton) addTagView
				.findViewById(R.id.ibtn_delflag);

		addButton
				.setOnClickListener(new ToggleVisibilityListener(this));
		delButton.setOnClickListener(new FlagModeToggleListener(this));

		boolean deleteTagHidden = !canDeleteTag;
		boolean addTagHidden = addTagDisabled;

		if (deleteTagHidden) {
			delButton.setVisibility(View.GONE);
		}
		if (addTagHidden) {
			addButton.setVisibility(View.GONE);
		}
		tagFlowLayout.addView(addTagView);
	}

	/**
	 * Builds fresh share content for the work on each call, while the dialog and its share
	 * listener are created only once.
	 */
	private void shareWork(SquareNewstInfo work) {

		 ShareContent shareContent = ShareHelper.buildSquareNewsShare(work, this, cdnUrl);

		if (shareDialog == null) {

			 shareDialog = new ShareDialog(this,new ShareAction(this));
			shareDialog.setOnShareListener(new SquareDetailShareListener(this));
		}
        shareDialog.setUmengContent(shareContent);
		shareDialog.show();
	}

	/**
	 * Raises the local share count, marks infoChanged so the caller receives it, and reports the
	 * share with its platform to the server.
	 */
	void recordShare(String platform) {

		if (workInfo != null) {
			workInfo.setShare_count(workInfo.getShare_count() + 1);
			shareCheck.setText(formatCount(workInfo.getShare_count()));
			infoChanged = true;
		}

		ApiRequest request = new ApiRequest(mThis, null,
				new SquareDetailSuccessCallback(this));

		request.setUrl(UrlConfig.plazaShareSuccessUrl);
		request.setCacheable(true);
		request.addParam("userid", userId);
		request.addParam("works_id", workId);
		request.addParam("platform", platform);
		request.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded to the share SDK first, whatever the request code, so share
		// callbacks are completed. Only RESULT_OK is handled after that.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_PRAISE_LIST:
				commentStart = 0;
				loadCommentList(false);
				
				break;
			
			case REQUEST_PICK_IMAGES:
				// The picker's full selection replaces the old one; the list is refilled in place
				// so the adapter's list object stays current.
				ArrayList<String> list = data
						.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
				selectedImagePaths.clear();
				selectedImagePaths.addAll(list);
				imageAdapter.notifyDataSetChanged();
				updateImageCount();
				break;
				
			}
		}
	}

	/**
	 * 隐藏表情
	 * 
	 * @param showKeyboard
	 */
	public void hideEmojiPanel(boolean showKeyboard) {
		// When showKeyboard is true, the soft keyboard is opened in place of the emoji panel.
		// Nothing happens if the panel is already hidden.
		if (emoticonKeyboard.getVisibility() == View.VISIBLE) {
			emoticonKeyboard.setVisibility(View.GONE);
			emojiButton.setImageResource(R.drawable.icon_all_face);

			if (showKeyboard) {
				showKeyboard();
			}
		}
	}

	private void showKeyboard() {
		commentEditText.requestFocus();
		InputMethodManager imm = (InputMethodManager) commentEditText
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(commentEditText, 0);
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Focus is cleared before hiding so that the field does not keep focus behind a closed
		// keyboard.
		commentEditText.clearFocus();
		imm.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
	}

	public void toggleEmojiPanel() {
		if (emoticonKeyboard.getVisibility() == View.VISIBLE) {
			emoticonKeyboard.setVisibility(View.GONE);
			emojiButton.setImageResource(R.drawable.icon_all_face);
		} else {
			// The keyboard is hidden before the emoji panel appears so the two do not show at
			// once. The icon switches to its selected state.
			hideKeyboard();

			emojiButton.setImageResource(R.drawable.icon_face_xuanzhong);

			emoticonKeyboard.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed before the activity is destroyed, because a dialog still showing
		// at that point leaks its window.
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			loadingDialog = null;
		}

		super.onDestroy();
	}

}
