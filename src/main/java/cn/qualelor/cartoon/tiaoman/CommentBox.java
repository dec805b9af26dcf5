/*
 * Activity that composes a new comment or a reply to one. onCreate reads the book, chapter and
 * comment ids and the display flags from the launching intent. It then picks the title and whether
 * the share and emoji controls show, restores a saved draft if asked, and routes clicks to
 * onClick. Sending passes a rate limit, a login check and a length check, skips text identical to
 * the last post, and hands the text to CommentPostRequest. Closing stores the draft under the
 * "context" property, returns the share checkboxes and ids as the result, and finishes 200 ms
 * later.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.qcbean.BookCommentInfoObj;
import cn.qualelor.cartoon.request.CommentPostRequest;
import cn.qualelor.cartoon.request.IpLocationTask;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.emotion.utils.SimpleCommonUtils;
import cn.qualelor.cartoon.widget.emotion.view.EmoticonsEditText;
import cn.qualelor.cartoon.widget.facelayout.MutilEmoticonKeyboard;

import java.util.ArrayList;
import java.util.List;

public class CommentBox extends BaseActivity implements View.OnClickListener {

	private AppContext appContext;

	/**
	 * Each id defaults to 0 when its intent extra is absent.
	 */
	private int bookId;
	private int chapterId;
	private int commentId;
	private String targetName;
	List<Comment> commentItems;

	BookCommentInfoObj bookCommentInfo;
	private String commentTip;
	private boolean isShow;
	protected String replyPrefix = "";

	@Bind(R.id.close_img)
	ImageView close_img;
	@Bind(R.id.blank_layout)
	RelativeLayout blank_layout;

	@Bind(R.id.iv_emoji)
	// 表情切换按钮
	ImageView iv_emoji;
	@Bind(R.id.mEmoticonKeyboard)
	MutilEmoticonKeyboard mEmoticonKeyboard;

	@Bind(R.id.editText)
	EmoticonsEditText editText;

	/**
	 * 发表按钮
	 */
	@Bind(R.id.btn_send)
	TextView btn_send;
	/**
	 * 顶部额外文本
	 */
	@Bind(R.id.comment_tip)
	TextView comment_tip;
	/**
	 * 顶部标题
	 */
	@Bind(R.id.comment_title)
	TextView comment_title;

	@Bind(R.id.wb_checkbox)
	/**
	 * 微博分享
	 */
	CheckBox wb_checkbox;
	@Bind(R.id.qq_checkbox)
	/**
	 * qq分享
	 */
	CheckBox qq_checkbox;
	@Bind(R.id.wx_checkbox)
	/**
	 * 微信分享
	 */
	CheckBox wx_checkbox;
	@Bind(R.id.share_icon_layout)
	LinearLayout share_icon_layout;

	/**
	 * 上一条内容
	 */
	String lastContent;

	/**
	 * 当前是二次评论 Id
	 */
	int currCommentId;
	/**
	 * 评论频次限制
	 */
	private PublishTimeLimiter commentHelper;

	/**
	 * Set to true when the box is closed by the back key, the blank area or the close button, and
	 * returned as "isSave". At launch, the "isshowcontext" extra sets it and decides whether the
	 * saved draft is restored.
	 */
	boolean isSave;
	String content = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_box);
		// Must run before any view field is touched. Every field stays null until binding.
		ButterKnife.bind(this);
		SimpleCommonUtils.initEmoticonsEditText(editText);

		bookCommentInfo = new BookCommentInfoObj();
		commentItems = new ArrayList<Comment>();
		commentItems.clear();
		/**
		 * 获取传递过来的参数
		 */
		bookId = getIntent().getIntExtra("bookid", 0);
		chapterId = getIntent().getIntExtra("chapterid", 0);
		commentId = getIntent().getIntExtra("commentid", 0);
		currCommentId = getIntent().getIntExtra("currcommentid", 0);
		targetName = getIntent().getStringExtra("targetname");
		// A missing or empty "comment_tip" extra falls back to "章节不限".
		commentTip = StringUtils.isEmpty(getIntent().getStringExtra("comment_tip")) ? "章节不限" : getIntent()
				.getStringExtra("comment_tip");
		isShow = getIntent().getBooleanExtra("isshow", false);
		isSave = getIntent().getBooleanExtra("isshowcontext", false);
		fromFlag = getIntent().getBooleanExtra("from", false);

		// With the default tip, the chapter id is forced to 0, even when the intent supplied one.
		// The post request and the returned "cid" then both carry 0.
		if (commentTip.equals("章节不限")) {
			chapterId = 0;
		}

		comment_tip.setText(commentTip);

		appContext = AppUtils.getAppContext(this);

		// Restores the text that finishWithResult saved on an earlier close.
		if (isSave) {
			String savedContext = appContext.getProperty("context");
			if (!StringUtils.isEmpty(savedContext)) {
				editText.setText(savedContext);
			}
		}

		// Reply mode. For example, with "isshow" false and no "comment_tip", chapterId becomes 0.
		// The title then reads "回复评论", the share icons disappear and the emoji button hides while
		// keeping its space.
		if (!isShow && chapterId == 0) {
			share_icon_layout.setVisibility(View.GONE);

			comment_title.setText("回复评论");
			iv_emoji.setVisibility(View.INVISIBLE);// 回复时不显示列表情
		} else {
			comment_title.setText("发表评论");
			iv_emoji.setVisibility(View.VISIBLE);
		}

		commentHelper = new PublishTimeLimiter();
		blank_layout.setOnClickListener(this);
		close_img.setOnClickListener(this);
		iv_emoji.setOnClickListener(this);
		editText.setOnClickListener(this);
		btn_send.setOnClickListener(this);

		mEmoticonKeyboard.setupWithEditText(editText);
		editText.setOnFocusChangeListener(new CommentFocusListener(this));
		// 当前评论的是二次评论时
		if (!StringUtils.isEmpty(targetName)) {
			replyPrefix = targetName;
			setupInput(targetName, false);
		}
		AppUtils.showSoftInput(editText);
	}

	protected boolean checkLogin() {
		return AppUtils.checkLogin(this, (PromptDialog.OnPromptListener) null);
	}

	public static String escapeUnicode(String in) {
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < in.length(); i++) {
			sb.append("\\u" + Integer.toHexString(in.charAt(i)));
		}
		return sb.toString();
	}

	/**
	 * <p>
	 * 发送评论
	 * <p>
	 * 
	 */
	protected void sendComment() {
		// The rate limit is checked before login. The publish time is recorded only when a comment
		// is sent, so empty, over-long or repeated attempts don't count toward the limit.
		if (commentHelper.checkPostAllowed(this, true)) {
			// Passes no prompt listener, so nothing here reacts to the user's choice in the login
			// prompt.
			if (checkLogin()) {
				String content = editText.getText().toString();
				if (StringUtils.isEmpty(content)) {
					AppUtils.showToast(this, getString(R.string.square_comment_alert));
				} else {
					// The length counts UTF-16 chars, and more than 140 is rejected.
					int len = content.length();
					if (len > 140) {
						AppUtils.showToast(this, getString(R.string.input_length_to_long));
					} else if (len < 0) {
						AppUtils.showToast(this, getString(R.string.input_length_to_short));
					} else {
						// Text identical to the last sent post is dropped silently. lastContent is
						// updated before the request starts, so a failed send still blocks an
						// identical retry.
						if (!content.equals(lastContent)) {
							lastContent = content;
							commentHelper.recordPostTime();
							if (appContext != null) {
								int uid = appContext.getUserId();

								CommentPostRequest task = new CommentPostRequest(appContext, uid, bookId,
										chapterId, lastContent, replyPrefix, currCommentId, commentId,
										new CommentBoxCallback(this));

								// A nonzero currCommentId marks the post as a second-level reply
								// rather than a root comment.
								if (currCommentId != 0) {
									task.setRootComment(false);
								} else {
									task.setRootComment(true);
								}

								task.setType(0);
								task.start2();
							}

						}
					}
				}
			}
		}
	}

	protected void fetchCommentInfo() {
		IpLocationTask task = new IpLocationTask(this, new CommentBoxListener(this));
		task.start2();
	}
	/**
	 * <p>
	 * 来源是实体键
	 * <p>
	 * 
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The draft is saved and the result set, but the event still goes to super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			isSave = true;
			finishWithResult(false);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * <p>
	 * 输入框
	 * <p>
	 * 
	 */
	private void setupInput(String title, boolean isDeletePrefix) {
		if (isDeletePrefix) {
			editText.setText("");
			AppUtils.hideSoftInput(this);
		} else {
			editText.setText("");
			String tip = "你对 " + title + " 说:";
			editText.setHint(tip);
		}
	}

	/**
	 * Shows the soft keyboard or the emoticon panel, never both. The icon swaps to show what the
	 * next tap will bring back.
	 */
	public void toggleEmoticonKeyboard() {
		if (mEmoticonKeyboard.getVisibility() == View.VISIBLE) {
			mEmoticonKeyboard.setVisibility(View.GONE);
			iv_emoji.setImageResource(R.drawable.comment_emjo_icon);
			showSoftInput();
		} else {
			hideSoftInput();
			iv_emoji.setImageResource(R.drawable.comment_keybroad_icon);
			mEmoticonKeyboard.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Does nothing when the panel is already hidden, so a tap on the text field only restores the
	 * keyboard after emoticon use.
	 */
	public void hideEmoticonKeyboard(boolean shouldForceRequestFocus) {
		boolean visible = this.mEmoticonKeyboard.getVisibility() == View.VISIBLE;
		if (visible) {
			mEmoticonKeyboard.setVisibility(View.GONE);
			iv_emoji.setImageResource(R.drawable.comment_emjo_icon);

			if (shouldForceRequestFocus) {
				showSoftInput();
			}
		}
	}

	private void showSoftInput() {
		// Focus has to be on the field before showSoftInput, which acts on the focused view.
		editText.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(editText, 0);
	}

	/**
	 * 隐藏软键盘
	 */
	final void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Clearing focus first stops the field from bringing the keyboard back straight away.
		editText.clearFocus();
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
	/**
	 * <p>
	 * 返回
	 * <p>
	 * 
	 */
	final void finishWithResult(boolean callback) {
		hideSoftInput();

		// The draft is stored on every close, including an empty one, which replaces an earlier
		// draft.
		appContext.setProperty("context", "" + editText.getText());

		Intent intent = new Intent();
		if (qq_checkbox.isChecked()) {
			intent.putExtra("qqshare", true);
		} else {
			intent.putExtra("qqshare", false);
		}

		if (wx_checkbox.isChecked()) {
			intent.putExtra("wxshare", true);
		} else {
			intent.putExtra("wxshare", false);
		}

		if (wb_checkbox.isChecked()) {
			intent.putExtra("wbshare", true);
		} else {
			intent.putExtra("wbshare", false);
		}
		intent.putExtra("isSave", isSave);
		intent.putExtra("content", content);
		intent.putExtra("cid", chapterId);

		// A true callback returns code 10 with bookCommentInfo attached. Otherwise the result is
		// RESULT_OK with the same share, isSave, content and cid extras.
		if (callback) {
			intent.putExtra("bookCommentinfo", bookCommentInfo);
			setResult(10, intent);
		} else {
			setResult(RESULT_OK, intent);
		}
		// finish is posted 200 ms later on the main-thread handler, after hideSoftInput has been
		// requested.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				finish();
			}
		}, 200);
	}

	boolean fromFlag;

	@Override
	public void onClick(View v) {

		// Taps on the blank area and the close button share one path, and both close with the
		// draft saved.
		switch (v.getId()) {
			case R.id.editText:
				hideEmoticonKeyboard(true);
				break;
			case R.id.blank_layout:
			case R.id.close_img:
				isSave = true;
				finishWithResult(false);
				break;
			case R.id.btn_send:
				sendComment();
				break;
			case R.id.iv_emoji:
				toggleEmoticonKeyboard();
				break;
		}

	}
	
}
