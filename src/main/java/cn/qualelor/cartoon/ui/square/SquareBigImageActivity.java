/*
 * Shows the pictures passed in the launching Intent as a full-screen swipeable pager, with a top
 * bar, a bottom bar holding the title and page number, and a save button. onCreate reads the
 * Intent extras before building the views, because the views need workPics, position and
 * picHeader. It then loads the bar animations, jumps the pager to the starting picture and
 * resolves imageUrl for it. Volume keys page through the pictures when the app's save-value-page
 * setting is on, and the menu key shows or hides the bars.
 */
package cn.qualelor.cartoon.ui.square;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.ActivityStackManager;
import cn.qualelor.cartoon.adapter.WorkPicPagerAdapter;
import cn.qualelor.cartoon.bean.SquareNewstInfo;
import cn.qualelor.cartoon.bean.WorkPic;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.imagepages.BrightnessHelper;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.umeng.ChannelStats;
import cn.qualelor.cartoon.umeng.UmengAnalytics;
import cn.qualelor.cartoon.widget.LoadingAnimDialog;

import com.viewpagerindicator.TouchViewPager;

import java.util.ArrayList;

/**
 * 描述：广场作品大图浏览
 * 
 */
public class SquareBigImageActivity extends BaseActivity implements View.OnClickListener {

	AppContext appContext;
	
	/** 大图显示 */
	TouchViewPager viewPager;
	/** 顶部bar */
	RelativeLayout headLayout;
	/** 大图后退按钮 */
	RelativeLayout backLayout;
	/** 进度条漫画标题 */
	TextView progressText;
	/** 进度条页码 */
	TextView progressNumText;
	/** 底部的进度条显示bar */
	RelativeLayout progressLayout;
	/** 大图页漫画详情 */
	ViewGroup detailLayout;
	TextView titleText;
	Button saveButton;

	DisplayMetrics displayMetrics;
	/** 顶部bar的隐藏状态 */
	boolean toolbarHidden;
	/** 加载动画是否显示 */
	boolean dialogShowing;
	/**
	 * Taken from the "workpiclist" extra; it must be present and hold an entry at position, since
	 * initData reads workPics.get(position) at once.
	 */
	ArrayList<WorkPic> workPics;
	/** 进入大图展示的相片位置标志 */
	int position;
	/** 当前用户id */
	int userId;
	/** 进入时所选图片的id */
	int workId;
	WorkPicPagerAdapter adapter;
	/** 作品数据 */
	SquareNewstInfo workInfo;
	/** 图片类型标记 */
	String picTag;
	/** 条布局从下方移出 */
	Animation pushOutAnim;
	/** 条布局从下方移入 */
	Animation pushInAnim;

	/**
	 * Cleared in onDestroy so the activity no longer holds the bitmap.
	 */
	Bitmap cachedBitmap = null;
	
	/**手机当前屏幕的宽*/
	private int screenWidth;
	/** 传入的图片宽高 */
	private int width, height;
	/** 图片url的前缀 */
	private String picHeader;
	
	/**
	 * Built in initViews, so it is non-null by the time onKeyDown reads isShowing().
	 */
	LoadingAnimDialog loadingDialog = null;
	private Handler handler = null;
	boolean pageLoaded = false;
	/**
	 * Set by loadImageUrl; saveImage shows a toast and stops while it is empty or null.
	 */
	String imageUrl = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mPageName = "SquareBigImageActivity";

		displayMetrics = new DisplayMetrics();

		appContext = AppUtils.getAppContext((Context) this);
		userId = appContext.getUserId();
		BrightnessHelper.getInstance(appContext);
		

		setContentView(R.layout.ac_square_image_pager);
		// Must be read before initData, whose default size is the screen width by half of it, e.g.
		// 1080 gives 1080x540.
		screenWidth = getResources().getDisplayMetrics().widthPixels;

		initData();
		
		// Runs after initData because the adapter, the page counter and the title need the list,
		// position and URL prefix read from the Intent.
		initViews();
		

		pushInAnim = AnimationUtils.loadAnimation(appContext, R.anim.push_bottom_in);
		// Both animations share one listener, which handles the end of each bar animation.
		pushInAnim.setAnimationListener(animation_listener);

		pushOutAnim = AnimationUtils.loadAnimation(appContext, R.anim.push_bottom_out);
		pushOutAnim.setAnimationListener(animation_listener);

		// Needs the adapter from initViews; it jumps to the chosen picture without a scroll
		// animation.
		refreshPage();

		imageView = new ImageView(this);
		imageView.setOnClickListener(new BigImageRemoveClickListener(this));
		// Resolves the save URL for the starting picture only.
		loadImageUrl(position);
		detailLayout.setBackgroundColor(getResources().getColor(R.color.black));
	}
	
	@SuppressWarnings("unchecked")
	private void initData(){
		Intent intent = getIntent();
		
		// Unchecked cast: the extra must have been put as an ArrayList of WorkPic.
		this.workPics = (ArrayList<WorkPic>) intent
				.getSerializableExtra("workpiclist");
		this.position = intent.getIntExtra("position", 0);
		this.width = intent.getIntExtra("width", screenWidth);
		this.height = intent.getIntExtra("height", screenWidth / 2);

		// Remembers the id of the picture the user tapped to open this screen.
		this.workId = workPics.get(position).getId();
		this.workInfo = (SquareNewstInfo) intent.getSerializableExtra("workinfo");
		this.picHeader = intent.getStringExtra("pic_header");
	}

	private void initViews() {
		detailLayout = (ViewGroup) findViewById(R.id.rl_squaredetial);
		viewPager = (TouchViewPager) findViewById(R.id.touchviewpager);
		headLayout = (RelativeLayout) findViewById(R.id.rl_head);

		titleText = (TextView) findViewById(R.id.title_txt);
		String title = getIntent().getStringExtra("title");
		titleText.setText(title);
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(this);

		this.saveButton = (Button) findViewById(R.id.btn_save_image);
		saveButton.setOnClickListener(this);

		progressLayout = (RelativeLayout) findViewById(R.id.Layout_progress);
		progressText = (TextView) findViewById(R.id.progress_txt);
		progressText.setText(title);
		progressNumText = (TextView) findViewById(R.id.progress_num);
		// One-based counter, e.g. position 2 in a list of 5 shows "3/5".
		progressNumText.setText((position + 1) + "/" + workPics.size());

		loadingDialog = new LoadingAnimDialog(this, true, false);
		loadingDialog.setMyCallBacklistener(new BigImageDialogListener(this));

		viewPager.setOnPageChangeListener(new BigImagePageListener(this));

		// Keeps two pages built on each side of the current one.
		viewPager.setOffscreenPageLimit(2);
		
		adapter = new WorkPicPagerAdapter(this.workPics, this.picTag, this, new BigImageLoadListener(this));
		adapter.setBaseUrl(this.picHeader);
		viewPager.setAdapter(adapter);
		
		
	}

	final void loadImageUrl(int headposition) {
		String thumburl = workPics.get(headposition).getThumb();
		// Prefers a copy of the thumb already stored under the phone directory, addressed with the
		// file prefix; otherwise builds the remote URL from picHeader plus the thumb path.
		if (FileUtils.fileExists(AppSettings.KS_PHONE_DIR, thumburl)) {
			imageUrl = UrlConfig.filePrefix + AppSettings.KS_PHONE_DIR + thumburl;
		} else {
			imageUrl = this.picHeader + thumburl;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		UmengAnalytics.trackPageStart(this.mThis,this.mPageName);
		ChannelStats.startPage(this.mThis, this.mPageName);
		// Fetches the user id again if it was 0 when the activity was created.
		if (userId == 0)
			userId = appContext.getUserId();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cachedBitmap = null;
		ActivityStackManager.getInstance().finishActivity(this);
		if (this.handler != null) {
			this.handler = null;
		}
	}

	/** 显示动画 */
	final void showLoading() {
		if (loadingDialog != null)
			loadingDialog.show();
		dialogShowing = true;
	}

	/** 隐藏动画 */
	final void hideLoading() {
		if (loadingDialog != null) {
			if (loadingDialog.isShowing())
				loadingDialog.dismiss();
			dialogShowing = false;
		}
	}

	/**
	 * The first and last pages are checked against the pager's current item and only show a toast
	 * there. Otherwise the target is the position field plus the offset, reached with a smooth
	 * scroll. The method returns true in every case.
	 */
	private boolean switchPage(int i) {
		if (i < 0) {
			// 到顶判断
			if (viewPager.getCurrentItem() == 0) {
				Toast.makeText(this, "已经是第一页", Toast.LENGTH_SHORT).show();
			} else {
				int currentItem = this.position + i;
				viewPager.setCurrentItem(currentItem,true);
			}
		} else {
			if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() -1) {
				Toast.makeText(this, "已经是最后一页", Toast.LENGTH_SHORT).show();
			} else {
				int currentItem = this.position + i;
				viewPager.setCurrentItem(currentItem, true);
			}

		}

		return true;
	}

	private void hideBars() {
		// The bottom bar disappears at once, while the top bar is moved by an animation.
		progressLayout.setVisibility(View.INVISIBLE);
		toolbarHidden = true;
		headLayout.startAnimation(pushInAnim);
	}

	final void showBars() {
		progressLayout.setVisibility(View.VISIBLE);
		toolbarHidden = false;
		headLayout.startAnimation(pushOutAnim);
	}

	@Override
	protected void onBackKeyDown() {
		super.onBackKeyDown();
		overridePendingTransition(R.anim.activity_bigimage_open_out_anim, R.anim.activity_bigimage_close_in_anim);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While the loading dialog is up, Back closes the screen with the big-image exit
			// transition.
			if (loadingDialog.isShowing()) {
				overridePendingTransition(R.anim.activity_bigimage_open_out_anim, R.anim.activity_bigimage_close_in_anim);
				finish();
			}
			// With the bars hidden, Back only brings them back and returns false, so the screen
			// stays open.
			if (toolbarHidden) {
				showBars();
				return false;
			}
		} else if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP) || (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
			// Volume keys turn pages only when this setting is on; otherwise they fall through to
			// super, e.g. for volume control.
			if (appContext.isSaveValuePage()) {
				if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
					switchPage(-1);
					Log.d("image", "onKeyDown:up");
					return true;
				} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
					switchPage(1);
					Log.d("image", "onKeyDown:down");
					return true;
				}
			}
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// Menu toggles between showing and hiding the bars and always consumes the key.
			if (toolbarHidden)
				showBars();
			else
				hideBars();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_save_image:
			saveImage();
			break;
		case R.id.back_layout:
			finish();
			// Set right after finish so the exit uses the big-image transition instead of the
			// default one.
			overridePendingTransition(R.anim.activity_bigimage_open_out_anim, R.anim.activity_bigimage_close_in_anim);
			break;
		}
	}
	
	private void saveImage(){
		if (TextUtils.isEmpty(imageUrl)) {
			Toast.makeText(mThis, "获取图片失败,无法保存", Toast.LENGTH_SHORT).show();
			return;
		}
		// The save runs in SaveImageTask rather than on the click itself.
		new SaveImageTask(this).execute();
	}

	public void refreshPage() {
		// Jumps without a scroll animation, then makes the adapter rebuild its pages.
		viewPager.setCurrentItem(this.position, false);
		adapter.notifyDataSetChanged();
	}

	private Animation.AnimationListener animation_listener = new BigImageAnimationListener(this);
	
	ImageView imageView;
}
