/*
 * Last step of the editor: the activity reads the edited pages and their layer data from the
 * launching intent, shows a cover with the page count and the chosen theme, and offers saving to
 * the album, saving to drafts and publishing. Click handling lives in separate listener objects,
 * each given this activity, which can reach the non-private methods here. Publishing needs pages,
 * a theme, a logged-in user and a bound mobile number. When login is missing, the waitingLogin
 * flag carries the flow across the login screen to onResume. Theme data arrives through either
 * onActivityResult or onNewIntent, and both go through applyThemeIntent.
 */
package cn.qualelor.cartoon.ui.square;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.AppDataDao;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.editor.EditorStorage;
import cn.qualelor.cartoon.editor.brush.ImageInfo2;
import cn.qualelor.cartoon.editor.brush.LayerInfo;
import cn.qualelor.cartoon.home.SquarePublishManager;
import cn.qualelor.cartoon.model.PublishUploader;
import cn.qualelor.cartoon.ui.MainActivity;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.login.RegistPhoneUI;
import cn.qualelor.cartoon.widget.PromptDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class EditorCompleteActivity extends BaseActivity {
	private static final int MAX_TEXT_LENGTH = 120;
	private static final int REQUEST_CHOOSE_IMAGE = 1;
	/**
	 * Request code checked in onActivityResult; only a result for this code with RESULT_OK and
	 * non-null data updates the theme.
	 */
	static final int REQUEST_CHOOSE_THEME = 2;
	private TextView countText;
	private View saveButton;
	private ImageView coverImage;
	private View backLayout;
	private TextView titleText;
	private View finishButton;
	private ArrayList<LayerInfo> textItems;
	private ArrayList<ImageInfo2> imageItems;
	private String saveKey;
	private EditText contentEdit;
	private View publishButton;
	/**
	 * Directory of the edited pages; it is listed into imagePaths at start-up and passed on to the
	 * uploader and to the drafts copy.
	 */
	String publishPath;
	TextView textCountView;
	private boolean isSaveDrafts;
	private String themeId;
	ArrayList<String> imagePaths;
	/**
	 * Time in milliseconds of the last click accepted by isDoubleClick.
	 */
	private long lastClickTime;
	private PromptDialog leaveDialog;
	private String themeName;
	private String themeImage;
	private FrameLayout themeImageContainer;
	private TextView themeNameText;
	private ImageView themeImageView;
	private RelativeLayout themeChooseLayout;
	private PromptDialog draftDialog;
	/**
	 * Set when publish sends the user to log in, so that onResume runs the mobile-binding check
	 * once on return.
	 */
	private boolean waitingLogin;
	/**
	 * Guards publish against queueing the same work twice; it is set just before the uploader is
	 * queued.
	 */
	private boolean publishing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageName("EditorCompleteActivity");
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_editor_complete);
		// Runs before initViews because the cover and the page count read the imagePaths filled
		// here.
		loadIntentData();

		initViews();
	}

	private void loadIntentData() {
		publishPath = getIntent().getStringExtra("publishPath");
		isSaveDrafts = getIntent().getBooleanExtra("isSaveDrafts", false);
		textItems = (ArrayList<LayerInfo>) getIntent()
				.getSerializableExtra("edts");
		imageItems = (ArrayList<ImageInfo2>) getIntent()
				.getSerializableExtra("edbs");
		saveKey = getIntent().getStringExtra("saveKey");
		themeId = getIntent().getStringExtra("themeId");
		themeName = getIntent().getStringExtra("themeName");
		themeImage = getIntent().getStringExtra("themeImage");
		// Lists the files under publishPath; the first entry becomes the cover and the size gives
		// the page count.
		imagePaths = EditorStorage.listEntries(publishPath);
	}

	/**
	 * 初始化控件，并设置绑定监听器，必须在setContentView后调用
	 */
	private void initViews() {
		titleText = (TextView) findViewById(R.id.title_txt);
		titleText.setText(R.string.editor_complete_title);
		backLayout = findViewById(R.id.back_layout);
		backLayout
				.setOnClickListener(new EditorCompleteBackClickListener(this));
		countText = (TextView) findViewById(R.id.tv_editor_complete_count);
		publishButton = findViewById(R.id.tv_editor_complete_publish);
		publishButton
				.setOnClickListener(new EditorCompleteSaveClickListener(this));
		finishButton = findViewById(R.id.btn_editor_complete_finish);
		finishButton
				.setOnClickListener(new EditorCompleteDoneClickListener(this));
		textCountView = (TextView) findViewById(R.id.tv_editor_complete_text_count);
		contentEdit = (EditText) findViewById(R.id.et_editor_complete);
		contentEdit.addTextChangedListener(new CountTextWatcher(this));
		saveButton = findViewById(R.id.btn_editor_complete_save);
		saveButton.setOnClickListener(new SubmitClickListener(this));
		coverImage = (ImageView) findViewById(R.id.iv_editor_complete);
		coverImage.setOnClickListener(new ImagesClickListener(this));
		if (imagePaths != null && imagePaths.size() > 0) {
			countText.setText("共" + imagePaths.size() + "张");
			String imageUri = "file://" + imagePaths.get(0);
			coverImage.setImageURI(Uri.parse(imageUri));
		}
		themeImageContainer = (FrameLayout) findViewById(R.id.fl_publish_theme_image);
		themeNameText = (TextView) findViewById(R.id.tv_editor_publish_theme_name);
		themeImageView = (ImageView) findViewById(R.id.iv_publish_theme);
		themeChooseLayout = (RelativeLayout) findViewById(R.id.rl_publish_theme_choose);
		themeChooseLayout.setOnClickListener(new ThemeClickListener(this));
		refreshThemeView();
	}

	private void refreshThemeView() {
		// Without a theme name, the hint text asks the user to pick one.
		if (TextUtils.isEmpty(themeName)) {
			themeNameText.setText(getResources().getString(
					R.string.editor_publish_theme_tip));
		} else {
			themeNameText.setText(themeName);
		}

		if (!TextUtils.isEmpty(themeImage)) {
			themeImageContainer.setVisibility(View.VISIBLE);
			themeImageView.setImageURI(Uri.parse(themeImage));
		} else {
			// INVISIBLE rather than GONE keeps the container's space in the layout.
			themeImageContainer.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results, and results for other request codes, are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CHOOSE_THEME:
				if (data != null) {
					applyThemeIntent(data);
				}
				break;
			}
		}
	}

	/**
	 * Copies each listed page into a fixed folder under AppSettings.EDITOR_DIR and keeps each
	 * file's name, so a repeated save overwrites the earlier copies. Each copy is then broadcast
	 * to the media scanner so galleries pick it up. A failed file only prints its stack trace and
	 * the loop goes on, and the success toast is shown once the loop ends.
	 */
	final void saveImagesToAlbum() {
		if (imagePaths == null) {
			return;
		}
		if (imagePaths.size() == 0) {
			return;
		}
		String sdCardPos = Environment.getExternalStorageState();
		String path = AppSettings.EDITOR_DIR;
		// Only a mounted external storage is written to; otherwise the user gets a storage warning
		// and nothing is copied.
		if (sdCardPos.equals(Environment.MEDIA_MOUNTED)) {
			String photoName = "示例工坊作品";
			String newDir = path + photoName;

			File tempFile = new File(newDir);
			// mkdirs also creates any missing parent directories.
			if (!tempFile.exists()) {
				tempFile.mkdirs();
			}
			File srcFile;
			for (int i = 0; i < imagePaths.size(); i++) {
				try {
					srcFile = new File(imagePaths.get(i));
					String destPath = newDir + File.separator
							+ srcFile.getName();
					File destFile = new File(destPath);
					FileInputStream fi = new FileInputStream(srcFile);
					FileOutputStream fo = new FileOutputStream(destFile);
					byte[] buf = new byte[1024];
					int len;
					while ((len = fi.read(buf)) > 0) {
						fo.write(buf, 0, len);
					}
					fi.close();
					fo.close();
					Intent intent = new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					intent.setData(Uri.fromFile(destFile));
					sendBroadcast(intent);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			AppUtils.showToast(this, "已保存至相册");
		} else {
			AppUtils.showToast(this, "无法保存图片，请检查SD卡是否挂载");
		}
	}

	/**
	 * Refuses when the drafts box is full or external storage is not mounted. Otherwise it copies
	 * the page files to drafts under saveKey, then rewrites every image and text record to point
	 * at the drafts copies and stores each one through the API client's draft methods.
	 */
	final void saveDrafts() {
		if (EditorStorage.isDraftsFull()) {
			AppUtils.showToast(this, "您的草稿箱已满，本次编辑将无法存至草稿箱");
		} else {
			if (!Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				AppUtils.showToast(this, "无法保存图片，请检查SD卡是否挂载");
				return;
			}

			EditorStorage.copyToDrafts(saveKey, publishPath);
			AppContext ctx = AppUtils.getAppContext(this);
			AppDataDao dao = ctx.getApiClient();
			// Records are changed in place, so imageItems and textItems keep the drafts paths
			// afterwards. For example, a path ending in publish/p1.jpg becomes drafts/p1.d.
			for (ImageInfo2 info : imageItems) {
				info.setName(info.getName()
						.replace("publish", "drafts").replace(".jpg", ".d"));
				info.setPath(info.getPath().replace("publish", "drafts")
						.replace(".jpg", ".d"));
				dao.saveDraftBitmap(info);
			}
			for (LayerInfo info : textItems) {
				info.setAuthor(info.getAuthor().replace("publish", "drafts")
						.replace(".jpg", ".d"));
				dao.saveDraftText(info);
			}
			Toast.makeText(this, "保存成功！", Toast.LENGTH_LONG).show();

		}
	}

	/**
	 * The dialog is built once and reused; later calls only show it again.
	 */
	final void showLeaveDialog() {
		if (leaveDialog == null) {
			leaveDialog = new PromptDialog(this, true);

			final String promptText = getString(R.string.editor_complete_dialog_leave);
			leaveDialog.setPromptText(promptText);

			final String confirmText = getString(R.string.editor_complete_dialog_leave_yes);
			leaveDialog.setConfirmText(confirmText);

			final String cancelText = getString(R.string.editor_complete_dialog_leave_no);
			leaveDialog.setCancelText(cancelText);
			leaveDialog.setOnPromptListener(new ExitPromptListener(this));
		}

		leaveDialog.show();
	}

	/**
	 * Builds a one-second horizontal shake without starting it: the view swings between -20 and
	 * +20 pixels six times and returns to 0 at the end. Callers must call start on the returned
	 * animator.
	 */
	ObjectAnimator shakeView(View target) {
		return ObjectAnimator.ofPropertyValuesHolder(
				target,
				PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
						Keyframe.ofFloat(0.0f, 0),
						Keyframe.ofFloat(0.1f, -20),
						Keyframe.ofFloat(0.26f, 20),
						Keyframe.ofFloat(0.42f, -20),
						Keyframe.ofFloat(0.58f, 20),
						Keyframe.ofFloat(0.74f, -20),
						Keyframe.ofFloat(0.9f, 20),
						Keyframe.ofFloat(1.0f, 0))).setDuration(1000);
	}

	@Override
	protected void onBackKeyDown() {
		super.onBackKeyDown();
	}

	/**
	 * An open leave or draft dialog is closed first, and nothing else happens. Otherwise,
	 * non-empty text asks the user through the draft dialog, while empty text starts the
	 * background task and closes the screen at once.
	 */
	public void handleBackPress() {
		if (leaveDialog != null && leaveDialog.isShowing()) {
			leaveDialog.dismiss();
			return;
		}
		if (draftDialog != null && draftDialog.isShowing()) {
			draftDialog.dismiss();
			return;
		}
		String editContent = contentEdit.getText().toString();
		if (!TextUtils.isEmpty(editContent)) {
			showDraftDialog();
		} else {
			saveDraftAsync();
			EditorCompleteActivity.this.finish();
		}
	}

	final void saveDraftAsync() {
		new DeleteFileTask(this).execute();
	}

	private void showDraftDialog() {
		if (draftDialog == null) {
			draftDialog = new PromptDialog(this, true);

			Resources res = getResources();
			final String promptText = getString(R.string.editor_complete_dialog);
			draftDialog.setPromptText(promptText);

			final String confirmText = res.getString(R.string.yes);
			draftDialog.setConfirmText(confirmText);

			final String cancelText = res.getString(R.string.no);
			draftDialog.setCancelText(cancelText);
			draftDialog.setOnPromptListener(new EditorCompletePromptListener(
					this));
		}
		draftDialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs only once after a login detour. The flag is cleared whether or not login succeeded,
		// and publishing is not restarted.
		if (waitingLogin) {
			if (AppUtils.getAppContext(this).isUserLoggedInFlag()) {
				checkMobileBound();
			}
			waitingLogin = false;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Any new intent replaces all three theme fields. A missing extra reads as null, which
		// resets the view to the hint and hides the theme image.
		applyThemeIntent(intent);
	}

	private void applyThemeIntent(Intent data) {
		themeId = data.getStringExtra("themeId");
		themeName = data.getStringExtra("themeName");
		themeImage = data.getStringExtra("themeImage");
		refreshThemeView();
	}

	/**
	 * Checks run in a fixed order: pages present, theme chosen, not already publishing, then login
	 * and mobile binding. Each failure shows a message or opens the needed screen, then returns.
	 * On success, the uploader gets the user id, the text, the theme, the page files and both
	 * layer lists and is queued with the publish manager. The main screen is then brought back
	 * with the square extra and CLEAR_TOP.
	 */
	final void publish() {
		if (imagePaths == null) {
			AppUtils.showToast(this, "上传图片为空,请确认");
			return;
		}
		if (imagePaths.size() == 0) {
			AppUtils.showToast(this, "上传图片为空,请确认");
			return;
		}
		if (TextUtils.isEmpty(themeId)) {
			Toast.makeText(this,
					getResources().getString(R.string.editor_publish_theme_tip),
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (publishing) {
			return;
		}
		SquarePublishManager.initApi(mThis);
		AppContext ctx = AppUtils.getAppContext(this);
		if (ctx.isUserLoggedInFlag()) {
			if (!checkMobileBound()) {
				return;
			}
			// Set before queueing, so a repeated tap that gets this far returns early.
			publishing = true;
			PublishUploader uploader = new PublishUploader(
					getApplicationContext());
			uploader.setUploadInfo(ctx.getUserId(), contentEdit.getText().toString(),
					themeId);
			uploader.setImagePaths(imagePaths, publishPath, saveKey);
			uploader.setLayers(textItems, imageItems);
			SquarePublishManager.getInstance(mThis).enqueue(uploader);
			Intent toSquare = new Intent(mThis, MainActivity.class);
			toSquare.putExtra("square", true);
			toSquare.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(toSquare);
		} else {
			AppUtils.showToast(this, "请先登录");
			AppUtils.startActivity(this, LoginUI.class);
			waitingLogin = true;
		}
	}

	/**
	 * Returns true when the user has a bound mobile number. Otherwise it shows a hint, opens the
	 * phone screen in binding mode and returns false.
	 */
	private boolean checkMobileBound() {
		if (!AppUtils.getAppContext(this).isMobileBound()) {
			AppUtils.showToast(
					this,
					getResources().getString(
							R.string.editor_complete_bind_mobile_toast));
			Intent intent = new Intent(this, RegistPhoneUI.class);
			intent.putExtra("regist_from", RegistPhoneUI.FROM_BIND);
			AppUtils.startActivity(this, RegistPhoneUI.class, intent);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Reports a click that comes within one second of the last accepted one. Rejected clicks do
	 * not move lastClickTime, so the window is measured from the accepted click: clicks at 5000,
	 * 5400 and 6100 ms give false, true, false. A zero or negative gap, as after a clock change,
	 * counts as a fresh click.
	 */
	final boolean isDoubleClick() {
		long currentTime = System.currentTimeMillis();
		long timeD = currentTime - lastClickTime;
		if (0 < timeD && timeD < 1000) {
			return true;
		}
		lastClickTime = currentTime;
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes to handleBackPress and is then still passed on to the base class.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			handleBackPress();
		}
		return super.onKeyDown(keyCode, event);

	}
}
