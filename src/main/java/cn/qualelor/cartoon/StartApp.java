/*
 * Launch screen activity: onCreate builds the splash views, turns a "djc" deep link into saved
 * open parameters, starts several asynchronous requests (ad exposure limits, splash config, host
 * config, install activation), and schedules a StartAppTask one second later. showSplash picks a
 * birthday background, a stored or remote ad picture, or the default seasonal background. Each
 * option sets the duration of one shared ScaleAnimation, and that animation's listener is a
 * SplashAnimationListener bound to this activity. Login goes through loginAndNavigate, using a
 * saved platform account or saved account credentials. openTarget then starts MainActivity with an
 * optional skip type and value. The non-private fields splashShown and canNavigate gate when
 * navigation may happen.
 */
package cn.qualelor.cartoon;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.qualelor.cartoon.api.AppDataDao;
import cn.qualelor.cartoon.bean.AdExposureTimes;
import cn.qualelor.cartoon.bean.AdPostInfo;
import cn.qualelor.cartoon.bean.FailPayBean;
import cn.qualelor.cartoon.bean.SplashImgInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.EncryptMD5;
import cn.qualelor.cartoon.common.DateUtils;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.AppConstants;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.helper.LevelIconUtils;
import cn.qualelor.cartoon.helper.NightModeOverlay;
import cn.qualelor.cartoon.model.ServerUrls;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.model.UserInfo2;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.request.AdReporter;
import cn.qualelor.cartoon.request.BindDeviceTask;
import cn.qualelor.cartoon.request.CdnSourceRequest;
import cn.qualelor.cartoon.request.PlatformLoginTask;
import cn.qualelor.cartoon.service.ShowDialogService;
import cn.qualelor.cartoon.ui.MainActivity;
import cn.qualelor.cartoon.umeng.UmengAnalytics;
import cn.qualelor.cartoon.umeng.UmengPushHelper;
import cn.qualelor.cartoon.widget.CircleTextProgressbar;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.microquation.linkedme.android.util.LinkProperties;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.qnt.Wz;

public class StartApp extends FragmentActivity {

	/**
	 * Log tag, also handed to CdnSourceRequest in fetchSplashConfig; the int parameters named tag
	 * in the navigation methods shadow it.
	 */
	private String tag = "StartApp";

	ImageView bgImage, logoImage;

	private ImageView birthdayImage;


	/**
	 * Read by autoLoginOrNavigate: when login isn't forced and navigation is allowed, nothing
	 * happens until this is true.
	 */
	boolean splashShown;

	/**
	 * Countdown ring shown over the ad picture; clicks go to SkipClickListener. onDestroy sets it
	 * to null, which is why every use checks it first.
	 */
	CircleTextProgressbar countdownBar;

	private SharedPreferences prefs;

	/**
	 * Scales from 1.0 to 1.0 on both axes, so it changes nothing on screen and only serves as a
	 * timer. Its duration is the ad's max_second in milliseconds or a fixed 3000 ms.
	 */
	ScaleAnimation scaleAnim;

	/**
	 * Night mode overlay, updated in onCreate and hidden and dropped in onDestroy.
	 */
	protected NightModeOverlay loader;

	/**
	 * Created with the activity on the main thread, so jumpRunnable runs on the UI thread;
	 * onDestroy removes it so it can't fire after teardown.
	 */
	private Handler handler = new Handler();
	private Runnable jumpRunnable;
	private SimpleDraweeView picView;

	private RelativeLayout clickLayout;

	/**
	 * Active splash ad read from the local database in onCreate; may be null, in which case
	 * recordSplashExposure counts nothing.
	 */
	SplashImgInfo splashInfo;
	/**
	 * Copy of the "gdtapi_tag" flag from the "gdtapi" preferences, loaded in reportGdtInstall.
	 */
	private boolean gdtTagShown;
	/**
	 * When true, loginAndNavigate always opens the plain main screen (target 0); when false, it
	 * opens the target it was given.
	 */
	public boolean canNavigate = true;

	private boolean initialized = false;

	HomeEventReporter startHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppConstants.flagFalse = false;

		// Only the root activity of its task shows the splash; a launch into an existing task
		// closes at once and skips all setup below.
		if (!isTaskRoot()) {
			finish();
			return;
		}

		prefs = AppSettings.getPreferences(this);
		setContentView(R.layout.start_app);
		// Paired with the finishActivity call in onDestroy, which removes this activity from the
		// same stack manager.
		ActivityStackManager.getInstance().push(this);
		bgImage = (ImageView) findViewById(R.id.iv_chongniang);
		bgImage.setImageResource(LevelIconUtils.getSeasonIcon());
		logoImage = (ImageView) findViewById(R.id.iv_logo);
		birthdayImage = (ImageView) findViewById(R.id.iv_shengri);
		picView = (SimpleDraweeView) findViewById(R.id.pic_img);
		countdownBar = (CircleTextProgressbar) findViewById(R.id.pb_circle);
		clickLayout = (RelativeLayout) findViewById(R.id.ll_click_go);
		startHelper = new HomeEventReporter(this);

		Intent intent = getIntent();
		String scheme = intent.getScheme();
		parseDeepLink(scheme,intent);

		// 获取广告展示次数
		fetchAdExposureTimes();
		final AppContext application = (AppContext) getApplicationContext();

		loader = new NightModeOverlay();
		loader.updateNightMode(this, true, false);

		AdReporter.reportAllAds(StartApp.this);

		// Sends message code 1000 to the application's handler, delayed 60 × 1000 = 60 000 ms,
		// i.e. one minute.
		application.handler.sendEmptyMessageDelayed(1000, 60 * 1000);

		scaleAnim = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		final AppDataDao apiClient = application.getApiClient();

		// Read before StartAppTask is built, so the field already holds the ad when the task and
		// the click listeners run.
		splashInfo = apiClient.getActiveSplashImg();

		jumpRunnable = new StartAppTask(this, application, apiClient);

		// Runs the startup task one second after onCreate; onDestroy cancels it if the activity
		// goes away first.
		handler.postDelayed(jumpRunnable, 1000);

		picView.setOnClickListener(new SplashClickListener(this));

		countdownBar.setOnClickListener(new SkipClickListener(this));

		UrlConfig.initServers();

		scaleAnim.setAnimationListener(new SplashAnimationListener(this));

		AppContext appState = (AppContext) getApplication();

		// When no combined cookie is stored but a separate name and value are, joins them as
		// "name=value" (name sid and value abc give "sid=abc"). It then removes the five separate
		// properties, so this runs only once.
		if (StringUtils.isEmpty(appState.getProperty("cookie"))) {
			String cookie_name = appState.getProperty("cookie_name");
			String cookie_value = appState.getProperty("cookie_value");
			if (!StringUtils.isEmpty(cookie_name)
					&& !StringUtils.isEmpty(cookie_value)) {
				appState.setProperty(
						"cookie",
						cookie_name + "=" + cookie_value);
				appState.removeProperty("cookie_domain",
						"cookie_name", "cookie_value", "cookie_version",
						"cookie_path");
			}
		}


		if(appState.hasPendingInit()){
			appState.runPendingInit();
		}

		fetchSplashConfig();

		// Asks the host server URL for type "0"; HostConfigCallback handles the reply.
		Map params = new HashMap();
		params.put("type", "0");
		OkHttpUtils.get().params(params)
				.url(UrlConfig.hostServerUrl).build()
				.execute(new HostConfigCallback(this));

		reportGdtInstall();

		UmengAnalytics.initAnalytics(StartApp.this);

		UmengPushHelper.setPushEnabled(this, false);

		application.connectHmsAgent(this);

	}

	private void parseDeepLink(String scheme, Intent intent) {
		if ("djc".equals(scheme)) {
			String url = intent.getDataString().substring(6);

			if (url != null && !url.equals("")) {
				String[] values = url.split("&");
				// Exactly three '&'-separated parts are expected, in the order book_type,
				// view_type, bid. A part with the right prefix but no '=' or value gives null.
				if (values != null && values.length == 3) {
					String bookTypeStr = !values[0].startsWith("book_type") ? null :
							partValue(values[0]);
					String viewTypeStr =
							!values[1].startsWith("view_type") ? null :
									partValue(values[1]);
					// startsWith checks only the prefix, so a part such as "bidx=5" is also
					// accepted here.
					String bidStr = !values[2].startsWith("bid") ? null :
							partValue(values[2]);
					saveOpenParams(bookTypeStr, viewTypeStr, bidStr);
				}
			}
		}
	}

	/**
	 * Splits on every '=': "bid=35" gives "35", "bid" or "bid=" gives null because split drops
	 * trailing empty strings, and "bid=3=4" gives only "3".
	 */
	private static String partValue(String part) {
		String[] kv = part.split("=");
		return kv.length > 1 ? kv[1] : null;
	}

	private void resetSplash(){

	}

	/**
	 * Logs only true or false for whether the intent carries a "lmLinkProperties" parcelable; the
	 * properties themselves aren't read.
	 */
	private void logLinkProperties() {
		if (getIntent() != null) {
			LinkProperties linkProperties = getIntent().getParcelableExtra("lmLinkProperties");
			Log.e(StartApp.class.getSimpleName(), (linkProperties != null) + "");
		}
	}

	private void saveOpenParams(
			String bookTypeStr, String viewTypeStr, String bidStr) {
		// Nothing is written unless all three values were found in the link.
		if (bookTypeStr == null
				|| viewTypeStr == null || bidStr == null) {
		} else {
			// The flag and the three ints go into the private "fromOtherOpen" preferences file;
			// commit writes them synchronously.
			SharedPreferences sp = getSharedPreferences("fromOtherOpen", MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean("fromOtherOpen", true);
			// The values must be decimal integers. Otherwise nothing is stored.
			try {
				editor.putInt("book_type", Integer.parseInt(bookTypeStr));
				editor.putInt("view_type", Integer.parseInt(viewTypeStr));
				editor.putInt("bid", Integer.parseInt(bidStr));
				editor.commit();
			} catch (NumberFormatException e) {
				Log.e(tag, "invalid open params", e);
			}
			System.out.println("sp------1");
		}
	}

	/**
	 * Priority order: birthday first, then an ad picture when splashInfo has a thumb, else the
	 * default. A downloaded local file is preferred to the remote thumb, and the remote one is
	 * used only while the network is connected. With neither, the default is shown.
	 */
	void showSplash(ScaleAnimation animation, AppContext appState,
							AppDataDao dataClient, SplashImgInfo splashInfo) {
		if (DateUtils.isToday(appState.getBirthday())) {
			// 如果在生日当天，就显示生日背景
			showBirthdaySplash(animation);
		}else if (splashInfo != null && splashInfo.thumb != null) {

			String localUrl = splashInfo.local_url;

			if (localUrl != null && FileUtils.isFileExists(localUrl)) {
				showPicture(animation, dataClient, splashInfo,
						Uri.fromFile(new File(localUrl)));
			} else {
				Uri uri = Uri.parse(splashInfo.thumb);
				if (appState.isNetworkConnected() && uri != null) {
					showPicture(animation, dataClient, splashInfo, uri);
				} else {
					showDefaultSplash(animation);
				}
			}

		} else {
			showDefaultSplash(animation);
		}
	}

	/**
	 * 累计开屏广告的展示次数
	 */
	final void recordSplashExposure() {
		// Counts only ads with both a merchant and a product id. It reads the stored type 1 count
		// and saves it back plus one, so 4 becomes 5.
		AppContext appState = AppUtils.getAppContext(StartApp.this);
		if (splashInfo != null && splashInfo.merchant_id != 0
				&& splashInfo.product_id != 0) {
			int count = appState.getApiClient().getAdExposureCount(
					splashInfo.product_id, splashInfo.merchant_id,
					splashInfo.position_id, 1);
			count = count + 1;
			appState.getApiClient().saveAdExposure(splashInfo.product_id,
					splashInfo.merchant_id, splashInfo.position_id, count, 1);
		}
	}

	/**
	 * Hides the click layout, shows the picture center-cropped, and sizes both the countdown and
	 * the animation from max_second. It then lowers the ad's remaining show count and saves it,
	 * and records the ad id.
	 */
	private void showPicture(ScaleAnimation animation, AppDataDao dataClient,
							 SplashImgInfo splashInfo, Uri uri) {

		clickLayout.setVisibility(View.GONE);
		picView.setVisibility(View.VISIBLE);
		picView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
		picView.setImageURI(uri);

		if (splashInfo != null) {
			if (countdownBar != null) {
				// Seconds to milliseconds in int arithmetic: max_second 5 gives 5000 ms for both
				// the animation and the countdown ring.
				animation.setDuration(splashInfo.max_second * 1000);
				countdownBar.setTimeMillis(splashInfo.max_second * 1000);
			}
			picView.setAnimation(animation);
		}
		if (countdownBar != null) {
			countdownBar.reStart();
		}

		// The pre-decrement changes the field and assigns the same new value back, so max_num 3
		// becomes 2 before insertSplashImg stores the ad.
		splashInfo.max_num = --splashInfo.max_num;
		dataClient.insertSplashImg(splashInfo);
		if (splashInfo.type == 0) {
			clickLayout.setVisibility(View.GONE);
		}
		if (countdownBar != null) {
			// An ad with pass 0 hides the countdown ring, so the SkipClickListener on it can't be
			// clicked.
			countdownBar
					.setVisibility(splashInfo.pass == 0 ? View.GONE : View.VISIBLE);
		}
		// Records the shown ad's id under "ad_id"; commit writes it synchronously.
		prefs.edit().putInt("ad_id", splashInfo.id).commit();
	}

	@SuppressWarnings("deprecation")
	private void showDefaultSplash(ScaleAnimation animation) {
		final long duration = 3000;
		animation.setDuration(duration);
		logoImage.setAnimation(animation);
		bgImage.setVisibility(View.VISIBLE);
		bgImage.setAnimation(animation);
		if (countdownBar != null) {
			countdownBar.setVisibility(View.GONE);
		}
		if (clickLayout != null) {
			clickLayout.setVisibility(View.GONE);
		}
	}

	@SuppressWarnings("deprecation")
	private void showBirthdaySplash(ScaleAnimation animation) {
		final long duration = 3000;
		animation.setDuration(duration);
		logoImage.setAnimation(animation);
		birthdayImage.setVisibility(View.VISIBLE);
		birthdayImage.setAnimation(animation);
		if (countdownBar != null) {
			countdownBar.setVisibility(View.GONE);
		}
		if (clickLayout != null) {
			clickLayout.setVisibility(View.GONE);
		}
	}

	void incrementAdCounter(int userId, int productId, int abUri) {
		// 累计广告统计次数（类型 2）
		AppContext appState = AppUtils.getAppContext(StartApp.this);
		// Same order as recordSplashExposure: product, then the id passed as userId in the
		// merchant slot, then abUri as the position. The count is read and saved back plus one.
		int count = appState.getApiClient().getAdExposureCount(productId,
				userId, abUri, 2);
		count = count + 1;
		appState.getApiClient().saveAdExposure(productId, userId, abUri, count,
				2);
	}

	private void fetchAdExposureTimes() {
		// Unix time in seconds; integer division drops the milliseconds, so 12 345 678 ms gives 12
		// 345.
		long time = System.currentTimeMillis() / 1000;
		OkHttpUtils.get()
				.url(UrlConfig.advertiseNumberUrl)
				.addParams("time", String.valueOf(time)).build()
				.execute(new AdConfigCallback(this,StartApp.this, AdExposureTimes.class));
	}

	private void fetchSplashConfig() {
		CdnSourceRequest uResource = new CdnSourceRequest(this,
				0, 1, tag);
		uResource
				.setCallback(new ConfigFlagCallback(this));
		uResource.start2();
	}

	/**
	 * Forced login navigates at once. Otherwise navigation happens only when canNavigate and
	 * splashShown are both true; with either false the call does nothing.
	 */
	protected void autoLoginOrNavigate(boolean canLogin, final int tag,
									   final String tagId) {
		if (canLogin) {
			loginAndNavigate(tag, tagId);
		} else {

			if (canNavigate) {
				if (splashShown) {
					loginAndNavigate(tag, tagId);
				}
			}
		}
	}

	/**
	 * Finishes through AppUtils, then applies the close and open animations to that transition.
	 */
	protected void finishSplash() {
		AppUtils.finishActivity(this);
		overridePendingTransition(R.anim.activity_close_in_anim,
				R.anim.activity_open_out_anim);
	}


	/**
	 * Tries a saved platform login first and falls back to the saved account when auto login is
	 * on. Both requests are asynchronous, so device binding and openTarget below run without
	 * waiting for their replies.
	 */
	private void loginAndNavigate(final int tag, final String tagId) {

		final AppContext appState = (AppContext) getApplication();

		Map map = PlatformLoginTask.loadPlatformInfo(StartApp.this);

		if (PlatformLoginTask.isPlatformValid(map)) {
				Log.d("是否自动登录 " + appState.isAutoLogin() + "   start", "account:"
						+ (String) map.get("platform_uid") + ",pwd:" + (String) map.get("platform_name"));
			// Only sends the platform login when both the name and the uid are non-empty.
			if (map != null
					&& !StringUtils.isEmpty((String) map.get("platform_name"))
					&& !StringUtils.isEmpty((String) map.get("platform_uid"))) {
					Log.d("是否自动登录 " + appState.isAutoLogin() + "   start", "account:"
							+ (String) map.get("platform_uid") + ",pwd:" + (String) map.get("platform_name"));
				String url = UrlConfig.loginPlatformUrl;
				PostFormBuilder request = OkHttpUtils.post().url(url);
				request.addParams("platform", (String) map.get("platform_from"))
						.addParams("uid", (String) map.get("platform_uid"))
						.addParams("head", (String) map.get("platform_head"))
						.addParams("name", (String) map.get("platform_name"))
						.sign(true,null).build()
						.execute(new LoginResponseCallback(this,appState, map));
			}
		} else {
			UserInfo2 user = appState.getUserInfo();
			if (user != null && appState.isAutoLogin() && !StringUtils.isEmpty(user.getAccount())
					&& !StringUtils.isEmpty(user.getNickname())) {
					Log.d("start", " 是否自动登录  " + appState.isAutoLogin() + " account:"
							+ user.getAccount());
				// The nickname fills startLogin's password parameter and the token its block
				// parameter. doLogin therefore sends the MD5 of the trimmed nickname as pwd and
				// the token as area.
				startLogin(this, user.getAccount(), user.getNickname(), user.getToken(),
						user.isAutoLogin(), 2);
			}
		}
		UserInfo2 user = appState.getUserInfo();

		// Device binding only happens when a user is already logged in, so getUserInfo is
		// expected to be non-null at this point.
		if (appState.isUserLoggedInFlag()) {
			final BindDeviceTask task = new BindDeviceTask(this,
					user.getUserId(),
					AppUtils.getUniqueId(StartApp.this));
			task.setUiName("StartApp");
			task.start2();
		}
		if (!canNavigate) {
			openTarget(tag, tagId);
		} else {
			openTarget(0, null);
		}
	}

	/**
	 * Codes 1 to 5 open MainActivity with the code under skipTypeKey, tagId under skipValueKey and
	 * "isone" true. Code 1 also adds tagId as an Integer under "id", and code 2 adds it as a
	 * string under "bookid". Code 0 opens MainActivity with no extras, and any other code just
	 * finishes this activity.
	 */
	final void openTarget(final int tag, final String tagId) {
		if (tag == 0) {
					overridePendingTransition(R.anim.activity_close_in_anim,
							R.anim.activity_open_out_anim);
					AppUtils.startActivity(StartApp.this, MainActivity.class,
							true);

		} else if (tag == 1) {

			Intent intent = new Intent(StartApp.this, MainActivity.class);
			// For target 1, tagId must be a decimal integer; Integer.valueOf throws
			// NumberFormatException otherwise.
			intent.putExtra("id", Integer.valueOf(tagId));
			intent.putExtra(AppConstants.skipTypeKey, 1);
			intent.putExtra(AppConstants.skipValueKey, tagId);
			intent.putExtra("isone", true);
			AppUtils.startActivity(StartApp.this, MainActivity.class, intent,
					true);
		} else if (tag == 2) {
			Intent intent = new Intent(StartApp.this, MainActivity.class);
			intent.putExtra("bookid", tagId);

			intent.putExtra(AppConstants.skipTypeKey, 2);
			intent.putExtra(AppConstants.skipValueKey, tagId);

			intent.putExtra("isone", true);
			AppUtils.startActivity(StartApp.this, MainActivity.class, intent,
					true);

		} else if(tag == 3) {
			Intent intent = new Intent(StartApp.this, MainActivity.class);

			intent.putExtra(AppConstants.skipTypeKey, 3);
			intent.putExtra(AppConstants.skipValueKey, tagId);

			intent.putExtra("isone", true);
			AppUtils.startActivity(StartApp.this, MainActivity.class, intent,
					true);
		} else if(tag == 4) {
			Intent intent = new Intent(StartApp.this, MainActivity.class);

			intent.putExtra(AppConstants.skipTypeKey, 4);
			intent.putExtra(AppConstants.skipValueKey, tagId);

			intent.putExtra("isone", true);
			AppUtils.startActivity(StartApp.this, MainActivity.class, intent,
					true);
		} else if(tag == 5) {
			Intent intent = new Intent(StartApp.this, MainActivity.class);

			intent.putExtra(AppConstants.skipTypeKey, 5);
			intent.putExtra(AppConstants.skipValueKey, tagId);

			intent.putExtra("isone", true);
			AppUtils.startActivity(StartApp.this, MainActivity.class, intent,
					true);
		}else {
			AppUtils.finishActivity(this);
			overridePendingTransition(R.anim.activity_close_in_anim,
					R.anim.activity_open_out_anim);
		}
	}

	/**
	 * Passes every argument straight to doLogin.
	 */
	private void startLogin(final Context context, final String account,
							final String password, final String block,
							final boolean autoLogin, final int type) {
		doLogin(context, account, password, block, autoLogin, type);
	}

	private void doLogin(final Context context, final String account,
						 final String password, final String block,
						 final boolean autoLogin, final int type) {
		final AppContext appState = AppUtils.getAppContext(context);
		String url = UrlConfig.loginUrl;
		// The password is trimmed before hashing, so " abc " and "abc" give the same MD5.
		String encodePassword = EncryptMD5
				.md5(password.trim());
		PostFormBuilder request = OkHttpUtils.post().url(url);
		// Every argument, including the unhashed password and the app context, is handed to
		// BindLoginCallback along with the request.
		request.addParams("username", account)
				.addParams("pwd", encodePassword)
				.addParams("area", block).sign(true, "area")
				.sign(true,null).build()
				.execute(new BindLoginCallback(this,appState, context, account, password, block, autoLogin, type));
	}

	/**
	 * Posts the bean's user id, pre-order, order and pay type to BUY_END_URL as a signed request
	 * that needs login. The order number also fills receipt, and support_order is empty. Success
	 * goes to PayOrderSuccessCallback and errors to PayFailCallback.
	 */
	@SuppressWarnings("unused")
	void showPayFailDialog(FailPayBean bean, final Context context) {

		ApiRequest r = new ApiRequest(context, StartApp.class,
				1, new PayOrderSuccessCallback(this,context, bean));

		r.setRawListener(new StartAppNoopTextCallback(this));
		r.setErrorListener(new PayFailCallback(this,context, bean));
		r.setUrl(ServerUrls.BUY_END_URL);
		r.setNeedLogin(true);
		r.setSigned(true);

		r.addParam("userid", bean.getUserid());
		r.addParam("preid", bean.getPreid());
		r.addParam("order", bean.getOrder());
		r.addParam("receipt", bean.getOrder());
		r.addParam("pay_type", bean.getType());
		r.addParam("support_order", "");
		r.execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.start_app, menu);
		return true;
	}

	/**
	 * Same request as showPayFailDialog, but built with this activity as context and without the
	 * extra 1 argument; success goes to PayOrderCallback.
	 */
	private void showPayFailDialogForActivity(final FailPayBean bean) {
		ApiRequest r = new ApiRequest(this, StartApp.class,
				new PayOrderCallback(this,bean));
		r.setRawListener(new StartAppNoopTextCallback2(this));
		r.setErrorListener(new StartAppNoopResponseCallback(this));
		r.setUrl(ServerUrls.BUY_END_URL);
		r.setNeedLogin(true);
		r.setSigned(true);

		r.addParam("userid", bean.getUserid());
		r.addParam("preid", bean.getPreid());
		r.addParam("order", bean.getOrder());
		r.addParam("receipt", bean.getOrder());
		r.addParam("pay_type", bean.getType());
		r.addParam("support_order", "");
		r.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown timer and the animations and removes the pending jumpRunnable, so no
		// startup step runs against a destroyed activity.
		if (logoImage != null) {
			logoImage.clearAnimation();
		}
		if (countdownBar != null) {
			countdownBar.cancelTimer();
			countdownBar.clearAnimation();
			countdownBar = null;
		}
		if (scaleAnim != null) {
			scaleAnim.cancel();
			scaleAnim = null;
		}
		handler.removeCallbacks(jumpRunnable);
		if (loader != null) {
			loader.hideOverlay(false);
			loader = null;
		}


		ActivityStackManager.getInstance().finishActivity(
				this);

	}

	/**
	 * Sends the activation request only while "gdtapi_tag" is false; this method only reads that
	 * flag. muid is the MD5 of the device id.
	 */
	private void reportGdtInstall() {
		SharedPreferences sp = getSharedPreferences("gdtapi",
				MODE_PRIVATE);
		gdtTagShown = sp.getBoolean("gdtapi_tag", false);
			if (!gdtTagShown) {
			AppContext application = (AppContext) getApplicationContext();
			String urlTag = UrlConfig.activateUrl;
			OkHttpUtils
					.get()
					.url(urlTag)
					.addParams("ui", "0")
					.addParams("ui_id", "0")
					.addParams("conv_type", "MOBILEAPP_ACTIVITE")
					.addParams("muid",
							EncryptMD5.md5(application
									.getIshumeiDeviceId()))
					.sign(true,null).build()
					.execute(new GdtApiCallback(this));
		}
	}

	/**
	 * Queries stored exposures of type 1 and type 2, the same types recordSplashExposure and
	 * incrementAdCounter write, and posts each list that is non-empty.
	 */
	@SuppressWarnings("unused")
	private void showAdPosts() {
		AppContext appState = AppUtils.getAppContext(StartApp.this);
		ArrayList<AdPostInfo> adInfos = appState.getApiClient()
				.queryAdExposures(1);
		if (adInfos != null && adInfos.size() > 0) {
			AdReporter.postFirstAds(StartApp.this, adInfos);
		}
		ArrayList<AdPostInfo> useradInfos = appState.getApiClient()
				.queryAdExposures(2);
		if (useradInfos != null && useradInfos.size() > 0) {
			AdReporter.postSecondAds(StartApp.this, useradInfos);
		}
	}

	/**
	 * Starts ShowDialogService only when the user has at least one reward; the cast needs the
	 * list's runtime type to be Serializable.
	 */
	void showRewardDialog(UserInfo2 info) {

		if(info.getRewards()!= null && info.getRewards().size() > 0) {
			Intent intent = new Intent(this, ShowDialogService.class);
			intent.putExtra("reward", (Serializable) info.getRewards());
			startService(intent);
		}

	}

	@Override protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		Wz.start(newBase);
	}

	/**
	 * Returns true for every key event, so none reaches the activity's default handling and back
	 * never finishes this screen by itself. Only the first back down press, without repeats, is
	 * passed on with this activity and 6.
	 */
	@Override public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getRepeatCount() == 0) {
			Wz.handleBackKey(getApplicationContext(), this, 6);
		}
		return true;
	}
}
