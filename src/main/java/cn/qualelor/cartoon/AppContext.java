/*
 * Keeps app-wide state for the process. onCreate stores the single instance, sets up the handler,
 * images, database access and notifications, then restores the signed-in user. Nearly every
 * setting is a string in the AppSettings config file, reached through getProperty and setProperty.
 * The private getFlag, getInt and getLong helpers turn missing or unreadable values into defaults.
 * The signed-in user lives both in the login and loginUid fields and in user.* keys: saveLoginInfo
 * writes both, refreshLocalState rebuilds the fields from the keys, and logout clears both.
 * Helpers such as CacheManager, UserStatus and the image loader are built on first request and
 * then reused.
 */
package cn.qualelor.cartoon;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.provider.Settings;
import android.widget.Toast;

import cn.qualelor.cartoon.api.AppDataDao;
import cn.qualelor.cartoon.api.CacheManager;
import cn.qualelor.cartoon.api.NotificationHelper;
import cn.qualelor.cartoon.common.CryptoUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.model.Cooldown;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.model.UserInfo2;
import cn.qualelor.cartoon.model.UserStatus;
import cn.qualelor.cartoon.request.BindDeviceTask;
import cn.qualelor.cartoon.ui.pay.HuaweiApiManager;
import cn.qualelor.cartoon.widget.giftext.GifDrawalbe;

import com.huawei.android.hms.agent.HMSAgent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.Hashtable;
import java.util.Properties;
import java.util.UUID;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * The application: holds the signed-in user, the settings kept in AppSettings' config file, the
 * local database and the shared handler and HTTP client.
 */
public class AppContext extends Application {

	/**
	 * Set in onCreate, so getInstance returns null until the Application has been created.
	 */
	private static AppContext instance;

	/** Cleared by MainActivity while it is showing. */
	public static boolean mainFinished = true;

	/** Message 1000 reports the ads once a minute (PeriodicHandler). */
	public Handler handler;
	public OkHttpClient okHttpClient;
	public Hashtable<String, GifDrawalbe> gifCache;

	public boolean cacheCleanStarted;
	public boolean cacheCleanThreadStarted;
	public boolean cacheStarted;
	public boolean dataLoaded;
	public boolean initialized;

	/**
	 * These are memory copies that saveLoginInfo fills. The getters below read the config file
	 * instead, so setters such as setNickName change what those getters return while these fields
	 * keep their old values.
	 */
	String userName;
	String face;
	String account;
	String password;
	String shareToken;
	String email;
	String birthday;
	String scoreToken;
	String userAuthUrl;
	String accountEmail;
	boolean autoLogin;
	boolean rememberMe;

	/**
	 * login and loginUid are kept together by refreshLocalState, saveLoginInfo and logout, but
	 * setLoggedIn changes login alone.
	 */
	private boolean login;
	private int loginUid;
	private AppDataDao apiClient;
	private CacheManager cacheManager;
	private UserStatus userStatus;
	private Runnable pendingInit;
	/**
	 * Read once in onCreate from last_open_time, before that key is overwritten with the current
	 * time.
	 */
	private long lastOpenTime;
	private long lastClickTime;

	public static AppContext getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before any other step so that code run from the steps below can already reach
		// getInstance.
		instance = this;
		handler = new PeriodicHandler(this);
		// run is called directly rather than on a new thread, so this setup finishes on the
		// calling thread before onCreate continues.
		new FrescoInitTask(this, this).run();
		getImageLoader(this);
		apiClient = new AppDataDao(this);
		NotificationHelper.init(this);
		refreshLocalState();
		// The previous open time must be read before it is replaced; swapping these two lines
		// would make getLastOpenTime return this run's own time. A missing key gives 0.
		String lastOpen = getProperty("last_open_time");
		lastOpenTime = lastOpen == null ? 0 : Long.parseLong(lastOpen);
		setProperty("last_open_time", String.valueOf(System.currentTimeMillis()));
	}

	/** Restores the signed-in state that saveLoginInfo left in the config file. */
	public void refreshLocalState() {
		UserInfo2 user = getUserInfo();
		// A stored id of 0 or less counts as signed out, and logout then also removes any user
		// keys left behind.
		if (user != null && user.getUserId() > 0) {
			login = true;
			loginUid = user.getUserId();
		} else {
			logout();
		}
	}

	public AppDataDao getApiClient() {
		return apiClient;
	}

	/** The cache of server replies, in memory and in the database. */
	public CacheManager getDataManager() {
		// Built on the first call and reused afterwards.
		if (cacheManager == null) {
			cacheManager = new CacheManager(this);
		}
		return cacheManager;
	}

	// ---- config file (AppSettings) ----

	public String getProperty(String key) {
		return AppSettings.getInstance(this).getConfigValue(key);
	}

	public void setProperty(String key, String value) {
		AppSettings.getInstance(this).setConfigValue(key, value);
	}

	public void setProperties(Properties props) {
		AppSettings.getInstance(this).mergeProperties(props);
	}

	public void removeProperty(String... keys) {
		AppSettings.getInstance(this).removeConfigValues(keys);
	}

	private boolean getFlag(String key, boolean defaultValue) {
		String value = getProperty(key);
		// Missing or empty gives the default; otherwise Boolean.parseBoolean applies, so "true" in
		// any letter case is true and anything else, such as "1" or "yes", is false.
		return value == null || value.length() == 0 ? defaultValue : Boolean.parseBoolean(value);
	}

	private void setFlag(String key, boolean value) {
		setProperty(key, String.valueOf(value));
	}

	private int getInt(String key, int defaultValue) {
		try {
			// parseInt throws on a missing value (null) or on text like "1.5", and the catch then
			// returns the default; "12" gives 12.
			return Integer.parseInt(getProperty(key));
		} catch (Exception e) {
			return defaultValue;
		}
	}

	private void setInt(String key, int value) {
		setProperty(key, String.valueOf(value));
	}

	// ---- signed-in user ----

	public boolean isUserLoggedInFlag() {
		return login;
	}

	public void setLoggedIn(boolean login) {
		this.login = login;
	}

	public int getUserId() {
		return loginUid;
	}

	/** Keeps the user in the config file (see UserProperties); a user with an id signs the app in. */
	public void saveLoginInfo(final UserInfo2 user) {
		// An id of 0 or less still saves every field but leaves the app signed out.
		login = user.getUserId() > 0;
		loginUid = user.getUserId();
		// UserProperties keeps every value, and a Properties value may not be null.
		userName = StringUtils.nullToEmpty(user.getUsername());
		face = StringUtils.nullToEmpty(user.getAvatar());
		account = StringUtils.nullToEmpty(user.getAccount());
		// UserInfo2.login keeps the password under nickname and the phone area code under token.
		password = StringUtils.nullToEmpty(user.getNickname());
		shareToken = StringUtils.nullToEmpty(user.getMobile());
		email = StringUtils.nullToEmpty(user.getEmail());
		birthday = StringUtils.nullToEmpty(user.getBirthday());
		scoreToken = StringUtils.nullToEmpty(user.getRemark());
		userAuthUrl = StringUtils.nullToEmpty(user.getUserAuthUrl());
		accountEmail = StringUtils.nullToEmpty(user.getCachedSession());
		autoLogin = user.isAutoLogin();
		// UserProperties is merged into the config file, so any keys it does not hold keep their
		// old values.
		setProperties(new UserProperties(this, user));
		setProperty("user.area", StringUtils.nullToEmpty(user.getToken()));
	}

	public void saveUserInfo(UserInfo2 user, boolean autoLogin) {
		user.setAutoLogin(autoLogin);
		saveLoginInfo(user);
	}

	/** The user that saveLoginInfo stored, or null when no one has signed in. */
	public UserInfo2 getUserInfo() {
		// Decided only by whether user.userid exists, so a stored "0" still yields a user object;
		// refreshLocalState then treats that user as signed out.
		return getProperty("user.userid") == null ? null : buildUserInfoFromPrefs();
	}

	/**
	 * The user as the config file keeps it; when no one has signed in, an empty user with the
	 * account and settings that are left there.
	 */
	public UserInfo2 buildUserInfoFromPrefs() {
		UserInfo2 user = new UserInfo2();
		// Each numeric key falls back to 0 when missing or unreadable (getInt), and each missing
		// string key comes back as null.
		user.setUserId(getInt("user.userid", 0));
		user.setUid(getInt("user.uid", 0));
		user.setDjcId(getInt("user.djc_id", 0));
		user.setUsername(getProperty("user.name"));
		user.setSex(getInt("user.sex", 0));
		user.setAvatar(getProperty("user.face"));
		user.setAccount(getProperty("user.account"));
		user.setCachedSession(getProperty("user.account_email"));
		// Reverses saveLoginInfo's field mapping: the decrypted password goes back into nickname
		// and the area into token.
		user.setNickname(getPassword());
		user.setToken(getProperty("user.area"));
		user.setLoginIdent(getProperty("user.login_ident"));
		user.setMobile(getProperty("user.phoneCode"));
		user.setEmail(getProperty("user.email"));
		user.setBirthday(getProperty("user.birthday"));
		user.setVip(getInt("user.vip", 0));
		user.setAutoLogin(getFlag("user.isRememberMe", false));
		user.setAmount(getInt("user.amount", 0));
		user.setUserAuthUrl(getProperty("user.user_auth_url"));
		return user;
	}

	/** Forgets the signed-in user and the user's keys in the config file. */
	public void logout() {
		login = false;
		loginUid = 0;
		// user.account, user.isRememberMe, user_status and the per-user score_bound flags are not
		// in this list, so they survive logout.
		removeProperty("user.userid", "user.uid", "user.djc_id", "user.name", "user.sex",
				"user.face", "user.pwd", "user.phoneCode", "user.email", "user.birthday",
				"user.login_ident", "user.vip", "user.amount", "user.user_auth_url",
				"user.account_email", "user.area", "cookie");
	}

	public boolean isAutoLogin() {
		return getFlag("user.autologin", false);
	}

	public String getLoginAccount() {
		return getProperty("user.account");
	}

	public String getPassword() {
		String pwd = getProperty("user.pwd");
		// Returns null when nothing was saved; otherwise the stored text is decrypted with the
		// same fixed key that savePassword encrypts with.
		return pwd == null ? null : CryptoUtils.decrypt("ksCartoonApp", pwd);
	}

	public void savePassword(String password) {
		this.password = password;
		setProperty("user.pwd", CryptoUtils.encrypt("ksCartoonApp", password));
	}

	public String getNickname() {
		return getProperty("user.name");
	}

	public void setNickName(String nickName) {
		setProperty("user.name", nickName);
	}

	public String getUserHead() {
		return getProperty("user.face");
	}

	public String getAuthUrl() {
		return getProperty("user.user_auth_url");
	}

	public String getBirthday() {
		return getProperty("user.birthday");
	}

	public void setBirthday(String birthday) {
		setProperty("user.birthday", birthday);
	}

	public String getMobile() {
		return getProperty("user.phoneCode");
	}

	public void setPhone(String phone) {
		setProperty("user.phoneCode", phone);
	}

	public boolean isMobileBound() {
		// An empty stored number counts as not bound.
		return getMobile() != null && getMobile().length() > 0;
	}

	/** The account the server knows the user by, when it differs from the one typed at login. */
	public String getFormUrl() {
		return getProperty("user.account_email");
	}

	public boolean hasLoginPassword() {
		String pwd = getPassword();
		return pwd != null && pwd.length() > 0;
	}

	/** The first and second parts of the user's area, as NewSelectAreaActivity saved them. */
	public String getWaterMarkText() {
		return getProperty("user.area_name");
	}

	public String getWaterMarkTextExtra() {
		return getProperty("user.parent_area_name");
	}

	// ---- the score earned on this device, bound to the user once ----

	/** True once the server has moved this device's score to the signed-in user. */
	public boolean isBound() {
		// The key carries the user id, as in user.score_bound.42, so each user has a flag of their
		// own; while signed out the id is 0.
		return getFlag("user.score_bound." + getUserId(), false);
	}

	/** Asks the server to move this device's score to the signed-in user (bind_score). */
	public void syncUserId() {
		// Only sends the request. The flag that isBound reads is written by saveBindState, not
		// here.
		OkHttpUtils.post().url(UrlConfig.bindScoreUrl)
				.addParams("userid", String.valueOf(getUserId()))
				.addParams("device", getUniqueId())
				.sign(true, null).build()
				.execute(new ResultCodeCallback(this));
	}

	public void saveBindState() {
		setFlag("user.score_bound." + getUserId(), true);
	}

	/** Records this device for the signed-in user, so pushes reach it. */
	public void reportDeviceInfo() {
		if (isUserLoggedInFlag()) {
			// Does nothing while signed out.
			new BindDeviceTask(this, getUserId(), getUniqueId()).start2();
		}
	}

	public boolean isVip() {
		return getInt("user.vip", 0) > 0;
	}

	public String getScoreToken() {
		return getProperty("user.login_ident");
	}

	// ---- the user's score state ----

	public UserStatus getTaskManager() {
		// Loaded from user_status once per process; later calls return the same object, and
		// saveScoreTask writes its changes back. Unreadable JSON is logged and leaves a fresh
		// UserStatus in place.
		if (userStatus == null) {
			userStatus = new UserStatus();
			try {
				String json = getProperty("user_status");
				if (json != null && json.length() > 0) {
					userStatus.loadFromJson(new JSONObject(json));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return userStatus;
	}

	public void saveScoreTask() {
		setProperty("user_status", getTaskManager().toJson());
	}

	public int getScore() {
		return getTaskManager().getScore();
	}

	// ---- device and network ----

	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
		// isConnectedOrConnecting also counts a network that is still connecting, which
		// getNetworkType reports as 0 because it checks isConnected.
		return ni != null && ni.isConnectedOrConnecting();
	}

	/** 0: none, 1: wifi, 2: mobile. */
	public int getNetworkType() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
		if (ni == null || !ni.isConnected()) {
			return 0;
		}
		// Any connected type other than Wi-Fi, such as Ethernet, is reported as 2.
		return ni.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}

	public boolean isWifiConnected() {
		return getNetworkType() == 1;
	}

	/** Shows the network error and returns true when there is no network. */
	public boolean checkNetworkAndAlert() {
		if (isNetworkConnected()) {
			return false;
		}
		showNetworkError();
		return true;
	}

	public void showNetworkError() {
		Toast.makeText(this, R.string.network_not_connected, Toast.LENGTH_SHORT).show();
	}

	/** A random id made once and kept in the config file. */
	public String getUniqueId() {
		String uniqueID = getProperty(AppSettings.APP_UNIQUEID_KEY);
		// An id is generated only when none is stored, so every later call returns the same value
		// until the config file is cleared.
		if (uniqueID == null || uniqueID.length() == 0) {
			uniqueID = UUID.randomUUID().toString();
			setProperty(AppSettings.APP_UNIQUEID_KEY, uniqueID);
		}
		return uniqueID;
	}

	/** The device's ANDROID_ID, else the app's own id. */
	public String getIshumeiDeviceId() {
		String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null || id.length() == 0 ? getUniqueId() : id;
	}

	private PackageInfo getPackageInfo() {
		try {
			// On failure the version comes from the AppConfig constants, so the version getters
			// always return a value. Each call asks the package manager again.
			return getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (Exception e) {
			PackageInfo info = new PackageInfo();
			info.versionCode = AppConfig.VERSION_CODE;
			info.versionName = AppConfig.VERSION_NAME;
			return info;
		}
	}

	public int getVersionCode() {
		return getPackageInfo().versionCode;
	}

	public String getVersionName() {
		return getPackageInfo().versionName;
	}

	public String getChannel() {
		return AppConfig.CHANNEL;
	}

	public void connectHmsAgent(Activity activity) {
		HMSAgent.connect(activity, new HmsConnectListener(this));
	}

	/** Lets HMS offer its own update, once its client is connected. */
	public void checkHmsUpdate(Activity activity) {
		if (HuaweiApiManager.instance != null) {
			HuaweiApiManager.instance.checkHuaweiUpdate(activity);
		}
	}

	/**
	 * True for a tap within a second of the last one taken, so a second tap does not start the
	 * same request again.
	 */
	public boolean isBusy() {
		long now = System.currentTimeMillis();
		// The window is measured from the last accepted tap, not the last tap: if a tap is
		// accepted at 10,000 ms, one at 10,600 is refused and one at 11,100 is accepted. A tap in
		// the same millisecond (difference 0), or after the clock is set back, is accepted.
		if (now - lastClickTime > 0 && now - lastClickTime < 1000) {
			return true;
		}
		lastClickTime = now;
		return false;
	}

	// ---- verification-code countdowns, kept while their screens are closed ----

	public Cooldown getRegistCooldown() {
		return getCooldown(AppSettings.REGIST_CD_KEY);
	}

	public void setRegistCodeCooldown(Cooldown cooldown) {
		saveCooldown(AppSettings.REGIST_CD_KEY, cooldown);
	}

	public Cooldown getBindCooldown() {
		return getCooldown(AppSettings.BIND_CD_KEY);
	}

	public void setBindCodeCooldown(Cooldown cooldown) {
		saveCooldown(AppSettings.BIND_CD_KEY, cooldown);
	}

	public Cooldown getForgetCooldown() {
		return getCooldown(AppSettings.FORGET_CD_KEY);
	}

	public void saveCooldown(Cooldown cooldown) {
		// Writes under FORGET_CD_KEY, the key that getForgetCooldown reads.
		saveCooldown(AppSettings.FORGET_CD_KEY, cooldown);
	}

	private Cooldown getCooldown(String key) {
		Cooldown cooldown = new Cooldown();
		// Each key is the countdown's key, a dot and the sub-key. Missing values read as 0, which
		// gives a countdown with nothing remaining.
		cooldown.setRemainTime(getLong(key + "." + AppSettings.SAVE_CD_TIME_KEY));
		cooldown.setSavedTime(getLong(key + "." + AppSettings.SAVE_CD_CURTIME_KEY));
		return cooldown;
	}

	private void saveCooldown(String key, Cooldown cooldown) {
		setProperty(key + "." + AppSettings.SAVE_CD_TIME_KEY, String.valueOf(cooldown.getRemainTime()));
		setProperty(key + "." + AppSettings.SAVE_CD_CURTIME_KEY, String.valueOf(cooldown.getSavedTime()));
	}

	private long getLong(String key) {
		try {
			return Long.parseLong(getProperty(key));
		} catch (Exception e) {
			return 0;
		}
	}

	// ---- reading and app settings ----

	public boolean isNightMode() {
		return getFlag("night_mode", false);
	}

	public void setNightMode(boolean on) {
		setFlag("night_mode", on);
	}

	/**
	 * Unlike most flags here, the download tip, net tip, book update, barrage and watermark flags
	 * default to true when unset.
	 */
	public boolean isSaveDownTip() {
		return getFlag(AppSettings.SAVE_DOWN_TIP_KEY, true);
	}

	public boolean isSaveNetTip() {
		return getFlag(AppSettings.SAVE_NET_TIP_KEY, true);
	}

	public boolean isSaveValuePage() {
		return getFlag(AppSettings.SAVE_VALUE_PAGE_KEY, false);
	}

	public boolean isSaveBookUpdate() {
		return getFlag(AppSettings.SAVE_BOOK_UPDATE_KEY, true);
	}

	public boolean isSaveDanmaShow() {
		return getFlag(AppSettings.SAVE_DANMA_SHOW_KEY, true);
	}

	public void setBarrageEnabled(boolean on) {
		setFlag(AppSettings.SAVE_DANMA_SHOW_KEY, on);
	}

	/** Whether the reader keeps its picture quality when asked to change it with checkLock. */
	public boolean isQualityLocked() {
		return getFlag("quality_locked", false);
	}

	/** The editor's guide mask was closed once (common.AppConfig.saveBannerClosed). */
	public boolean isEditorGuideShown() {
		return getFlag("editor_guide_shown", false);
	}

	public boolean isDanmakuClip() {
		return getFlag(AppSettings.CLIP_DANMA_COLOR_KEY, false);
	}

	public boolean isSaveWaterMark() {
		return getFlag(AppSettings.SAVE_WATER_MARK_KEY, true);
	}

	public void setWaterMarkEnabled(boolean on) {
		setFlag(AppSettings.SAVE_WATER_MARK_KEY, on);
	}

	public int getWifiQuality() {
		// Quality and count settings default to 0 when unset or unreadable.
		return getInt(AppSettings.SAVE_WIFI_QUALITY_KEY, 0);
	}

	public void setWifiQuality(int quality) {
		setInt(AppSettings.SAVE_WIFI_QUALITY_KEY, quality);
	}

	public int getMobileQuality() {
		return getInt(AppSettings.SAVE_MOBILE_QUALITY_KEY, 0);
	}

	public void setMobileQuality(int quality) {
		setInt(AppSettings.SAVE_MOBILE_QUALITY_KEY, quality);
	}

	public void setDownQuality(int quality) {
		setInt(AppSettings.SAVE_DOWN_QUALITY_KEY, quality);
	}

	public int getAutoPageCount() {
		return getInt(AppSettings.SAVE_AUTO_PAGE_KEY, 0);
	}

	public void setAutoPageCount(int count) {
		setInt(AppSettings.SAVE_AUTO_PAGE_KEY, count);
	}

	public int getBookNoticeLevel() {
		return getInt("book_notice", 0);
	}

	public String getDndStart() {
		return getProperty("dndst_start");
	}

	public String getDndEnd() {
		return getProperty("dndst_end");
	}

	public int getGuideCount() {
		return getInt("guide_count", 0);
	}

	public void setGuideCount(int count) {
		setInt("guide_count", count);
	}

	public int getDownQuality() {
		return getInt(AppSettings.SAVE_DOWN_QUALITY_KEY, 0);
	}

	public void setSaveDownTip(boolean on) {
		setFlag(AppSettings.SAVE_DOWN_TIP_KEY, on);
	}

	public boolean isVolumeKeyTurnPage() {
		return getFlag(AppSettings.PERF_VOICE_KEY, false);
	}

	public boolean isDanmuShadow() {
		return getFlag("danmu_shadow", false);
	}

	public boolean isWifiOnlyDownload() {
		// The two negations cancel, so this equals isSaveDownTip: with the download tip on, which
		// is its default, downloads are Wi-Fi only.
		return !isMobileDownloadAllowed();
	}

	public boolean isMobileDownloadAllowed() {
		return !isSaveDownTip();
	}

	/** Whether reading online is allowed now: always on Wi-Fi, on mobile data only with the save-data tip off. */
	public boolean isMobileNetAllowed() {
		return isWifiConnected() || !isSaveNetTip();
	}

	/** The settings' page-value switch (isSaveValuePage). */
	public void setAutoPlayEnabled(boolean on) {
		setFlag(AppSettings.SAVE_VALUE_PAGE_KEY, on);
	}

	/** The settings' tip off Wi-Fi (isSaveNetTip). */
	public void setPushEnabled(boolean on) {
		setFlag(AppSettings.SAVE_NET_TIP_KEY, on);
	}

	/** The settings' download tip (isSaveDownTip). */
	public void setSoundEnabled(boolean on) {
		setFlag(AppSettings.SAVE_DOWN_TIP_KEY, on);
	}

	/** The settings' barrage switch (isSaveDanmaShow). */
	public void setVibrateEnabled(boolean on) {
		setFlag(AppSettings.SAVE_DANMA_SHOW_KEY, on);
	}

	/** The settings' update-hint switch (isSaveBookUpdate). */
	public void setWiperSwitchEnabled(boolean on) {
		setFlag(AppSettings.SAVE_BOOK_UPDATE_KEY, on);
	}

	public int getOrientationFlag() {
		return getInt("orientation_flag", 0);
	}

	public void setOrientationFlag(int flag) {
		setInt("orientation_flag", flag);
	}

	public void setWorkNum(int num) {
		setInt("user.work_num", num);
	}

	public void setLevel(int level) {
		setInt("user.level", level);
	}

	public void setExpLevel(int id) {
		setInt("user.exp_lv_id", id);
	}

	public void setCaptchaToken(String token) {
		setProperty("captcha_token", token);
	}

	/** The area that the user chose: the city and the province it is in. */
	public void setArea(int areaId, int parentAreaId, String areaName, String parentAreaName) {
		// getWaterMarkText and getWaterMarkTextExtra read back the two names saved here.
		setInt("user.areaid", areaId);
		setInt("user.parent_areaid", parentAreaId);
		setProperty("user.area_name", areaName);
		setProperty("user.parent_area_name", parentAreaName);
	}

	public void saveGender(String ids) {
		setProperty("user.gender_tags", ids);
	}

	public String getHobbyTags() {
		return getProperty("user.hobby_tags");
	}

	public void saveHobby(String ids) {
		setProperty("user.hobby_tags", ids);
	}

	public String getPropertyTags() {
		return getProperty("user.property_tags");
	}

	public void saveProperty(String ids) {
		setProperty("user.property_tags", ids);
	}

	public String getThemeTags() {
		return getProperty("user.theme_tags");
	}

	public void saveComicPref(String ids) {
		setProperty("user.theme_tags", ids);
	}

	/** When the app was opened before this run (0 the first time). */
	public long getLastOpenTime() {
		return lastOpenTime;
	}

	public void setLastUnlockTime(long time) {
		setProperty("last_unlock_time", String.valueOf(time));
	}

	// ---- images ----

	/** The shared Universal Image Loader, set up on first use. */
	public static ImageLoader getImageLoader(Context context) {
		ImageLoader loader = ImageLoader.getInstance();
		// Initialised only once per process, with the application context, so later calls ignore
		// the context passed in.
		if (!loader.isInited()) {
			loader.init(new ImageLoaderConfiguration.Builder(context.getApplicationContext())
					.defaultDisplayImageOptions(getImageOptions(context)).build());
		}
		return loader;
	}

	public ImageLoader getImageLoader() {
		return getImageLoader(this);
	}

	public static DisplayImageOptions getImageOptions(Context context) {
		// The context is not used; each call builds a new options object that caches in memory and
		// on disk.
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
	}

	public Hashtable<String, GifDrawalbe> getGifCache() {
		return gifCache;
	}

	/** Loads the GIF emoticons that comments show into gifCache, on a thread of its own. */
	public void startCacheCleanThread() {
		new Thread(new GifLoadTask(this)).start();
	}

	/** Empties the image caches and the app's cache folder. */
	public static void resetCache(Context context) {
		// Clears the loader's memory and disk caches first, then the files under the cache folder;
		// the folder itself is kept.
		ImageLoader loader = getImageLoader(context);
		loader.clearMemoryCache();
		loader.clearDiskCache();
		deleteTree(context.getCacheDir());
	}

	private static void deleteTree(File dir) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files != null) {
			for (File f : files) {
				// Children are removed first because File.delete fails on a non-empty directory. A
				// failed delete is ignored.
				if (f.isDirectory()) {
					deleteTree(f);
				}
				f.delete();
			}
		}
	}

	// ---- work left for the splash ----

	public boolean hasPendingInit() {
		return pendingInit != null;
	}

	public void runPendingInit() {
		// Call this only when hasPendingInit is true. The field is cleared before the task runs,
		// so the task runs once and can set a new pending task without it being erased.
		Runnable task = pendingInit;
		pendingInit = null;
		task.run();
	}

	SharedPreferences getPreferences() {
		// Reads the same store as AppSettings.getPreferences; it is package-private, for callers
		// in this package.
		return AppSettings.getPreferences(this);
	}
}
