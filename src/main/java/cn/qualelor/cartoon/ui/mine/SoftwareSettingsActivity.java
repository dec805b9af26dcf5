/*
 * Builds the settings screen. onCreate looks up each row and toggle and gives most of them a
 * listener object built with this activity. It then sets the toggles from flags stored in the app
 * context and fills the quality, auto-page and works-reminder labels. Network calls go through
 * OkHttpUtils, and each callback receives this activity: onResume asks for advice-reply news,
 * fetchWorksRemind loads the user's settings when logged in, and updatePushSwitch posts the push
 * choice. updateReportBadge and refreshWorksRemind redraw that state on the screen.
 * getStoragePaths lists writable download locations for the download-path dialog.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.StoragePathAdapter;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.update.UpdateChecker;
import cn.qualelor.cartoon.widget.CollapsingToolbarActivity;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;
import cn.qualelor.cartoon.widget.WiperSwitch;

import com.d.a.a.volley.VolleyDispatcher;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.huawei.android.hms.agent.HMSAgent;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class SoftwareSettingsActivity extends CollapsingToolbarActivity {
	UpdateChecker updateChecker;
	private VolleyDispatcher statHelper;
	CheckBox networkCheck,downloadCheck,danmaCheck,valueCheck;
	
    private View bookUpdateView,valueSettingView,danmaSettingView,networkSettingView,downloadSettingView;
    private View adviceReportView,cacheClearView,softwareUpdateView,aboutUsView,autoChangeView,wifiQualityView,mobileQualityView;
    
	AppContext appContext;
	SharedPreferences prefs;
    HomeEventReporter homeEventReporter;
    
    private View reportNewBadge;
	LinearLayout downloadPathLayout, bhsmLayout;
	private LinearLayout worksRemindLayout;
	private TextView worksRemindText;
	private LinearLayout logoutLayout;
	private LinearLayout autoLockHuanyinLayout;
	private LinearLayout blockedListLayout;
	private View autoLockView;
	private ImageView reportArrow;
    CheckBox indianaSetting;
    private LinearLayout waterMarkLayout;
    TextView wifiQualityText,mobileQualityText;
    PromptSelectTextDialog qualityDialog;
	WiperSwitch updateHintSwitch;
	TextView autoChangeText;
	/**
	 * Fixed labels for the 5, 10 and 15 second choices; being static, the array is shared by every
	 * instance.
	 */
	static final String[] autoLockOptions = new String[]{"5秒", "10秒", "15秒"};
	/**
	 * Filled from the pic_quality string array in initSettingItems; the Wi-Fi and mobile quality
	 * values stored in the app context are indexes into it.
	 */
	String[] qualityNames;
	private TextView logoutText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setPageName("SoftwareSettingsActivity");
        setContentView(R.layout.softwaresettings);
        hideCollToolBarLine();
		// Fields start as null, so on a fresh instance this always loads the preferences through
		// AppSettings.
		if(prefs==null){
			prefs=AppSettings.getPreferences(SoftwareSettingsActivity.this);
		}
		statHelper = new VolleyDispatcher(SoftwareSettingsActivity.this);
    	setTitle("设置");
    	
    	appContext = AppUtils.getAppContext((Context) this);
		homeEventReporter = new HomeEventReporter(SoftwareSettingsActivity.this);
        
        updateHintSwitch = (WiperSwitch)findViewById(R.id.book_updatehint);
        networkCheck=(CheckBox)findViewById(R.id.network_setting);
        logoutLayout = (LinearLayout) findViewById(R.id.logout_btn_layout);
        downloadCheck=(CheckBox)findViewById(R.id.download_setting);
        danmaCheck=(CheckBox)findViewById(R.id.danma_setting);
        indianaSetting = (CheckBox)findViewById(R.id.indiana_setting);
        worksRemindLayout = ((LinearLayout) findViewById(R.id.works_updata_remind_ll));
        worksRemindText = ((TextView) findViewById(R.id.works_updata_remind_tv));
        worksRemindLayout.setOnClickListener(new WorksUpdateRemindClickListener(this));
        
		// 获取SD卡信息
		ArrayList<String> listPaths = getStoragePaths(this);
		if (listPaths != null) {
			StoragePathAdapter adapter = new StoragePathAdapter(this, listPaths);
			// The listener gets the same list as the adapter, so a chosen position refers to the
			// path that was shown at that position.
			downloadPathDialog = new PromptSelectTextDialog(this, -1, adapter,
					new DownloadPathSelectListener(this, listPaths));
		}
		
		bhsmLayout = (LinearLayout) findViewById(R.id.ll_bhsm);
		bhsmLayout.setOnClickListener(new PrivacyAgreementClickListener(this));
		downloadPathLayout = (LinearLayout) findViewById(R.id.ll_downloadpath);
		downloadPathLayout.setOnClickListener(new ShowDialogClickListener(this));
		
		autoLockHuanyinLayout = (LinearLayout) findViewById(R.id.ll_autolock_huanyin);
		autoLockHuanyinLayout.setOnClickListener(new SettingsFocusWelcomeClickListener(this));
		blockedListLayout = (LinearLayout) findViewById(R.id.ll_blockedlist);
		blockedListLayout.setOnClickListener(new SettingsBlockedListClickListener(this));
		autoLockView = findViewById(R.id.ll_autolock);
		autoLockView.setOnClickListener(new SettingsAutoLockClickListener(this));
		
		int sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
		if(sdkVersion == Build.VERSION_CODES.KITKAT){
		
		}
		
		valueCheck = (CheckBox)findViewById(R.id.value_setting);
        bookUpdateView=findViewById(R.id.bookcartoon_update);
        bookUpdateView.setOnClickListener(new SettingsFirstToggleListener(this));
        networkSettingView=findViewById(R.id.networksetting);
        networkSettingView.setOnClickListener(new SettingsSecondToggleListener(this));
        downloadSettingView=findViewById(R.id.downloadsetting);
        downloadSettingView.setOnClickListener(new DownloadCheckClickListener(this));
        valueSettingView=findViewById(R.id.valuesetting);
        valueSettingView.setOnClickListener(new ValueCheckClickListener(this));
        danmaSettingView=findViewById(R.id.danmasetting);
        danmaSettingView.setOnClickListener(new DanmaCheckClickListener(this));
        adviceReportView=findViewById(R.id.advice_report);
        adviceReportView.setOnClickListener(new  CommonProblemsClickListener( this));
        cacheClearView=findViewById(R.id.cache_clear);
        cacheClearView.setOnClickListener(new ClearCacheClickListener(this));
        softwareUpdateView=findViewById(R.id.softwareupdate);
        softwareUpdateView.setOnClickListener(new CheckUpdateClickListener(this));
        aboutUsView=findViewById(R.id.aboutus);
        aboutUsView.setOnClickListener(new AboutClickListener(this));
        waterMarkLayout = (LinearLayout) findViewById(R.id.ll_water_mark);
        waterMarkLayout.setOnClickListener(new WaterMarkClickListener(this));
        autoChangeText = (TextView) findViewById(R.id.autochange_txt);
        autoChangeView = findViewById(R.id.autochangesetting);
        logoutText = (TextView) findViewById(R.id.logout_btn);
        wifiQualityView = findViewById(R.id.wifi_quality_settings);
        wifiQualityText = (TextView) findViewById(R.id.wifi_quality_txt);
        mobileQualityView = findViewById(R.id.mobile_quality_settings);
        mobileQualityText = (TextView) findViewById(R.id.mobile_quality_txt);
        // initSettingItems uses logoutText, logoutLayout, autoChangeView and both quality views
        // and texts, so it has to run after all of them are looked up above.
        initSettingItems();
        
        // The change listeners were attached in initSettingItems just before, so a CheckBox whose
        // state changes here also fires its listener.
        boolean saveBookUpdate = appContext.isSaveBookUpdate();
        updateHintSwitch.setChecked(saveBookUpdate);
        boolean saveDownTip = appContext.isSaveDownTip();
        downloadCheck.setChecked(saveDownTip);
        boolean saveNetTip = appContext.isSaveNetTip();
        networkCheck.setChecked(saveNetTip);
        boolean saveValuePage = appContext.isSaveValuePage();
        valueCheck.setChecked(saveValuePage);
        boolean saveDanmaShow = appContext.isSaveDanmaShow();
        danmaCheck.setChecked(saveDanmaShow);
        int autoPageCount = appContext.getAutoPageCount();
        // The stored count is shown with a seconds suffix, for example 10 becomes "10秒".
        autoChangeText.setText(autoPageCount + "秒");
        reportArrow = (ImageView) findViewById(R.id.icon_report_arrowRight);
        reportNewBadge = findViewById(R.id.report_new);
        // The request asks the server for current values, while refreshWorksRemind draws the row
        // at once from the locally stored level.
        fetchWorksRemind();
        refreshWorksRemind();
    }
	
	@Override
	protected void onResume() {
	    super.onResume();
	    // Runs on every resume, so each return to this screen asks again whether there are new
	    // advice replies.
	    fetchUserInfo();
	}

	private void fetchUserInfo() {
		GetBuilder builder = OkHttpUtils.get()
				.url(UrlConfig.adviceReplyNewsUrl);
		builder.addParams("userid", "" + appContext.getUserId()).build()
				.execute(new MainStatusCallback2(this));
	}
	
	/**
	 * Switches the report row between its arrow and its "new" badge. True hides the arrow and
	 * shows the badge, and false does the reverse. Visibility is only set when it differs, and
	 * GONE is used so that one view takes the other's place.
	 */
	final void updateReportBadge(boolean hasNew) {
		if (hasNew) {
			if (reportArrow.getVisibility() == View.VISIBLE) {
				reportArrow.setVisibility(View.GONE);
			}
			if (reportNewBadge.getVisibility() == View.GONE) {
				reportNewBadge.setVisibility(View.VISIBLE);
			}
		} else {
			if (reportArrow.getVisibility() == View.GONE) {
				reportArrow.setVisibility(View.VISIBLE);
			}
			if (reportNewBadge.getVisibility() == View.VISIBLE) {
				reportNewBadge.setVisibility(View.GONE);
			}
		}
	}
    
    // 获取可用路径
 	public static ArrayList<String> getStoragePaths(Context mContext) {
 		// Uses reflection on StorageManager.getVolumeList and StorageVolume.getPath/isRemovable,
 		// and keeps only writable directories. Removable volumes give their
 		// Android/data/cn.qualelor.cartoon folder on KitKat and later and their root before
 		// KitKat. Non-removable volumes give their root. Returns null if reflection throws or the
 		// volume array is empty. Example: a writable internal volume plus an SD card holding the
 		// app folder give two paths, in the order the volumes are listed.
 		ArrayList<String> listPaths = new ArrayList<String>();
 		StorageManager mStorageManager = (StorageManager) mContext
 				.getSystemService(Context.STORAGE_SERVICE);
 		try {
 			Class<?> storageVolumeClazz = Class
 					.forName("android.os.storage.StorageVolume");
 			Method getVolumeList = mStorageManager.getClass().getMethod(
 					"getVolumeList");
 			Method getPath = storageVolumeClazz.getMethod("getPath");
 			Method isRemovable = storageVolumeClazz.getMethod("isRemovable");
 			Object result = getVolumeList.invoke(mStorageManager);
 			final int length = Array.getLength(result);
 			for (int i = 0; i < length; i++) {
 				Object storageVolumeElement = Array.get(result, i);
 				String path = (String) getPath.invoke(storageVolumeElement);
 				boolean removable = (Boolean) isRemovable
 						.invoke(storageVolumeElement);
 				File file = new File(path);
 				if (file.isDirectory()) {
 					if (removable) {
 						// From KitKat on, apps may write on removable storage only under their own
 						// package folder, so that folder is checked instead of the volume root.
 						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
 							String strPath = file.getAbsolutePath()
 									+ "/Android/data/cn.qualelor.cartoon";
 							File outFile = new File(strPath);
 							if (outFile.isDirectory() && outFile.canWrite()) {
 								listPaths.add(strPath);
 							}
 							System.out.println("--------------1");
 						} else {
 							String strPath = file.getAbsolutePath();
 							File outFile = new File(strPath);
 							if (outFile.isDirectory() && outFile.canWrite()) {
 								listPaths.add(strPath);
 							}
 							System.out.println("--------------3");
 						}
 					} else {
 						// 内部储存,有写入权限
 						if (file.canWrite()) {
 							listPaths.add(file.getAbsolutePath());
 						}
 					}
 				}
 				// The list is returned only from the last iteration, so a volume array with no
 				// entries falls through to the null return.
 				if (i == length - 1) {
 					return listPaths;
 				}
 			}
 		} catch (Exception e) {
 			e.printStackTrace();
 		}
 		return null;
 	}
    
    /**
     * Signs the Huawei ID account out through HMSAgent with a callback built from this activity;
     * any exception is printed and swallowed.
     */
    final void initHmsAgent() {
		try {
			HMSAgent.Hwid.signOut(new HuaweiSignOutCallback(SoftwareSettingsActivity.this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    /** 设置各开关键状态及点击监听事件*/
    public void initSettingItems(){
        logoutText.setOnClickListener(
		        new LogoutClickListener(SoftwareSettingsActivity.this)
			    );

       // Logged-out users get INVISIBLE rather than GONE, so the logout controls keep their space
       // in the layout.
       if(appContext.isUserLoggedInFlag()){
       	logoutText.setVisibility(View.VISIBLE);
    		logoutLayout.setVisibility(View.VISIBLE);
       }else{
       	logoutText.setVisibility(View.INVISIBLE);
    		logoutLayout.setVisibility(View.INVISIBLE);
       }

        
        /**设置追更开关键状态及监听事件*/
        updateHintSwitch.setOnChangedListener(new WiperChangedListener(SoftwareSettingsActivity.this));
        /**非WIFI提示**/
        networkCheck.setOnCheckedChangeListener(new PushSwitchListener(SoftwareSettingsActivity.this));
        /** 设置下载开关键状态及监听事件*/
        downloadCheck.setOnCheckedChangeListener(new SoundSwitchListener(SoftwareSettingsActivity.this));
        danmaCheck.setOnCheckedChangeListener(new VibrateSwitchListener(SoftwareSettingsActivity.this));
        indianaSetting.setOnCheckedChangeListener(new NoOpSwitchListener(SoftwareSettingsActivity.this));
        valueCheck.setOnCheckedChangeListener(new AutoPlaySwitchListener(SoftwareSettingsActivity.this));
		autoChangeView.setOnClickListener(new DelaySelectClickListener(SoftwareSettingsActivity.this));
		/**wifi quality settings**/
		wifiQualityView.setOnClickListener(new WifiQualityClickListener(SoftwareSettingsActivity.this));
		qualityNames = getResources().getStringArray(R.array.pic_quality);
		int len = qualityNames.length;
		int qualityIndex = appContext.getWifiQuality();
		// An out-of-range stored index falls back to a default name. With three names, a Wi-Fi
		// index of 3 fails the test and shows qualityNames[0].
		if (qualityIndex > -1 && qualityIndex < len) {
			wifiQualityText.setText(qualityNames[qualityIndex]);
		} else {
			wifiQualityText.setText(qualityNames[0]);
		}
		/**mobile quality settings**/
		mobileQualityView.setOnClickListener(new MobileQualityClickListener(SoftwareSettingsActivity.this));
		qualityIndex = appContext.getMobileQuality();
		if (qualityIndex > -1 && qualityIndex < len) {
			mobileQualityText.setText(qualityNames[qualityIndex]);
		} else {
			// The mobile fallback is the second name, so the pic_quality array needs at least two
			// entries.
			mobileQualityText.setText(qualityNames[1]);
		}
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Runs for every returning child activity, whatever the request or result code, so
	    // reminder values changed elsewhere in the app context are shown.
	    refreshWorksRemind();
    }
    
	public void updatePushSwitch(boolean state) {
		// Maps the switch to 1 for on and 0 for off; this is posted as "push" together with the
		// user id.
		int push = 0;
		if (state)
			push = 1;
		PostFormBuilder requestBuilder = OkHttpUtils.post().url(
				UrlConfig.plazaCommentPushUrl);
		PostFormBuilder httpBuilder = requestBuilder
				.addParams("userid", "" + AppUtils.getAppContext((Context) this).getUserId());
		httpBuilder.addParams("push", "" + push).build()
				.execute(new EmptySettingsCallback(this));
	}

	private void fetchWorksRemind() {
		// Without a network or a logged-in user nothing is sent, and the row keeps what
		// refreshWorksRemind drew from local state.
		if (!appContext.isNetworkConnected()
				|| !appContext.isUserLoggedInFlag()) {
		} else {
			PostFormBuilder builder = OkHttpUtils.post().url(
					UrlConfig.userSettingUrl);
			builder.addParams("userid", String.valueOf(appContext.getUserId()))
					.sign(true, "").build()
					.execute(new SettingsInfoCallback(this));

		}
	}

	/**
	 * Hides the reminder row for logged-out users. For logged-in users the label depends on the
	 * notice level: 2 joins the stored do-not-disturb start and end with " - ", 1 shows enabled,
	 * and any other value shows disabled.
	 */
	final void refreshWorksRemind() {
		boolean isLoggedIn = appContext.isUserLoggedInFlag();
		if (isLoggedIn) {
			if (worksRemindLayout.getVisibility() == View.GONE) {
				worksRemindLayout.setVisibility(View.VISIBLE);
			}
			int level = appContext.getBookNoticeLevel();
			if (level == 2) {
				String start = appContext.getDndStart();
				String end = appContext.getDndEnd();
				worksRemindText.setText(start + " - " + end + " 免打扰");
			} else if (level == 1) {
				worksRemindText.setText("已开启");
			} else {
				worksRemindText.setText("已关闭");
			}
		} else {
			if (worksRemindLayout.getVisibility() == View.VISIBLE) {
				worksRemindLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Formats a count of seconds as two-digit-padded hours and minutes; -1 is passed through as
	 * "-1". Example 3725: 3725 % 3600 = 125, then 125 / 60 = 2, then (3725 - 120) / 3600 = 1,
	 * giving "01:02". Hours keep all their digits, so 360000 gives "100:00".
	 */
	String formatDuration(long duration) {
		if (duration == -1) {
			return "-1";
		}
		final int SECONDS = 60;
		final int HOURS = 3600;
		long seconds = duration % HOURS / SECONDS;
		long hours = (duration - seconds * SECONDS) / HOURS;
		String hourString = "" + hours;
		String minuString = "";
		if (hours < 10) {
			hourString = "0" + hourString;
		}
		if (seconds < 10) {
			minuString = ":0" + seconds;
		} else {
			minuString = ":" + seconds;
		}
		return hourString + minuString;
	}
	
	/**
	 * downloadPathDialog is created in onCreate only when getStoragePaths returned a list.
	 */
	PromptSelectTextDialog lockTimeDialog, timeDialog, downloadPathDialog;
}
