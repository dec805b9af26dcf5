package cn.qualelor.cartoon.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.ApiClient;
import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.bean.SquareMsgNum;
import cn.qualelor.cartoon.callback.IndexListener;
import cn.qualelor.cartoon.callback.MsgNumListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.AppConstants;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.helper.IntentRouter;
import cn.qualelor.cartoon.helper.NightModeOverlay;
import cn.qualelor.cartoon.helper.WaterMarkHelper;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.request.CollectSyncTask;
import cn.qualelor.cartoon.request2.BadgeHelper;
import cn.qualelor.cartoon.request2.ReadStatusFetcher;
import cn.qualelor.cartoon.request2.ScoreManager;
import cn.qualelor.cartoon.request2.SquareMsgManager;
import cn.qualelor.cartoon.service.TypeBroadcastReceiver;
import cn.qualelor.cartoon.stats.BoolFlag;
import cn.qualelor.cartoon.stats.TextCount;
import cn.qualelor.cartoon.ui.cartoon.ZpNewHomeFragment;
import cn.qualelor.cartoon.ui.collect.CollectFragment;
import cn.qualelor.cartoon.ui.collect.CollectManager;
import cn.qualelor.cartoon.ui.collect.CollectManager2;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.login.RegistPhoneUI;
import cn.qualelor.cartoon.ui.message.NewSquareMessageFragment;
import cn.qualelor.cartoon.ui.mine.AccountSettingNewActivity;
import cn.qualelor.cartoon.ui.mine.FragmentMineNew;
import cn.qualelor.cartoon.ui.mine.PopularCartoonActivity;
import cn.qualelor.cartoon.ui.mine.PopularityTouchActivity;
import cn.qualelor.cartoon.ui.newsquare.NewSquareHomeFragment;
import cn.qualelor.cartoon.ui.newsquare.PublishCardActivity;
import cn.qualelor.cartoon.umeng.UmengPushHelper;
import cn.qualelor.cartoon.update.UpdateChecker;
import com.d.a.a.volley.VolleyDispatcher;
import com.zhy.http.okhttp.OkHttpUtils;
import com.transferee.b.Transferee;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends FragmentActivity implements
		RadioGroup.OnCheckedChangeListener, ApiClient.ApiCallback,IndexListener, MsgNumListener{

	protected String logTag = "MainActivity";  
	private FrameLayout fragmentLayout;
	private RadioGroup bottomBar;
	private RadioButton mineTab;
	private RadioButton messageTab;
	private RadioButton squareTab;
	private RadioButton manhuaTab;
	private RadioButton collectTab;
	private String concernHintKey="IS_SHOW_CONCERN_HINT";
	private String msgHintKey="is_show_msg_hint";
	private String downloadHintKey="is_show_download_hint";
	private VolleyDispatcher eventTracker;

	private boolean showDownloadHintFlag;
	public boolean concernHintShown;
	public boolean msgHintShown;
	boolean cartoonRedFlag;
	boolean novelRedFlag;
	private TypeBroadcastReceiver  brightnessReceiver;
	private boolean  windowShown;
	public ImageView windowImage;
	private WindowManager windowManager;
	private View windowView;
	private WindowManager.LayoutParams windowLayoutParams;
	ImageView downloadHintView;
	private SharedPreferences prefs;
	public Handler tabHandler;
	private BadgeHelper batchStatusFetcher;
	

	int mineMsgCount,collectMsgCount,zoneMsgCount;
	public int squareMsgCount;
	public int messageMsgCount;
	public int concernMsgCount;
	
	private ApiClient apiClient;
	/**read status fetcher*/
	private ReadStatusFetcher concernManager;
	private LinearLayout bottomBarLayout;
	SquareMsgManager msgTypes;
	public boolean hasSquareUnread;
	FragmentManager fragmentManager;
	ZpNewHomeFragment homeFragment;
	CollectFragment collectFragment;
	NewSquareHomeFragment squareFragment;
	NewSquareMessageFragment messageFragment;
	FragmentMineNew mineFragment;
	private HomeEventReporter statisticsHelper;
	private SquareMsgNum squareMsgNum;
	private Transferee imageTransferManager;
	/**
	 * save when onsaveInstanceState is called
	 */
	Fragment currentFragment,spareFragment,backupFragment;
	private int intentPosition;
	private String intentString;
	private boolean isOneFlag;
	AppContext ac;
	private Timer timer;
	private TimerTask timerTask;
	
	public NightModeOverlay statusBarHelper;

	@Override
	protected void onCreate(Bundle p1) {
		super.onCreate(p1);
		prefs=AppSettings.getPreferences(this);
		concernHintShown=AppSettings.getBoolean2(this, concernHintKey, true);
		msgHintShown=AppSettings.getBoolean2(this, msgHintKey, true);
		showDownloadHintFlag=prefs.getBoolean(downloadHintKey, true);
		EventBus.getDefault().register(this);
		imageTransferManager=Transferee.create(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}  
		setContentView(R.layout.ac_main);
		if(batchStatusFetcher==null){
			batchStatusFetcher=new BadgeHelper(this);
		}
		concernManager=new ReadStatusFetcher(this);
		msgTypes=new SquareMsgManager(this, this);
		ac = (AppContext) getApplicationContext();
		AppContext.mainFinished=false;
		initViews();
		fragmentManager = getSupportFragmentManager();
		initFragments(p1);

		eventTracker=new VolleyDispatcher(this);
		UmengPushHelper.initPush(ac);
		registerCollectCallbacks();
		if(!StringUtils.isSameDay(ac.getLastOpenTime(), System.currentTimeMillis())){
			ac.getApiClient().clearLockChapters();
		}
		if(timer==null)timer=new Timer();
		if(timerTask==null)timerTask=new RefreshTimerTask(this);
		if(timer!=null&&timerTask!=null)timer.schedule(timerTask, 0,60000);
		if(ac.isUserLoggedInFlag()){
			concernManager.fetchReadStatus(ac.getUserId());
			batchStatusFetcher.initChat(this, ac.getUserId()+"");
		}
		//路由跳转
        Intent intent=getIntent();
        if (intent!=null) {
			intentPosition=intent.getIntExtra(AppConstants.skipTypeKey, 0);
			intentString=intent.getStringExtra(AppConstants.skipValueKey);
			isOneFlag=intent.getBooleanExtra("isone", false);
		}
        statusBarHelper=new NightModeOverlay();
        statusBarHelper.updateNightMode(this,true,false);
        //亮度调节
        brightnessReceiver=new TypeBroadcastReceiver();
        brightnessReceiver.setListener(new MainActivityServiceListener(this));
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("changeBrightness");
        registerReceiver(brightnessReceiver, intentFilter);
        WaterMarkHelper.fetchWaterMarkSetting();
		ac.checkHmsUpdate(this);
	}
	
	private void initViews(){
		statisticsHelper=new HomeEventReporter(this);
		bottomBar= (RadioGroup) findViewById(R.id.bottom_bar);
		downloadHintView=(ImageView) findViewById(R.id.iv_download_hint);
		tabHandler=new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1001:
					int topActivity=msg.arg1;
					if(topActivity==1){
						onBottomBarChanged(1);}				
					break;
				case 1002:
					downloadHintView.setVisibility(View.GONE);
					break;
				case 2:
					if (msg.arg1!=2) {
						updateMineTabIcon(true);
					}
					if (msg.arg2!=2) {
						updateMessageTabIcon(true);
					}
					updateSquareTabIcon(true);
					break;
				case 3:
					updateMineTabIcon(false);
					updateMessageTabIcon(false);
					updateSquareTabIcon(false);
					break;
				default:
					break;
				}
			}
			
		};
		refreshBottomBar();
		mineTab = (RadioButton) findViewById(R.id.rbtn_mine);
		squareTab = (RadioButton) findViewById(R.id.rbtn_square);
		messageTab = (RadioButton) findViewById(R.id.rbtn_message);
		collectTab = (RadioButton) findViewById(R.id.rbtn_collect);
		manhuaTab = (RadioButton) findViewById(R.id.rbtn_manhua);
		fragmentLayout=(FrameLayout) findViewById(R.id.fl_layout);
		windowImage=(ImageView) findViewById(R.id.windowView);
		manhuaTab.setTag("zpNewHomeFragment");
		collectTab.setTag("CollectFragment");
		squareTab.setTag("NewSquareHomeFragment");
		messageTab.setTag("NewSquareMessageFragment");
		mineTab.setTag("FragmentMineNew");
		bottomBar.setOnCheckedChangeListener(this);
	}
	
	private void showDownloadHint() {
		if (showDownloadHintFlag) {
			downloadHintView.setVisibility(View.VISIBLE);
			AppSettings.putBoolean2(this, downloadHintKey, false);
			tabHandler.sendEmptyMessageDelayed(1002, 3000);
		} else {
			downloadHintView.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	public void refreshBottomBar(){
		if (ac!=null) {
			if (ac.getApiClient().getBottomBarState()==0) {
				bottomBar.setVisibility(View.INVISIBLE);
				findViewById(R.id.view_lins).setVisibility(View.INVISIBLE);
			}else{
				showDownloadHint();
			}
		}
	}
	public void onBottomBarChanged(int topActivity) {
		if (topActivity==1) {
			bottomBar.setVisibility(View.VISIBLE);
			findViewById(R.id.view_lins).setVisibility(View.VISIBLE);
		}
		showDownloadHint();
	}
	private void initFragments(Bundle savedInstanceState) {
		trackHomeTab();
		if(savedInstanceState==null){
			// 第一次启动（无缓存启动）
			 homeFragment=new ZpNewHomeFragment();
			FragmentTransaction transaction=fragmentManager.beginTransaction();
			transaction.add(R.id.fl_layout, homeFragment, "zpNewHomeFragment");
			transaction.commitAllowingStateLoss();
			currentFragment=homeFragment;
		}else{
			homeFragment=(ZpNewHomeFragment) fragmentManager.findFragmentByTag("zpNewHomeFragment");
			collectFragment=(CollectFragment) fragmentManager.findFragmentByTag("CollectFragment");
			squareFragment=(NewSquareHomeFragment) fragmentManager.findFragmentByTag("NewSquareHomeFragment");
			messageFragment=(NewSquareMessageFragment) fragmentManager.findFragmentByTag("NewSquareMessageFragment");
			mineFragment=(FragmentMineNew) fragmentManager.findFragmentByTag("FragmentMineNew");
			//杀死重启
			String savedTag=savedInstanceState.getString("tag");
			FragmentTransaction transaction=fragmentManager.beginTransaction();
			if (homeFragment==null) {
				homeFragment=new ZpNewHomeFragment();
				transaction.add(R.id.fl_layout, homeFragment, "zpNewHomeFragment");
			}
			if (collectFragment==null) {
				collectFragment=new CollectFragment();
				transaction.add(R.id.fl_layout, collectFragment, "CollectFragment");
			}
			if (squareFragment==null) {
				squareFragment=new NewSquareHomeFragment();
				squareFragment.setTransferee(imageTransferManager);
				transaction.add(R.id.fl_layout, squareFragment, "NewSquareHomeFragment");
			}
			if (messageFragment==null) {
				messageFragment=new NewSquareMessageFragment();
				transaction.add(R.id.fl_layout, messageFragment, "NewSquareMessageFragment");
			}
			if (mineFragment==null) {
				mineFragment=new FragmentMineNew();
				transaction.add(R.id.fl_layout, mineFragment, "FragmentMineNew");
			}
			if (savedTag!=null&&!savedTag.equals("")) {
				if (savedTag.equalsIgnoreCase("zpNewHomeFragment")) {
					hideAllFragments(transaction);
					transaction.show(homeFragment).commitAllowingStateLoss();
					currentFragment=homeFragment;
				}else if (savedTag.equals("CollectFragment")) {
					hideAllFragments(transaction);
					transaction.show(collectFragment).commitAllowingStateLoss();
					currentFragment=collectFragment;
				}else if (savedTag.equals("NewSquareHomeFragment")) {
					hideAllFragments(transaction);
					transaction.show(squareFragment).commitAllowingStateLoss();
					currentFragment=squareFragment;
				}else if (savedTag.equals("NewSquareMessageFragment")) {
					hideAllFragments(transaction);
					transaction.show(messageFragment).commitAllowingStateLoss();
					currentFragment=messageFragment;
				}else if (savedTag.equals("FragmentMineNew")) {
					hideAllFragments(transaction);
					transaction.show(mineFragment).commitAllowingStateLoss();
					currentFragment=mineFragment;
				}

			}
		}
	}
	private void hideAllFragments(FragmentTransaction transaction) {
		if (homeFragment!=null) {
			transaction.hide(homeFragment);
		}
		if (collectFragment!=null) {
			transaction.hide(collectFragment);
		}
		if (squareFragment!=null) {
			transaction.hide(squareFragment);
		}
		if (messageFragment!=null) {
			transaction.hide(messageFragment);
		}
		if (mineFragment!=null) {
			transaction.hide(mineFragment);
		}
	}


	private void trackHomeTab() {
		HashMap<String,String> hashMap=new HashMap<String, String>();
		hashMap.put("首页按钮", "首页按钮");
		EventSender.trackEvent(this,hashMap, "event_home_but_pv", "event_home_but_uv", 315);
	}
	@Override
	public void onCheckedChanged(RadioGroup p1, @IdRes int p2) {
		FragmentTransaction transaction;
		switch (p2) {
			case R.id.rbtn_manhua:
				//动漫
				homeFragment=(ZpNewHomeFragment) fragmentManager.findFragmentByTag("zpNewHomeFragment");
				if (homeFragment==null) {
					transaction=fragmentManager.beginTransaction();
					homeFragment=new ZpNewHomeFragment();
					transaction.add(R.id.fl_layout,homeFragment,homeFragment.getClass().getSimpleName());
					//添加后先隐藏全部，再显示当前fragment
					hideAllFragments(transaction);
					transaction.show(homeFragment).commitAllowingStateLoss();
				}else{
					transaction=fragmentManager.beginTransaction();
					hideAllFragments(transaction);
					transaction.show(homeFragment).commitAllowingStateLoss();
				}
				currentFragment=homeFragment;
				trackHomeTab();
				break;
			case R.id.rbtn_collect: {
				//收藏
				HashMap<String, String> list = new HashMap<>();
				list.put("收藏按钮", "收藏按钮");
				EventSender.trackEvent(this, list, "event_collection_but_pv", "event_collection_but_uv", 316);
				collectFragment = (CollectFragment) fragmentManager.findFragmentByTag("CollectFragment");
				if (collectFragment == null || !collectFragment.hasCartoonTab()) {
					if (collectFragment != null && !collectFragment.hasCartoonTab()) {
						transaction = fragmentManager.beginTransaction();
						transaction.remove(collectFragment);
						transaction.commitAllowingStateLoss();
					}
					transaction = fragmentManager.beginTransaction();
					collectFragment = new CollectFragment();
					transaction.add(R.id.fl_layout, collectFragment, collectFragment.getClass().getSimpleName());
					hideAllFragments(transaction);
					transaction.show(collectFragment).commitAllowingStateLoss();
					collectFragment.setEditStateListener(new MainActivityCollectListener(this));
				} else {
					transaction = fragmentManager.beginTransaction();
					hideAllFragments(transaction);
					transaction.show(collectFragment).commitAllowingStateLoss();
					collectFragment.checkPendingRefresh();
					collectFragment.reload();
					collectFragment.setEditStateListener(new MainActivityCollectToggleListener(this));
				}
				currentFragment = collectFragment;
				refreshCollectRed();
			}
				break;
			case R.id.rbtn_square: {
				//圈子
				if (concernHintShown) {
					setWindowVisible(true);
				} else {
					setWindowVisible(false);
				}
				transaction = fragmentManager.beginTransaction();
				squareFragment = (NewSquareHomeFragment) fragmentManager.findFragmentByTag("NewSquareHomeFragment");
				HashMap<String, String> eventParams = new HashMap<>();
				eventParams.put("圈子按钮", "圈子按钮");
				EventSender.trackEvent(this, eventParams, "event_plaza_but_pv", "event_plaza_but_uv", 317);MobclickAgent.onEvent(this, "event_community_tab");
				MobclickAgent.onEvent(this,"event_plaza_rihuo");
				if (squareFragment == null) {
					//没有创建
					squareFragment = new NewSquareHomeFragment();
					squareFragment.setTransferee(imageTransferManager);
					hideAllFragments(transaction);
					transaction.add(R.id.fl_layout, squareFragment, squareFragment.getClass().getSimpleName());
					transaction.show(squareFragment).commitAllowingStateLoss();
				} else {
					hideAllFragments(transaction);
					transaction.show(squareFragment).commitAllowingStateLoss();
				}
				currentFragment = squareFragment;
			}
				break;
			case R.id.rbtn_message:
				//消息
				if (msgHintShown) {
					setWindowVisible(true);
				} else {
					setWindowVisible(false);
				}
				transaction = fragmentManager.beginTransaction();
				messageFragment = (NewSquareMessageFragment) fragmentManager.findFragmentByTag("NewSquareMessageFragment");
				if (messageFragment == null) {
					//没有创建
					messageFragment = new NewSquareMessageFragment();
					transaction.add(R.id.fl_layout, messageFragment, messageFragment.getClass().getSimpleName());
					hideAllFragments(transaction);
					transaction.show(messageFragment).commitAllowingStateLoss();
				} else {
					hideAllFragments(transaction);
					transaction.show(messageFragment).commitAllowingStateLoss();
				}
				currentFragment = messageFragment;
				if (statisticsHelper!=null) {
					statisticsHelper.reportSuperS1("3.1消息tab", 395);
				}
				break;
			case R.id.rbtn_mine:
				//我的
				transaction = fragmentManager.beginTransaction();
				mineFragment = (FragmentMineNew) fragmentManager.findFragmentByTag("FragmentMineNew");
				if (mineFragment == null) {
					//没有创建
					mineFragment = new FragmentMineNew();
					transaction.add(R.id.fl_layout, mineFragment,mineFragment.getClass().getSimpleName());
					hideAllFragments(transaction);
					transaction.show(mineFragment).commitAllowingStateLoss();
				} else {
					hideAllFragments(transaction);
					transaction.show(mineFragment).commitAllowingStateLoss();
				}
				boolean nightMode2 = ac.isNightMode();
				if (mineFragment!=null) {
					mineFragment.setNightModeChecked(nightMode2);
				}
				currentFragment = mineFragment;
				HashMap<String, String> eventParams = new HashMap<>();
				eventParams.put("我的按钮", "我的按钮");
				EventSender.trackEvent(this, eventParams, "event_my_but_pv", "event_my_but_uv", 318);
				break;
			default:
				break;
			}
	}
	public int getBottomBarTop(){
		return bottomBar!=null?bottomBar.getTop():0;
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (currentFragment!=null) {
			outState.putString("tag", currentFragment.getClass().getSimpleName());
			System.out.println("tag====="+currentFragment.getClass().getSimpleName());
		}
	}

	private void registerCollectCallbacks() {
		CollectManager2.statusReporter.register(1, new MainActivityUserStateListener(this), null);
		CollectManager2.statusReporter.register(2, new MainActivityLogoutListener(this), null);
		CollectManager.messageHelper.register(1, new MainActivityReadyListener(this), null);
		CollectManager.messageHelper.register(2, new MainActivityDataListener(this), null);
	}
	boolean firstResume=true;
	@Override
	protected void onResume(){
		super.onResume();
		
	    if (firstResume) {
			UpdateChecker updateChecker=new UpdateChecker(this);
			updateChecker.startCheck();
			firstResume=false;
		}
		UmengPushHelper.dispatchPendingPush(this, logTag);
		refreshTabStates();
		routeIntent();
		refreshCollect();
		syncCollect();
		if (apiClient==null) {
			apiClient=new ApiClient(this);
		}
		apiClient.setCallback(this);
		apiClient.start();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		String topActivityName=getTopActivityName(this);
		if (topActivityName!=null&&topActivityName.equals("cn.qualelor.cartoon.ui.MainActivity")) {
			ac.handler.sendEmptyMessageDelayed(1000, 0);
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		apiClient.setCallback(null);
		apiClient.stop();
	}
 	//获取顶部应用
 	public static String getTopActivityName(Context context){
 		ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
 		List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        String topActivity = null;
        if(runningTaskInfos != null){					
        	topActivity = runningTaskInfos.get(0).topActivity.getClassName().toString();
        }
        return topActivity;

 	}

	public void refreshCollect() {
		CollectManager2.syncCollects(this); 
		CollectManager.loadCollectsForUser(this,eventTracker);
	}

	private void syncCollect() {
		if (ac.isUserLoggedInFlag()&&CollectManager2.isDirty) { 
			CollectManager2.promptCollectMerge(this,ac.getUserId(), new CollectSyncHandler(this));
			CollectManager2.isDirty=false;
		}
	}

	/**
	 * 按id列表加载收藏
	 * @param idList
	 */
	public void loadByIds(List<Integer> idList){
		new CollectSyncTask(this, ac.getUserId(), idList, 1,false, new MainActivityCallback(this)).start2();
	}

	public void setBottomBarVisible(boolean visible) {
		if(visible!=(bottomBar.getVisibility()==View.VISIBLE)){
			if(visible){
				bottomBar.setVisibility(View.VISIBLE);
			}else{
				bottomBar.setVisibility(View.GONE);
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onTaskSuccessEvent(final TextCount event) {
		if (event==null||event.getCount() != 1) return ;
		ScoreManager scoreManager = new ScoreManager();
		scoreManager.handleScoreResponse(event.getLabel(),MainActivity.this);
	}
    
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			if (mineFragment != null) {
				mineFragment.onActivityResult(requestCode, resultCode, data);
			}
			break;
		case 1:
			if (mineFragment != null) {
				mineFragment.onActivityResult(requestCode, resultCode, data);
			}
			break;
		case 2:
			if (mineFragment != null) {
				mineFragment.onActivityResult(requestCode, resultCode, data);
			}
			break;
		default:
			break;
		}
		switch (resultCode) {
		case Activity.RESULT_OK:
			if (data != null) {
				if (data.hasExtra("position") && data.hasExtra("isPraise")) {
					int position=data.getIntExtra("position", 0);
					int commonNum=data.getIntExtra("comment_num", 0);
					boolean isPraise=data.getBooleanExtra("isPraise", false);
					boolean isConcern=data.getBooleanExtra("isConcern", false);
					if (squareFragment!=null) {
						squareFragment.updateCard(position, isPraise, commonNum, isConcern);
					}	
				}else if (data.hasExtra("mypos")) {
					int position=data.getIntExtra("mypos", 0);
					if (squareFragment!=null) {
						squareFragment.removeCard(position);
					}
					if (data.hasExtra("isJoin")) {
						if (squareFragment!=null) {
							int joinCount = data.getIntExtra("isJoin", 0);
							squareFragment.updateJoinState(position, joinCount);
						}
					}
				}else if (data.hasExtra("isNewJoin")) {
					if (data.getBooleanExtra("isNewJoin", false)) {
						if (squareFragment!=null) {
							squareFragment.refreshList();
						}		
					}else {
						if (data.getBooleanExtra("needRefresh", false)) {
							if (squareFragment!=null) {
								squareFragment.refreshList();
							}
						}
					}
				}
				

			}
			break;
		case 100:
			manhuaTab.setChecked(true);
			break;
		case 200:
			squareTab.setChecked(true);
			break;
		case 400:
			if (messageFragment != null) {
				messageFragment.onActivityResult(requestCode, resultCode, data);
			}
			break;
		case 500:
			if (messageFragment != null) {
				messageFragment.onActivityResult(requestCode, resultCode, data);
			}
			break;
		case 600:
			Intent intent=new Intent(MainActivity.this,RegistPhoneUI.class);
			intent.putExtra("regist_from", RegistPhoneUI.FROM_BIND);
			AppUtils.startActivity(this, RegistPhoneUI.class,intent);
			break;
		case 700:
			if (!ac.isUserLoggedInFlag()) {
				AppUtils.startActivity(this, LoginUI.class);
			}else {
				AppUtils.startActivity(this, AccountSettingNewActivity.class);
			}
			break;
		case 800:
			if (!ac.isUserLoggedInFlag()) {
				AppUtils.startActivity(this, LoginUI.class);
			}else {
				Intent publishIntent=new Intent(MainActivity.this,PublishCardActivity.class);
				publishIntent.putExtra("is_from_home", true);
				publishIntent.putExtra("task", 1);
				startActivity(publishIntent);
			}
			break;
		case 900:
			squareTab.setChecked(true);
			AppUtils.startActivity(this, PopularityTouchActivity.class);
			break;
		case 1000:
			AppUtils.startActivity(this, PopularCartoonActivity.class);
			break;

		default:
			break;
		}

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			AppUtils.handleBackKey(this);
			return true;
		}else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
    void requestTabData(final String url) {
    	Map<String, String> params = new HashMap<String, String>();
    	if (url.equals(UrlConfig.mineCountsUserUrl)) {
    		params.put("userid", ac.isUserLoggedInFlag()?ac.getUserId()+"":"0");
		}else {
			params.put("ui", 0+"");
	    	params.put("ui_id", 0+"");
	    	params.put("userid", ac.isUserLoggedInFlag()?ac.getUserId()+"":"0");
		}
    	OkHttpUtils.get().url(url).params(params).sign(true,null).tag(MainActivity.this).build().execute(new UserCountCallback(this, url));
	}
	/**
	 * 刷新徽章数据
	 */
	public void refreshBadge(){
		if (batchStatusFetcher!=null) {
			batchStatusFetcher.refreshBadge();
		}
	}

	@Override
	public void onSelected(int p1) {
		if (ac.isUserLoggedInFlag()) {
			concernMsgCount=p1;
			sendTabHandlerMessage();
			if(messageFragment!=null){
				messageFragment.setUnreadTotal(concernMsgCount);
			}
		}
	}
	
	/**
	 * intent route
	 */
	private void routeIntent() {
		IntentRouter router=new IntentRouter(this);
		router.openFromOtherOpen();
		router.routeByTypeChecked(isOneFlag, intentPosition, intentString, this);
		isOneFlag=false;
	}
	private void refreshTabStates(){
		if(ac.isUserLoggedInFlag()){
			new Thread(new InitialLoadRunnable(this)).start();
		}else{
			concernMsgCount=0;
			collectMsgCount = 0;
			mineMsgCount = 0;
			squareMsgCount = 0;
			messageMsgCount=0;
			hasSquareUnread=false;
			cartoonRedFlag = false;
			novelRedFlag = false;
			updateMineTabIcon(false);
			updateCollectTabIcon();
			refreshCollectRed();
			updateSquareTabIcon(false);
			updateMessageTabIcon(false);
		}
	}
	
	
	/**
	 *更新“我的”tab图标
	 */
	public void updateMineTabIcon(boolean enableRed){
		if (enableRed) {
			mineTab.setButtonDrawable(null);
			if(ac.isUserLoggedInFlag()){
				mineTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_mine_red, 0, 0);
			}else{
				mineTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_mine, 0, 0);
			}
			if (mineTab.isChecked()) {
				mineTab.setChecked(true);
			}else {
				mineTab.setChecked(false);
			}
		}else {
			mineTab.setButtonDrawable(null);
			mineTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_mine, 0, 0);
			if (mineTab.isChecked()) {
				mineTab.setChecked(true);
			}else {
				mineTab.setChecked(false);
			}
		}
	}
	public void updateMessageTabIcon(boolean enableRed){
		if (enableRed) {
			messageTab.setButtonDrawable(null);
			messageTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_message_red, 0, 0);
			if (messageTab.isChecked()) {
				messageTab.setChecked(true);
			}else {
				messageTab.setChecked(false);
			}
		}else {
			messageTab.setButtonDrawable(null);
			messageTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_messasr, 0, 0);
			if (messageTab.isChecked()) {
				messageTab.setChecked(true);
			}else {
				messageTab.setChecked(false);
			}
		}
		
	}
	
	public void updateSquareTabIcon(boolean enableRed) {
		if(enableRed){
			squareTab.setButtonDrawable(null);
			squareTab. setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_newsquare_red, 0, 0);
			if (squareTab.isChecked()) {
				squareTab.setChecked(true);
			}else {
				squareTab.setChecked(false);
			}

		}else{
			squareTab.setButtonDrawable(null);
			squareTab. setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_square, 0, 0);
			if (squareTab.isChecked()) {
				squareTab.setChecked(true);
			}else {
				squareTab.setChecked(false);
			}
		}
	}
	public void updateCollectTabIcon(){
		if (cartoonRedFlag||novelRedFlag) {
			collectTab.setButtonDrawable(null);
			collectTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_collect_red, 0, 0);
			if (collectTab.isChecked()) {
				collectTab.setChecked(true);
			}else {
				collectTab.setChecked(false);
			}
		}else {
			collectTab.setButtonDrawable(null);
			collectTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_collect, 0, 0);
			if (collectTab.isChecked()) {
				collectTab.setChecked(true);
			}else {
				collectTab.setChecked(false);
			}
		}
	}
	final void refreshCollectRed() {
		if (collectFragment!=null) {
			if (cartoonRedFlag) {
				collectFragment.setCartoonRedPoint(true);
			}else {
				collectFragment.setCartoonRedPoint(false);
			}
			if (novelRedFlag) {
				collectFragment.setNovelRedPoint(true);
			}else {
				collectFragment.setNovelRedPoint(false);
			}
		}
	}

	final void saveConcernCardState(boolean state){
		SharedPreferences.Editor editor=prefs.edit();
		editor.putBoolean("IS_HAVE_CORCERN_CARD", state);
		editor.commit();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if (timer!=null) {
			timer.cancel();
			timer=null;
		}
		if (timerTask!=null) {
			timerTask.cancel();
			timerTask=null;
		}
		if (imageTransferManager!=null) {
			imageTransferManager.destroy();
			imageTransferManager=null;
		}
		if (brightnessReceiver!=null) {
			unregisterReceiver(brightnessReceiver);
			brightnessReceiver=null;
		}
		OkHttpUtils.getInstance().cancelTag(this);
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoginEvent(BoolFlag t) {
		if (squareFragment!=null) {
			AppConstants.flagFalse=true;
			squareFragment.onLoginChanged(t.isEnabled());
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void collectRedState(EventBusMessage event) {
		if (event==null) {
			return;
		}
		switch (event.getCode()) {
		case 19:
			cartoonRedFlag=true;
			updateCollectTabIcon();
			break;
		case 20:
			novelRedFlag=true;
			updateCollectTabIcon();
			break;

		default:
			break;
		}

	}

	@Override
	public void onHomePressed() {
		ac.handler.removeMessages(1000);
	}
	@Override
	public void onHomeLongPressed() {
		
	}

	@Override
	public void onMsgNum(SquareMsgNum squareMsgNum,int concernMsgCount) {
		if (squareMsgNum.getMsg_type()==msgTypes.worksTab) {
			squareMsgCount= concernMsgCount;
		}else {
			messageMsgCount=concernMsgCount;
		}
		sendTabHandlerMessage();
		if (messageFragment!=null) {
			messageFragment.updateUnreadCount(squareMsgNum, concernMsgCount, this.concernMsgCount);
		}
	}
	@Override
	public void onEnabled(boolean enable) {
		this.hasSquareUnread=enable;
		sendTabHandlerMessage();
		if(messageFragment!=null){
			messageFragment.setNotifyState(hasSquareUnread);
		}
	}
	private void sendTabHandlerMessage() {
		if (squareMsgCount>0||messageMsgCount>0||hasSquareUnread||concernMsgCount>0) {
			Message obtain = Message.obtain();
			obtain.what=2;
			mainHandler.sendMessage(obtain);
		}else {
			Message obtain = Message.obtain();
			obtain.what=3;
			mainHandler.sendMessage(obtain);
		}
		
	}
	Handler mainHandler=new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 2:
				mineTab.setButtonDrawable(null);
				updateMineTabIcon(true);
				messageTab.setButtonDrawable(null);
				updateMessageTabIcon(true);
				updateSquareTabIcon(true);
				break;
			case 3:
				updateMineTabIcon(false);
				updateMessageTabIcon(false);
				updateSquareTabIcon(false);
				break;

			default:
				break;
			}
		}
	};
	public void setWindowVisible(boolean visibility) {
		if (visibility) {
			windowImage.setVisibility(View.VISIBLE);
		}else {
			windowImage.setVisibility(View.GONE);
		}

	}
}
