/*
 * Lets the user compose a circle post made of text with emoticons, images in a SquareImagePicker,
 * topic labels from AddLabelActivity and a target circle chosen in SquareChooseActivity. The
 * circle choice travels over EventBus. onClick posts the current MyJoinCircleBean as a sticky
 * event for the chooser, and onReciveCirleInfo applies whichever bean is posted back. Sending
 * checks the text, asks PublishTimeLimiter whether posting is allowed now, shows a progress dialog
 * and requests upload credentials, which UploadCallback handles. Leaving while
 * buildUpLoadInfo().checkData() is true raises a confirmation dialog instead of finishing.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.MyJoinCircleBean;
import cn.qualelor.cartoon.bean.OssVoucherInfo;
import cn.qualelor.cartoon.bean.UpLoadContentInfo;
import cn.qualelor.cartoon.bean.UpLoadInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.request2.TipPopup;
import cn.qualelor.cartoon.dialog.CloseLockDialog;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.stats.TextCountPair;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.helper.OssUploader;
import cn.qualelor.cartoon.widget.TagGroup;
import cn.qualelor.cartoon.widget.emotion.PublishEmotionKeyBoard;
import cn.qualelor.cartoon.widget.emotion.listener.EmoticonClickListener;
import cn.qualelor.cartoon.widget.emotion.utils.SimpleCommonUtils;
import cn.qualelor.cartoon.widget.emotion.view.FuncLayout;
import cn.qualelor.cartoon.widget.emotion.view.ScrollEditText;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.bean.LocalMedia;

import com.transferee.b.Transferee;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishCardActivity extends BaseActivity implements View.OnClickListener,
		FuncLayout.OnFuncKeyBoardListener {
	/**
	 * Request code for AddLabelActivity; onActivityResult matches it to read the label list back.
	 */
	private static final int labelRequestCode = 99;
	/**
	 * Target circle id. It is 0 when the intent has no "cid" and no circle has been chosen yet.
	 */
	int circleId;
	private int circlePos;
	private LinearLayout labelLayout; // 话题标签
	LinearLayout contentLayout;
	private InputMethodManager inputMethodManager;
	private ImageView backImage; // 返回图标
	private Button sendButton;
	ScrollEditText contentEdit; // 编辑文字
	TagGroup tagGroup;
	private TextView addLabelText;
	private TextView selectSquareText;
	private TextView selectedSquareText;
	/**
	 * Current topic labels. They are sent to AddLabelActivity so it starts from them, replaced by
	 * its result, and serialized to JSON in buildUpLoadInfo.
	 */
	ArrayList<String> labels;
	private LinearLayout addLabelLayout;
	private RelativeLayout selectSquareLayout;
	private FrameLayout imageLayout;
	private ScrollView scrollView;
	private PopupWindow popupWindow;
	private View popupLine;
	OssUploader loadingHelper;
	/**
	 * Defaults to true. Only when it is true can the circle be changed, the hint be shown and the
	 * sticky circle event be removed in onDestroy.
	 */
	private boolean isFromHome;
	private SquareImagePicker imageAdapter;
	PublishTimeLimiter permissionHelper;
	/**
	 * The last bean received with its select flag set; it stays null until one arrives. onClick
	 * posts it again to the chooser.
	 */
	private MyJoinCircleBean selectedCircle;
	private CloseLockDialog confirmDialog;
	TipPopup hintDialog;
	/**
	 * Preference key whose stored value decides whether the hint dialog opens. A missing value
	 * counts as true.
	 */
	String hintPrefKey = "IS_SHOW_PUBLISH_HINT";
	SharedPreferences prefs;
	boolean showHint = true;

	AppContext appContext;

	private ArrayList<LocalMedia> selectedMedia;
	private UpLoadContentInfo uploadContentInfo;
	Intent intent;

	private String circleName;
	/**
	 * Select flag of the last bean received. When false after a circle was chosen, buildUpLoadInfo
	 * sends circle 0.
	 */
	private boolean isCircleSelected;
	private Transferee transfereeHolder;
	private int fromType;
	
	EmoticonClickListener emoticonListener = new EmoticonInsertListener2(this);
	private TextCountPair taskEvent;
	int taskType;
	private PublishEmotionKeyBoard emotionKeyBoard;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageName("PublishCardActivity");
		setContentView(R.layout.activity_publish_card);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		initScreenWidth();
		appContext = AppUtils.getAppContext(mThis);
		permissionHelper = new PublishTimeLimiter();
		intent = getIntent();
		// When the extras are absent, the defaults are circle 0, opened from home, from_type 0 and
		// task 0.
		circleId = intent.getIntExtra("cid", 0);
		isFromHome = intent.getBooleanExtra("is_from_home", true);
		circleName = intent.getStringExtra("circle_name");
		fromType = intent.getIntExtra("from_type", 0);
		taskType = intent.getIntExtra("task", 0);
		
		// Only from_type 1 carries preselected media, and the cast requires the extra to be an
		// ArrayList of LocalMedia.
		if (fromType == 1)
			selectedMedia = (ArrayList<LocalMedia>) intent.getSerializableExtra("select_paths");

		labels = new ArrayList<String>();
		// prefs is read only when the screen was opened from home; otherwise showHint keeps its
		// default of true, and the isFromHome test below still keeps the dialog closed.
		if (isFromHome) {
			prefs = AppSettings.getPreferences(mThis);
			showHint = prefs.getBoolean(hintPrefKey, true);
		}
		if (showHint && isFromHome) {
			showHintDialog();
		}
		// initViews must run before initEmoticons, because initEmoticons uses contentEdit and
		// emotionKeyBoard, which initViews finds.
		initViews();
		initEmoticons();
	}

	private void initEmoticons() {
	    SimpleCommonUtils.initEmoticonsEditText(contentEdit);
	    emotionKeyBoard.setAdapter(SimpleCommonUtils.getCommonAdapter(this, emoticonListener));
	    emotionKeyBoard.addOnFuncKeyBoardListener(this);
	    
    }
	
    private int screenWidth;
    public void initScreenWidth(){
        WindowManager wm = (WindowManager) mThis.getSystemService(Context.WINDOW_SERVICE);
        // Display.getWidth is deprecated, hence the suppression; the value is the width of the
        // default display in pixels.
        @SuppressWarnings("deprecation")
        int width = wm.getDefaultDisplay().getWidth();
        screenWidth = width;
    }

	private void initViews() {
		emotionKeyBoard = (PublishEmotionKeyBoard)findViewById(R.id.ek_bar);
		contentLayout = (LinearLayout) findViewById(R.id.ll_content);
		imageLayout = (FrameLayout) findViewById(R.id.fl_publish_img);
		// The null check keeps an existing picker and its images instead of replacing it.
		if (imageAdapter == null) {
			imageAdapter = new SquareImagePicker(this, imageLayout, 9);
		}
		labelLayout = (LinearLayout) findViewById(R.id.ll_add_label);
		findViewById(R.id.title_txt).setVisibility(View.GONE);
		backImage = (ImageView) findViewById(R.id.back_img);
		sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setTextColor(getResources().getColor(R.color.square_detail_bottom_text));
		contentEdit = (ScrollEditText) findViewById(R.id.editText);
		emotionKeyBoard.bindToEditText(contentEdit);
		tagGroup = (TagGroup) findViewById(R.id.tagGroup);
		addLabelText = (TextView) findViewById(R.id.tv_add_label);
		addLabelLayout = (LinearLayout) findViewById(R.id.rl_add_label);
		selectSquareText = (TextView) findViewById(R.id.tv_select_square);
		selectedSquareText = (TextView) findViewById(R.id.tv_select_square_already);
		selectSquareLayout = (RelativeLayout) findViewById(R.id.rl_selectSquare);
		popupLine = findViewById(R.id.poPuLine);
		scrollView = (ScrollView) findViewById(R.id.scroll);
		AppUtils.showSoftInput(contentEdit);

		// Opened from a circle: the circle is fixed and shown greyed out, and clicks on the circle
		// row return early in onClick.
		if (!isFromHome) {
			selectSquareText.setVisibility(View.GONE);
			selectedSquareText.setVisibility(View.VISIBLE);
			selectedSquareText.setText(circleName);
			selectedSquareText.setTextColor(Color.parseColor("#bfbfbf"));
			selectedSquareText.setSelected(false);
		} else {
			selectSquareText.setVisibility(View.VISIBLE);
			selectedSquareText.setVisibility(View.GONE);
			selectSquareText.setSelected(true);
		}
		bindListeners();
		// Registered here and unregistered in onDestroy; this registration is what delivers
		// onTaskSuccessEvent and onReciveCirleInfo.
		EventBus.getDefault().register(this);
		requestEditFocus(contentEdit);
	}

	/**
	 * When an existing instance is reused, only media sent with from_type 1 is applied to the
	 * picker. Other extras, such as "cid", are not read again.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		fromType = intent.getIntExtra("from_type", 0);
		if (fromType == 1) {
			selectedMedia = (ArrayList<LocalMedia>) intent.getSerializableExtra("select_paths");
			if (imageAdapter != null)
				imageAdapter.refreshList(selectedMedia);
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onTaskSuccessEvent(TextCountPair event) {
	    // Only the latest event is kept; each new one overwrites the one before.
	    this.taskEvent = event;
	}
	

	private void bindListeners() {
		labelLayout.setOnClickListener(this);
		backImage.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		selectSquareLayout.setOnClickListener(this);
		contentEdit.setOnClickListener(this);
		contentEdit.setOnFocusChangeListener(new PublishFocusListener(this));
		contentEdit.addTextChangedListener(new ContentLimitWatcher(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are handled; a cancelled result leaves labels and images
		// unchanged.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == labelRequestCode) {// 标签页
				// The label result expects data to be non-null.
				labels = data.getStringArrayListExtra("card_label");
				showLabels(labels);
			}
			else if (requestCode == 10) {
				if (imageAdapter != null) {
					if (data != null) {
						ArrayList<LocalMedia> selectedMedia = (ArrayList<LocalMedia>) data
								.getSerializableExtra("select_result");
						if (selectedMedia != null && selectedMedia.size() > 0)
							imageAdapter.refreshList(selectedMedia);
					} else {
						imageAdapter.refreshList((ArrayList<LocalMedia>)null);
					}
				}
			} else if (requestCode == 130) {
				// Request 130 replaces the images with "select_paths" whenever data is present,
				// even when that list is null.
				if (imageAdapter != null && data != null) {
					ArrayList<LocalMedia> selectedMedia = (ArrayList<LocalMedia>) data
							.getSerializableExtra("select_paths");					
					imageAdapter.refreshList(selectedMedia);
				}
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onReciveCirleInfo(MyJoinCircleBean cb) {
		// A false select flag only restores the prompt text. circleId keeps its old value, and
		// buildUpLoadInfo then sends 0 because isCircleSelected is false.
		if (cb != null) {
			isCircleSelected = cb.isSelect();
			if (isCircleSelected) {
				selectedCircle = cb;
				circleId = cb.getCircle_id();
				circlePos = cb.getPos();
				selectSquareText.setVisibility(View.GONE);
				selectedSquareText.setVisibility(View.VISIBLE);
				selectedSquareText.setSelected(true);
				selectedSquareText.setText(cb.getCircle_name());
			} else {
				selectSquareText.setVisibility(View.VISIBLE);
				selectedSquareText.setVisibility(View.GONE);
			}
		}
	}

	private void showLabels(ArrayList<String> labels) {
		// Old tags are removed first, so repeated label results do not pile up.
		tagGroup.removeAllViews();
		if (labels == null || labels.size() == 0) {
			addLabelText.setVisibility(View.VISIBLE);
			tagGroup.setVisibility(View.GONE);
		} else {
			addLabelText.setVisibility(View.GONE);
			tagGroup.setVisibility(View.VISIBLE);
			setLabelsOnLayout(labels);
		}
	}

	public void setLabelsOnLayout(List<String> labels) {
		// The labels are handed to a global layout listener on the tag group, so its code runs on
		// a later layout pass rather than at once.
		tagGroup.getViewTreeObserver().addOnGlobalLayoutListener(
				new TagLayoutListener(PublishCardActivity.this, labels));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (popupWindow != null)
			popupWindow = null;
		EventBus.getDefault().unregister(this);
		// Removes the sticky bean that onClick posted for the chooser, so that EventBus does not
		// deliver it to a later sticky subscriber. Only screens opened from home post it.
		if (isFromHome) {
			MyJoinCircleBean mjcs = EventBus.getDefault().getStickyEvent(MyJoinCircleBean.class);
			if (mjcs != null)
				EventBus.getDefault().removeStickyEvent(mjcs);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_img:
			confirmExit(true);
			break;

		case R.id.btn_send:
			publishCard();
			break;
		case R.id.ll_add_label:
			// While the popup is showing, the click is ignored.
			if (popupWindow != null && popupWindow.isShowing()) {

			} else {
				Intent i = new Intent(PublishCardActivity.this, AddLabelActivity.class);
				i.putStringArrayListExtra("card_label", labels);
				startActivityForResult(i, labelRequestCode);
			}
			break;
		case R.id.rl_selectSquare:
			if ((popupWindow != null) && popupWindow.isShowing()) {

			} else {
				// A screen with a fixed circle cannot change it. If tryPost refuses, the chooser
				// is not opened either.
				if (!isFromHome)
					return;
				if (!permissionHelper.tryPost(mThis)) {
					return;
				}
				// With a circle set, the current choice is posted as a sticky event so the chooser
				// receives it on registration. A deselected choice is sent with position -1.
				if (circleId != 0) {
					if (!isCircleSelected)
						selectedCircle.setPos(-1);
					selectedCircle.setIs_select(isCircleSelected);
					EventBus.getDefault().postSticky(selectedCircle);
				}
				AppUtils.startActivity(mThis, SquareChooseActivity.class);
			}
			break;
		}
	}

	/**
	 * Returns true only while the popup is showing. Otherwise it shows the discard dialog when
	 * checkData reports content, or, when cancel is true, finishes at once; both of these paths
	 * return false.
	 */
	private boolean confirmExit(boolean cancel) {
		boolean ret = true;
		if ((popupWindow != null) && popupWindow.isShowing()) {
			ret = true;
		} else {
			if (buildUpLoadInfo().checkData()) {
				if (confirmDialog == null) {
					confirmDialog = new CloseLockDialog(this, getResources().getString(
							R.string.cancel_publish_card_txt), getResources().getString(
							R.string.confirm_publish_card_if), new PublishDialogListener2(PublishCardActivity.this));
				}
				confirmDialog.show();
				ret = false;
			} else {
				if (cancel)
					AppUtils.finishActivity(this);
				ret = false;
			}
		}
		return ret;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The Transferee is created once and given to the picker again on every resume.
		if (transfereeHolder == null)
			transfereeHolder = Transferee.create(this);
		if (imageAdapter != null)
			imageAdapter.setTransferee(transfereeHolder);
	}

	private void publishCard() {
		if (!validateContent()) {
			return;
		}
		if (!permissionHelper.isPostAllowedNow(mThis, 1)) {
			return;
		}
		// The clock value divided by 1000 and truncated, as a string; for example, 12345 becomes
		// "12".
		String curTime = (StringUtils.getCurrentTime() / 1000) + "";
		if (loadingHelper == null)
			loadingHelper = new OssUploader(this);
		loadingHelper.showProgressDialog();
		OkHttpUtils.get().url(UrlConfig.ossStsUrl).addParams("time", curTime)
				.sign(true, "prepare_plaza_works")
				.build().execute(new UploadCallback(this, this, OssVoucherInfo.class));
	}

	final void loadUserInfo() {
		// Sends no request unless getOrientationFlag returns 0.
		if (appContext.getOrientationFlag() != 0)
			return;
		HashMap<String, String> params = new HashMap<>();
		params.put("userid", appContext.getUserId() + "");
		OkHttpUtils.post().url(UrlConfig.workRewardsUrl)
						.params(params).sign(true, null).build()
						.execute(new PublishStringCallback(this));
	}

	final void clearWatermarkCache() {
		FileUtils.deleteDirectory(AppSettings.SD_ROOT_PATH + File.separator
				+ "ksPhone" + File.separator + "watermark");
	}

	final UpLoadInfo buildUpLoadInfo() {
		UpLoadInfo upLoadInfo = new UpLoadInfo();
		upLoadInfo.setUserid(appContext.getUserId());
		// Example: if circle 5 was chosen and then deselected, 0 is sent. A fixed circle from the
		// intent, with selectedCircle still null, sends its own id.
		upLoadInfo.setThid(selectedCircle != null && !isCircleSelected ? 0 : circleId);
		upLoadInfo.setImgPath(imageAdapter.getSelectedPaths());
		upLoadInfo.setContent(contentEdit.getText().toString());
		Gson gson = new Gson();
		// With no labels, an empty string is sent rather than "[]".
		String labelJson = (labels != null && labels.size() != 0) ? gson.toJson(labels) : "";
		upLoadInfo.setArr_tag(labelJson);
		return upLoadInfo;
	}

	private boolean validateContent() {
		boolean ret = true;
		// Empty text and text longer than 800 characters each show a toast and stop the send; text
		// of exactly 800 characters passes.
		if (StringUtils.isEmpty(contentEdit.getText().toString())) {
			AppUtils.showToast(mThis, getString(R.string.publish_is_null));
			ret = false;
		} else if (contentEdit.getText().toString().length() > 800) {
			AppUtils.showToast(PublishCardActivity.this,
					getResources().getString(R.string.card_max_text));
			ret = false;
		}
		return ret;
	}

	public void saveDraftText(String content) {
		AppContext mContext = AppUtils.getAppContext(this);
		mContext.getApiClient().addCommonTag(content);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Focus and the soft keyboard are dropped every time the screen pauses.
		hideKeyboard();
	}

	private void hideKeyboard() {
		contentEdit.clearFocus();
		inputMethodManager.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
	}

	private void requestEditFocus(EditText editText) {
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
	}

	private void showHintDialog() {
		hintDialog = new TipPopup(mThis, new PopupShowListener(this),
				R.mipmap.icon_publish_hint);
	}

	@Override
	public void OnFuncPop(int height) {
	    emotionKeyBoard.onFuncChange(true);
	}

	@Override
	public void OnFuncClose() {
		emotionKeyBoard.onFuncChange(false);
	}

}
