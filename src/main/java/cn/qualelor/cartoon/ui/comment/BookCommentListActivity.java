/*
 * Shows a pull-to-refresh list of comments for one book, with an input bar for writing comments
 * with emoticons and an option to share to one platform. onCreate reads the book id and the
 * optional cartoon or novel detail objects from the intent, wires the list, adapter, emoticon
 * panel and listeners, starts an IP location task and shows a loading dialog. The comments list is
 * handed to the adapter, and removeComment and updateComment edit it in place and then notify the
 * adapter; results from the comment detail screen drive both through onActivityResult. Posting
 * runs from a one-second tap debounce in onClick to sendComment, which checks the time limiter,
 * login and content before sending a CommentPostRequest.
 */
package cn.qualelor.cartoon.ui.comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.CommentListAdapter;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.http.CommentListRequest;
import cn.qualelor.cartoon.http.RequestManager;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;
import cn.qualelor.cartoon.request.CommentListTask3;
import cn.qualelor.cartoon.request.CommentPostRequest;
import cn.qualelor.cartoon.request.IpLocationTask;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.umeng.ShareContent;
import cn.qualelor.cartoon.umeng.ShareHelper;
import cn.qualelor.cartoon.widget.LoadingDialog;
import cn.qualelor.cartoon.widget.emotion.view.EmoticonsEditText;
import cn.qualelor.cartoon.widget.facelayout.MutilEmoticonKeyboard;
import cn.qualelor.cartoon.widget.giftext.GifTextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookCommentListActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Stays 0 when neither the int nor the string form of the book id extra is present.
	 */
	protected int bookId;
	protected String bookIdText;
	CheckBox qqCheckBox;
	CheckBox wxCheckBox;
	protected String pageName = "BookCommentListActivity";
	protected PullToRefreshListView commentList;

	protected LoadingDialog loadingDialog;

	protected int currentPage;
	protected CommentListAdapter commentAdapter;
	boolean hasMore;
	/**
	 * Handed to the adapter at construction; every later change here is followed by
	 * notifyDataSetChanged so the list redraws.
	 */
	List<Comment> comments = new ArrayList<Comment>();

	boolean weiboChecked;
	boolean qqChecked;
	private boolean wxChecked;
	LinearLayout shareLayout;

	CheckBox weiboCheckBox;

	/**
	 * Checked before every post and stamped with recordPostTime once the login check passes.
	 */
	PublishTimeLimiter commentGate;
	/**
	 * Text of the last post sent; a new post with exactly the same text returns without sending or
	 * any toast.
	 */
	String lastContent;

	/**
	 * Sent as the quote argument of every comment post.
	 */
	protected String quoteText = "";

	MutilEmoticonKeyboard emoticonKeyboard;
	EmoticonsEditText inputEditText;

	ImageView emojiButton;
	private TextView sendButton;
	private InputMethodManager inputMethodManager;
	private CartoonBookDetailInfo cartoonBookInfo;
	private NovelDetailInfo novelBookInfo;
	RelativeLayout rootView;
	/**
	 * Read from the "type" extra; compared with defaultType (0) to choose cartoon or novel
	 * sharing, and also passed to the adapter and the post request.
	 */
	int commentType = 0;
	int defaultType = 0;
	public static final int REQUEST_CODE = 1000;

	AppContext appContext;
	int sortType = 1;
	public static final String EXTRA_BOOK_ID = "bookid";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageName(pageName);
		appContext = AppUtils.getAppContext(BookCommentListActivity.this);
		if (appContext != null) {
			setContentView(R.layout.book_comment_list);

		}

		// Keeps the soft keyboard hidden on entry and resizes the window when it opens, so the
		// input bar stays above it.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		inputMethodManager = (InputMethodManager) this
				.getSystemService(INPUT_METHOD_SERVICE);
		Intent bookIntent = getIntent();

		// the book id may arrive either as an int or as a string extra
		bookId = bookIntent.getIntExtra(EXTRA_BOOK_ID, 0);
		// An int extra of 0 counts as missing, so the string form is tried; parseInt throws
		// NumberFormatException for text that is not a whole number.
		if (bookId == 0) {
			bookIdText = bookIntent.getStringExtra(EXTRA_BOOK_ID);
			if (bookIdText != null) {
				bookId = Integer.parseInt(bookIdText);
			}
		}
		cartoonBookInfo = (CartoonBookDetailInfo) bookIntent
				.getSerializableExtra("bookinfo");
		novelBookInfo = (NovelDetailInfo) bookIntent
				.getSerializableExtra("novelbookinfo");
		rootView = (RelativeLayout) findViewById(R.id.rootview);
		// The listener runs on every layout pass of the root view, including the resize caused by
		// the soft keyboard opening or closing.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new KeyboardLayoutListener(this));
		commentType = bookIntent.getIntExtra("type", 0);
		View backClickView = findViewById(R.id.back_layout);
		backClickView.setOnClickListener(AppUtils.createBackListener(this));
		TextView titleTextView = (TextView) findViewById(R.id.title_txt);
		titleTextView.setText(getResources().getString(R.string.all_comment));
		shareLayout = (LinearLayout) findViewById(R.id.share_layout);
		weiboCheckBox = (CheckBox) findViewById(R.id.wb_checkbox);
		qqCheckBox = (CheckBox) findViewById(R.id.qq_checkbox);
		wxCheckBox = (CheckBox) findViewById(R.id.wx_checkbox);

		commentGate = new PublishTimeLimiter();
		commentList = (PullToRefreshListView) findViewById(R.id.comments_list);
		commentList.setScrollLoadEnabled(true);
		ListView listView = commentList.getRefreshableView();
		// Starts a pull refresh right away, with no delay, so the first page is requested as soon
		// as the screen opens.
		commentList.doPullRefreshing(true, 0);
		commentList.setPullLoadEnabled(true);
		listView.setSelector(R.drawable.sel_background);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setOnScrollListener(new ListScrollListener(this));

		emoticonKeyboard = (MutilEmoticonKeyboard) findViewById(R.id.mEmoticonKeyboard);
		inputEditText = (EmoticonsEditText) findViewById(R.id.editText);
		emojiButton = (ImageView) findViewById(R.id.iv_emoji);
		sendButton = (TextView) findViewById(R.id.btn_send);

		emoticonKeyboard.setupWithEditText(inputEditText);

		inputEditText.setOnClickListener(this);
		emojiButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		inputEditText.setOnFocusChangeListener(new ListFocusListener(this));

		commentList.setOnRefreshListener(new ListRefreshListener(this));

		listView.setOnItemClickListener(new ListItemClickListener(this));
		// The adapter gets the same list object that removeComment and updateComment later edit.
		commentAdapter = new CommentListAdapter(BookCommentListActivity.this,
				comments, commentType, new BookCommentListEmptyListener(this));
		listView.setAdapter(commentAdapter);

		commentAdapter.setReplyListener(new BookCommentItemClickListener(this));
		// Starts an IpLocationTask whose result is delivered to ListShareInfoListener.
		loadSettings();
		loadingDialog = new LoadingDialog(this, true);
		loadingDialog.show();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each GifTextView the adapter collected is destroyed, and null entries are skipped.
		if (commentAdapter != null && commentAdapter.gifTexts != null) {
			for (GifTextView gifTextView : commentAdapter.gifTexts) {
				if (gifTextView != null) {
					gifTextView.destroy();
				}
			}
		}
	}

	// the back key closes the emoticon panel first
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key-up event is consumed, and only while the emoticon panel is visible; every
		// other event, including the matching key-down, goes through default dispatch.
		boolean handle = false;
		if (event.getAction() == KeyEvent.ACTION_UP) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				if (emoticonKeyboard.getVisibility() == View.VISIBLE) {
					emoticonKeyboard.setVisibility(View.GONE);
					handle = true;
				}
			}
		}
		if (!handle) {
			handle = super.dispatchKeyEvent(event);
		}
		return handle;
	}

	/**
	 * Focus is requested first because the input method only shows for the view that holds focus.
	 */
	private void showKeyboard() {
		// 设置可以获得焦点
		inputEditText.requestFocus();
		InputMethodManager imm = (InputMethodManager) inputEditText
				.getContext().getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(inputEditText, 0);
	}

	/**
	 * Focus is cleared before hiding, so the field does not keep the cursor while the emoticon
	 * panel is open.
	 */
	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputEditText.clearFocus();
		imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
	}

	/**
	 * Does nothing while the panel is already hidden, so with showKeyboard true the keyboard is
	 * only opened when the panel was open.
	 */
	public void hideEmojiPanel(boolean showKeyboard) {
		if (emoticonKeyboard.getVisibility() == View.VISIBLE) {
			emoticonKeyboard.setVisibility(View.GONE);
			emojiButton.setImageResource(R.drawable.icon_all_face);
			if (showKeyboard) {
				showKeyboard();
			}
		}
	}

	/**
	 * Opening the panel hides the soft keyboard first, so the keyboard and the panel are never
	 * shown together; the button icon switches between the two face drawables.
	 */
	public void toggleEmojiPanel() {
		if (emoticonKeyboard.getVisibility() == View.VISIBLE) {
			emoticonKeyboard.setVisibility(View.GONE);
			emojiButton.setImageResource(R.drawable.icon_all_face);
		} else {
			hideKeyboard();
			emojiButton.setImageResource(R.drawable.icon_face_xuanzhong);
			emoticonKeyboard.setVisibility(View.VISIBLE);

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Prints each key code to standard output, then leaves handling to the default.
		System.out.print(keyCode + "=======");
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only reply-screen results that return data with RESULT_OK are used: a positive del_id
		// removes that comment; otherwise a positive id updates its counts. For example, del_id 0
		// and id 57 update comment 57.
		if (requestCode == BookCommentDetailsActivity.REQUEST_REPLY && data != null
				&& resultCode == RESULT_OK) {
			int delId = data.getIntExtra("del_id", 0);
			if (delId > 0) {
				removeComment(delId);
			} else {
				int id = data.getIntExtra("id", 0);
				if (id > 0) {
					int replyCount = data.getIntExtra("reply_count", 0);
					int praiseCount = data.getIntExtra("praise_count", 0);
					int praise = data.getIntExtra("is_praise", 0);
					updateComment(id, praise, praiseCount, replyCount);
				}
			}
		}
		// Every result is also forwarded to the share SDK, whatever the request code.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Linear search by comment id; only the first match is removed, and the break is needed
	 * because the removal shifts indices past the cached size.
	 */
	protected void removeComment(int id) {
		int size = comments.size();
		for (int i = 0; i < size; i++) {
			Comment comment = comments.get(i);
			if (comment.getCommentId() == id) {
				comments.remove(i);
				commentAdapter.notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * Updates the first comment whose id matches with the praise flag, praise count and reply
	 * count returned from the detail screen; unknown ids change nothing.
	 */
	protected void updateComment(int id, int praise, int praiseCount,
			int replyCount) {
		int size = comments.size();
		for (int i = 0; i < size; i++) {
			Comment comment = comments.get(i);
			if (comment.getCommentId() == id) {
				comment.setReplyCount(replyCount);
				comment.setPraise(praise);
				comment.setSupport(praiseCount);
				commentAdapter.notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * The start offset sets where the page begins, and the append flag tells the callback whether
	 * to add to the list or replace it.
	 */
	protected void loadPage(int requestBookId, int start, boolean append) {
		if (appContext != null) {
			int userId = appContext.getUserId();
			CommentListTask3 commentListTask = new CommentListTask3(
					appContext, start, requestBookId, 0, new BookCommentListRefreshCallback(this, append), userId);
			commentListTask.start2();
		}
	}

	/**
	 * Sends user id 0 when nobody is logged in, together with this page's name as "ui", the book
	 * id and the start offset.
	 */
	public void fetchCommentsFromServer(int bookId, int start,
			boolean isAppend) {
		if (appContext != null) {
			int userId = 0;
			if (appContext.isUserLoggedInFlag()) {
				userId = appContext.getUserId();
			}
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("ui", pageName);
			params.put("ui_id", 0);

			params.put("bid", bookId);
			params.put("userid", userId);
			params.put("start", start);
			params.put("type", 0);
			params.put("commentid", 0);

			CommentListRequest request = new CommentListRequest(
					RequestManager.getInstance(this).getClient(), this,
					ApiUrls.COMMENT_URL, params, null, false,
					new BookCommentListLoadCallback(this, isAppend));
			request.cancel();
		}
	}

	protected boolean checkLogin() {
		return AppUtils.checkLogin(BookCommentListActivity.this, null);
	}

	/**
	 * The post time is recorded before the content is validated, so an empty or overlong attempt
	 * still counts against the limiter.
	 */
	protected void sendComment() {
		if (commentGate.isPostAllowed(BookCommentListActivity.this)) {
			if (checkLogin()) {
				commentGate.recordPostTime();
				String commentContent = inputEditText.getText().toString();
				if (StringUtils.isEmpty(commentContent)) {
					AppUtils.showToast(BookCommentListActivity.this,
							getString(R.string.CONTENT_IS_NULL));
					return;
				}
				int length = commentContent.length();
				// Length counts UTF-16 chars: 140 is accepted, 141 is rejected with a toast.
				if (length > 140) {
					AppUtils.showToast(BookCommentListActivity.this,
							getString(R.string.input_length_to_long));
					return;
				} else if (length < 0) {
					AppUtils.showToast(BookCommentListActivity.this,
							getString(R.string.input_length_to_short));
					return;
				} else if (commentContent.equals(lastContent)) {
					return;
				} else {
					// Recorded before the request starts, so the same text is not posted again
					// whatever the outcome.
					lastContent = commentContent;
					if (appContext != null) {
						int userId = appContext.getUserId();
						CommentPostRequest request = new CommentPostRequest(
								appContext, userId, bookId, 0, lastContent,
								quoteText, 0, 0,
								new CommentPostListener(this));
						request.setType(commentType);
						request.start2();
					}
				}
			}
		}
	}

	/**
	 * Copies the three checkbox states, then shares to only one platform, in priority order
	 * WeChat, QQ, Weibo, passing media code 1, 4 or 0; nothing is shared when no box is checked.
	 */
	void shareSelected(String remindMessage) {
		if (qqCheckBox.isChecked()) {
			qqChecked = true;
		} else {
			qqChecked = false;
		}
		if (wxCheckBox.isChecked()) {
			wxChecked = true;
		} else {
			wxChecked = false;
		}

		if (weiboCheckBox.isChecked()) {
			weiboChecked = true;
		} else {
			weiboChecked = false;
		}

		if (commentType == defaultType) {
			if (wxChecked) {
				shareCartoon(remindMessage, 1);
			} else if (qqChecked) {
				shareCartoon(remindMessage, 4);
			} else if (weiboChecked) {
				shareCartoon(remindMessage, 0);
			}
		} else {
			if (wxChecked) {
				shareNovel(remindMessage, 1);
			} else if (qqChecked) {
				shareNovel(remindMessage, 4);
			} else if (weiboChecked) {
				shareNovel(remindMessage, 0);
			}
		}
	}

	/**
	 * Does nothing when the "bookinfo" extra was absent.
	 */
	public void shareCartoon(String remindMessage, int mShareMedia) {
		if (cartoonBookInfo != null) {
			ShareContent shareContent = ShareHelper.buildBookShare(this,
					cartoonBookInfo.getThumb(), cartoonBookInfo.getTitle(),
					"0", "" + cartoonBookInfo.getId(), remindMessage, mShareMedia);
			ShareHelper.shareToPlatform(new ShareAction(
					BookCommentListActivity.this), mShareMedia,
					new CommentShareResultListener(this, remindMessage), shareContent);
		}
	}

	/**
	 * Does nothing when the "novelbookinfo" extra was absent.
	 */
	public void shareNovel(String remindMessage, int mShareMedia) {
		if (novelBookInfo != null) {
			final ShareContent shareContent = ShareHelper.buildNovelShare(
					novelBookInfo, remindMessage, this, mShareMedia);
			ShareHelper.shareToPlatform(new ShareAction(
					BookCommentListActivity.this), mShareMedia,
					new ListShareResultListener(this, remindMessage), shareContent);
		}
	}

	protected void loadSettings() {

		IpLocationTask task = new IpLocationTask(BookCommentListActivity.this,
				new ListShareInfoListener(this));
		task.start2();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.editText:
			// Tapping the field closes an open emoticon panel and brings the keyboard back.
			hideEmojiPanel(true);
			break;
		case R.id.btn_send:
			// ignore repeated taps within one second
			long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
			// lastClickTime starts at 0, so the first tap always passes; a tap 800 ms after the
			// last accepted one is ignored.
			if (currentTimeMillis - lastClickTime > 1000) {
				lastClickTime = currentTimeMillis;
				sendComment();
			}

			break;
		case R.id.iv_emoji:
			toggleEmojiPanel();
			break;

		default:
			break;
		}
	}

	private long lastClickTime = 0;

}
