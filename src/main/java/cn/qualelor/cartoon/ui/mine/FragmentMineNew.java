/*
 * Builds and drives the profile tab of the main activity from one inflated layout, whose views are
 * looked up once, wired to click-listener objects and refreshed whenever the fragment resumes or
 * is shown again. For a logged-in user, refreshUserInfo first paints values kept in CacheManager
 * under keys ending in the user id, then starts several network requests. Their callback objects,
 * each handed this fragment, write results back through methods such as showMessageCounts,
 * showScoreInfo, updateConcernCounts and setReportNewVisible. For a logged-out user the same views
 * are reset to placeholder text and zeros. Night mode is toggled through AppContext, and camera
 * and storage permission results are routed to AvatarPicker.
 */
package cn.qualelor.cartoon.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.CacheManager;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.dialog.SignInDialog;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.home.AvatarPicker;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.model.UserInfo2;
import cn.qualelor.cartoon.model.UserStatus;
import cn.qualelor.cartoon.request2.FansMedalService;
import cn.qualelor.cartoon.request2.UserLevelManager;
import cn.qualelor.cartoon.ui.MainActivity;
import cn.qualelor.cartoon.ui.base.LazyFragment;
import cn.qualelor.cartoon.ui.login.LoginUI;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Implements OnTouchListener only to consume touches on its own root view, and TextActionListener
 * so that the FansMedalService built with this fragment can hand the medal name back to onPrimary.
 */
public class FragmentMineNew extends LazyFragment implements View.OnTouchListener, TextActionListener {
    View rootView;
    AppContext appContext;
    TextView signText;
    ImageView vipFlagImage;
    TextView jifenText;
    /**
     * Set to true at the end of the logged-in branch of refreshUserInfo and exposed through
     * isInfoLoaded; nothing shown here sets it back to false.
     */
    protected boolean infoLoaded;
    /**
     * Avatar URL currently shown. refreshUserInfo compares it with the user's avatar to skip
     * reloading the same image; logout resets it to "" so the next login loads the avatar again.
     */
    String avatarUrl;
    ImageView sexImage;
    /**
     * Looked up with the same id as networkSettingCheckBox (R.id.network_setting), so both fields
     * refer to one CheckBox.
     */
    CheckBox networkSwitch;
    SignInDialog dialog;
    /**
     * Used both as the page name passed to setPageName and as the "ui" request parameter in
     * loadRecharge and recordProfileView.
     */
    protected String uiTag = "FragmentMineNew";
    CacheManager cacheManager;
    /**
     * Maps UserStatus key names to the three integration text views; note that keyName(2) is
     * paired with the second view and keyName(1) with the third.
     */
    protected Map<String, TextView> integrationTextMap = new HashMap<>();
    protected View loggedInLayout;
    protected Button loginButton;
    protected Button mobileLoginButton;
    protected ImageView bindMobileArrow;
    TextView titleText;
    TextView signInText;
    /**
     * Sends the recharge/score request built in loadRecharge; onDestroy stops, cancels and clears
     * it.
     */
    private com.d.a.a.volley.VolleyDispatcher requestManager;
    private Display display;
    private DisplayMetrics displayMetrics;
    UserLevelManager userLevelManager;
    AvatarPicker avatarPicker;
    TextView updateNumberText;
    private ImageView messageRedPoint;
    private ImageButton settingButton;
    private LinearLayout networkSettingLayout;
    private CheckBox networkSettingCheckBox;
    HomeEventReporter eventReporter;
    private TextView fansMedalText;
    private FansMedalService fansMedalService;
    private LinearLayout myAttentionLayout;
    private LinearLayout taskLayout;
    private LinearLayout fansLayout, fansMedalLayout, gameCenterLayout;
    private LinearLayout taskInviteLayout;
    private LinearLayout accountManagementLayout;
    private TextView workNumText, concernedNumText, concernText;
    private LinearLayout historyLayout, downloadLayout;
    private TextView chongbiText;
    private View reportNewView;
    private View infoView;
    private SimpleDraweeView avatarImage;
    SimpleDraweeView backgroundImage;
    private SimpleDraweeView levelImage;
    private RelativeLayout networkSettingContainer;
    /**
     * Gates toggleNightMode: a toggle runs only when isPostAllowed passes, and recordPostTime then
     * stamps that run; onCreateView sets its interval to 500 ms.
     */
    private PublishTimeLimiter clickGuard;
    private View accountCenterView;
    /**
     * Stored in onAttach; the methods shown call getActivity() instead of reading this field.
     */
    Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is built only on the first call; later calls return the cached rootView,
        // so initViews, the listeners and the helper objects are created once per fragment
        // instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragmentmine_new, container, false);
            // Software layering turns off hardware acceleration for the whole inflated tree.
            rootView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // appContext must be set before initViews, because initViews calls initNightModeState
            // and checkAdviceReplyNews, which read it.
            appContext = AppUtils.getAppContext(this.getActivity());
            display = AppUtils.getDisplay(getActivity());
            displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            userLevelManager = new UserLevelManager();
            requestManager = new com.d.a.a.volley.VolleyDispatcher(getActivity());
            setPageName(uiTag);
            cacheManager = CacheManager.getInstance(this.getActivity());
            fansMedalService = new FansMedalService(getActivity(), this);
            clickGuard = new PublishTimeLimiter();
            clickGuard.setIntervalMillis(500L);
            initViews();
            // Registered after initViews so the root consumes any touch that no child view handles
            // (see onTouch).
            rootView.setOnTouchListener(this);
        }
        return rootView;
    }

    /**
     * Set by showScoreInfo from the "coin" and "limit_coin" fields; their sum is what chongbiText
     * shows.
     */
    int limitCoin = 0;
    int coin = 0;


    /**
     * Looks up every view once and then wires the click listeners. bindClickListeners must run
     * last, because it calls setOnClickListener on the fields filled here and would fail on any
     * that were still null.
     */
    private void initViews() {
        eventReporter = new HomeEventReporter(getContext());
        /**
         * get ids
         */
        vipFlagImage = (ImageView) rootView.findViewById(R.id.iv_vip_flag);
        sexImage = (ImageView) rootView.findViewById(R.id.i_sexs);
        messageRedPoint = (ImageView) rootView.findViewById(R.id.message_red_point);
        settingButton = (ImageButton) rootView.findViewById(R.id.ibtn_setting);
        networkSwitch = (CheckBox) rootView.findViewById(R.id.network_setting);
        networkSettingContainer = (RelativeLayout) rootView.findViewById(R.id.r_network_setting);
        infoView = rootView.findViewById(R.id.mine_info);
        backgroundImage = (SimpleDraweeView) rootView.findViewById(R.id.mine_bg);
        avatarImage = (SimpleDraweeView) rootView.findViewById(R.id.mine_img);
        levelImage = (SimpleDraweeView) rootView.findViewById(R.id.level_img);
        titleText = (TextView) rootView.findViewById(R.id.mine_title);
        fansMedalText = (TextView) rootView.findViewById(R.id.t_fans_medal);
        signText = (TextView) rootView.findViewById(R.id.t_sing);
        loggedInLayout = rootView.findViewById(R.id.logined_layout);
        loginButton = (Button) rootView.findViewById(R.id.login_btn_lg);
        mobileLoginButton = (Button) rootView.findViewById(R.id.login_btn_mobile);
        bindMobileArrow = (ImageView) rootView.findViewById(R.id.bind_mobile_arrow);
        signInText = (TextView) rootView.findViewById(R.id.sign_layout);
        // The map's keys come from UserStatus.keyName, so callers can find a text view by status
        // key instead of by view id.
        integrationTextMap.put(UserStatus.keyName(0), (TextView) rootView.findViewById(R.id.integrtionTxtone));
        integrationTextMap.put(UserStatus.keyName(2), (TextView) rootView.findViewById(R.id.integrtionTxttow));
        integrationTextMap.put(UserStatus.keyName(1), (TextView) rootView.findViewById(R.id.integrtionTxtthree));
        myAttentionLayout = (LinearLayout) rootView.findViewById(R.id.myattention);
        taskLayout = (LinearLayout) rootView.findViewById(R.id.task_layout);
        fansMedalLayout = (LinearLayout) rootView.findViewById(R.id.l_fans_medal);
        gameCenterLayout = (LinearLayout) rootView.findViewById(R.id.l_game_center);
        networkSettingLayout = (LinearLayout) rootView.findViewById(R.id.networksetting);
        networkSettingCheckBox = (CheckBox) rootView.findViewById(R.id.network_setting);
        // Runs right after networkSettingCheckBox is found so the box starts out matching the
        // stored night-mode flag.
        initNightModeState();
        accountCenterView = rootView.findViewById(R.id.ll_account_center);
        fansLayout = (LinearLayout) rootView.findViewById(R.id.fans_layout);
        accountManagementLayout = (LinearLayout) rootView.findViewById(R.id.account_management);
        taskInviteLayout = (LinearLayout) rootView.findViewById(R.id.task_invite);
        workNumText = (TextView) rootView.findViewById(R.id.work_num_txt);
        updateNumberText = (TextView) rootView.findViewById(R.id.t_update_number);
        concernedNumText = (TextView) rootView.findViewById(R.id.concerned_num_txt);
        concernText = (TextView) rootView.findViewById(R.id.concern_txt);
        jifenText = (TextView) rootView.findViewById(R.id.jifen_txt);
        chongbiText = (TextView) rootView.findViewById(R.id.chongbi_txt);
        reportNewView = rootView.findViewById(R.id.report_new);
        historyLayout = (LinearLayout) rootView.findViewById(R.id.history_mine);
        downloadLayout = (LinearLayout) rootView.findViewById(R.id.ll_download_mine);
        // Fires the unread-reply check as soon as reportNewView exists, since the result is
        // written into that view.
        checkAdviceReplyNews();
        bindClickListeners(rootView);
    }

    /**
     * Copies AppContext's night-mode flag onto the check box; it only changes the box and never
     * the stored setting.
     */
    private void initNightModeState() {
        if (AppUtils.getAppContext(getContext()).isNightMode()) {
            networkSettingCheckBox.setChecked(true);
        } else {
            networkSettingCheckBox.setChecked(false);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returning true marks every touch that reaches the root as handled, so it never passes on
        // to views behind this fragment.
        return true;
    }

    /**
     * Flips the stored night-mode flag, mirrors it on the check box, reports the change with its
     * matching event code (414 for on, 415 for off) and asks MainActivity's statusBarHelper to
     * restyle. The cast assumes the host activity is MainActivity.
     */
    final void toggleNightMode() {
        if (clickGuard.isPostAllowed(getActivity())) {
            clickGuard.recordPostTime();
            boolean selected = appContext.isNightMode();
            if (selected) {
                appContext.setNightMode(false);
                networkSettingCheckBox.setChecked(false);
                if (eventReporter != null)
                    eventReporter.reportSuperS1("我的->夜间模式关", 415);
            } else {
                appContext.setNightMode(true);
                networkSettingCheckBox.setChecked(true);
                if (eventReporter != null)
                    eventReporter.reportSuperS1("我的->夜间模式开", 414);
            }
            ((MainActivity) getActivity()).statusBarHelper.updateNightMode(getActivity(), true, true);
        }
    }

    /**
     * Null-safe setter that onResume uses to resync the box after night mode has been changed
     * elsewhere.
     */
    public void setNightModeChecked(boolean checked) {
        if (networkSettingCheckBox != null) {
            networkSettingCheckBox.setChecked(checked);
        }
    }

    /**
     * 为控件绑定事件
     */
    public void bindClickListeners(View view) {
        // AvatarPicker is created here because it needs avatarImage; onActivityResult and
        // onRequestPermissionsResult forward to this instance.
        avatarPicker = new AvatarPicker(getActivity(), avatarImage);
        fansLayout.setOnClickListener(new MineFansClickListener(this));
        fansMedalLayout.setOnClickListener(new MineFansMedalClickListener(this));
        gameCenterLayout.setOnClickListener(new MineLoginPromptClickListener(this));
        taskInviteLayout.setOnClickListener(new InviteFriendsClickListener(this));
        taskLayout.setOnClickListener(new TaskClickListener(this));
        networkSettingLayout.setOnClickListener(new ProfileRefreshClickListener(this));
        networkSettingCheckBox.setOnClickListener(new MineToggleClickListener(this));
        myAttentionLayout.setOnClickListener(new FollowingClickListener(this));
        // A view keeps only its last click listener, so this FansClickListener replaces the
        // MineFansClickListener set on fansLayout a few lines above.
        fansLayout.setOnClickListener(new FansClickListener(this));
        settingButton.setOnClickListener(new MineSettingsClickListener(this));
        networkSettingContainer.setOnClickListener(new SecondRefreshClickListener(this));
        avatarImage.setOnClickListener(new MineAvatarClickListener(this));
        titleText.setOnClickListener(new MineProfileClickListener(this));
        levelImage.setOnClickListener(new MineAccountClickListener(this));
        loginButton.setOnClickListener(new MineRegisterClickListener(this));
        mobileLoginButton.setOnClickListener(new LoginRequiredClickListener(this));
        ((LinearLayout) view.findViewById(R.id.mywork_linlay)).setOnClickListener(new MineWorksClickListener(this));
        ((LinearLayout) view.findViewById(R.id.message_linlay)).setOnClickListener(new MineMessageClickListener(this));
        signInText.setOnClickListener(new MineSignInClickListener(this));
        backgroundImage.setOnClickListener(new MineBannerClickListener(this));
        accountCenterView.setOnClickListener(new GoldCoinClickListener(this));
        accountManagementLayout.setOnClickListener(new AccountClickListener(this));
        historyLayout.setOnClickListener(new HistoryClickListener(this));
        downloadLayout.setOnClickListener(new OfflineDownloadClickListener(this));
    }

    @Override
    public void onPrimary(String limitedMessage) {
        // An empty name clears the medal text; a non-empty one is cached under "fans_name" plus
        // the user id, where showCachedProfile reads it on the next refresh.
        if (!TextUtils.isEmpty(limitedMessage)) {
            cacheManager.put("fans_name" + appContext.getUserId(),
                    limitedMessage);
            String temp = fansMedalText.getText().toString().trim();
            if (!TextUtils.isEmpty(temp) || !temp.equals(limitedMessage)) {
                fansMedalText.setText(limitedMessage);
            }
        } else {
            fansMedalText.setText("");
        }
    }

    @Override
    public void onSecondary(String limitedMessage) {
    }

    /**
     * Request code 4 tags the login result, but onActivityResult forwards every result to
     * avatarPicker and does not branch on this code itself.
     */
    public void openLoginPage() {
        final Intent i = new Intent(getActivity(), LoginUI.class);
        startActivityForResult(i, 4);
    }

    private boolean resumed = false;

    @Override
    public void onResume() {
        super.onResume();
        checkAdviceReplyNews();
        resetInfoBackground();
        refreshUserInfo();
        resumed = true;
        setNightModeChecked(appContext.isNightMode());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        {
            if (getContext() != null) {
                appContext = AppUtils.getAppContext(getContext());
                checkAdviceReplyNews();
                if (appContext.isUserLoggedInFlag())
                    recordProfileView();
            }
            if (resumed)
                loadMineCounts();
        }
    }

    /**
     * Index into backgroundDrawables; resetInfoBackground is the only method shown that changes
     * it, and it always sets it back to 0, so the header always gets the first drawable.
     */
    int backgroundIndex = 0;
    int[] backgroundDrawables = new int[]{
            R.drawable.zp_diandian1, R.drawable.zp_diandian2,
            R.drawable.zp_diandian3, R.drawable.zp_diandian5,
            R.drawable.zp_diandian4, R.drawable.zp_diandian7,
            R.drawable.zp_diandian6};

    /**
     * Left empty: this fragment loads its data from onResume and onHiddenChanged instead of
     * LazyFragment's loadData.
     */
    @Override
    public void loadData() {
    }

    @Override
    public View createContentView() {
        return null;
    }

    public void resetInfoBackground() {
        backgroundIndex = 0;
        infoView.setBackgroundResource(backgroundDrawables[backgroundIndex]);
    }

    @Override
    public void onAttach(Activity a) {
        super.onAttach(a);
        this.activity = a;
    }

    /**
     * update message tip
     *
     * @param display
     */
    public void setMessageRedPointVisible(boolean display) {
        // Null check lets callbacks call this safely before initViews has found the view.
        if (messageRedPoint != null) {
            if (display) {
                messageRedPoint.setVisibility(View.VISIBLE);
            } else {
                messageRedPoint.setVisibility(View.GONE);
            }
        }
    }

    public void refreshUserInfo() {
        // Logged-in path: cached values are painted first, then the counts, signature, level,
        // recharge (type 2), medal name, gender and sign-status requests are started; each one
        // updates the view from its own callback.
        if (appContext.isUserLoggedInFlag()) {
            showCachedProfile();
            loadMineCounts();
            loadUserDescribe();
            loadUserData();
            loadRecharge(2);

            UserInfo2 userInfo = appContext.getUserInfo();
            if (fansMedalService != null)
                fansMedalService.requestMedalName(appContext.getUserId());
            titleText.setText(StringUtils.formatText(userInfo.getUsername()));
            signText.setVisibility(View.VISIBLE);
            if (levelImage.getVisibility() == View.GONE)
                levelImage.setVisibility(View.VISIBLE);
            // The level image is left unchanged when the user has no auth URL.
            if (userInfo.getUserAuthUrl() != null)
                levelImage.setImageURI(Uri.parse(userInfo.getUserAuthUrl()));
            // set gender
            {
                loadUserSex();
            }
            // The avatar is reloaded only when the URL changes, for example from "" after logout
            // to the user's URL, and not on every resume.
            if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                if (TextUtils.isEmpty(avatarUrl) || !avatarUrl.equals(userInfo.getAvatar())) {
                    avatarUrl = userInfo.getAvatar();
                    showAvatar();
                }
            }
            infoLoaded = true;
            checkSignStatus();
        } else {
            // Logged-out path: every per-user view goes back to its placeholder, so stale data
            // from a previous account is not left showing.
            sexImage.setVisibility(View.GONE);
            signText.setVisibility(View.GONE);
            signText.setText("这个角虫很懒，一只角角都没有留下");
            if (levelImage.getVisibility() == View.VISIBLE)
                levelImage.setVisibility(View.GONE);
            workNumText.setText("0");
            chongbiText.setText("0");
            jifenText.setText("0");
            fansMedalText.setText("");
            updateNumberText.setVisibility(View.INVISIBLE);
            messageRedPoint.setVisibility(View.GONE);
            concernedNumText.setText("0");
            concernText.setText("0");
            titleText.setText("点击头像登录");
            avatarImage.setImageResource(R.mipmap.zp_weilog);
            vipFlagImage.setImageResource(0);
            // Clearing avatarUrl makes the next login's URL compare as changed and reload the
            // avatar.
            avatarUrl = "";
            signInText.setBackgroundDrawable(getResources()
                    .getDrawable(R.drawable.rect_gray_9));
            signInText.setText("签到");
            signInText.setTextColor(Color.parseColor("#333333"));
            updateNumberText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills the medal name and signature from the per-user cache keys so the header shows values
     * at once, before the network replies. Text is rewritten only when the view is empty or the
     * value differs.
     */
    public void showCachedProfile() {
        // The cached medal name here is the value onPrimary stored.
        String temp = cacheManager.getString("fans_name" + appContext.getUserId());
        if (!TextUtils.isEmpty(temp)) {
            String tt = fansMedalText.getText().toString().trim();
            if (!TextUtils.isEmpty(tt)) {
                if (!tt.equals(temp)) {
                    fansMedalText.setText(cacheManager.getString("fans_name" + appContext.getUserId()));
                }
            } else {
                fansMedalText.setText(cacheManager.getString("fans_name" + appContext.getUserId()));
            }
        }
        // The signature cache key is "setgexing" plus the user id; this method only reads it.
        String sign = cacheManager.getString("setgexing" + appContext.getUserId());
        if (!TextUtils.isEmpty(sign)) {
            String old = signText.getText().toString().trim();
            if (!TextUtils.isEmpty(old)) {
                if (!old.equals(temp)) {
                    signText.setText("" + StringUtils.formatText(sign));
                }
            } else {
                signText.setText("" + StringUtils.formatText(sign));
            }
        }
    }

    public void showAvatar() {
        // Does nothing for an empty URL, so the current image stays as it is.
        if (!TextUtils.isEmpty(avatarUrl)) {
            Uri uri = Uri.parse(avatarUrl);
            avatarImage.setImageURI(uri);
        }
    }

    public boolean isInfoLoaded() {
        return infoLoaded;
    }

    private String placeholder = "";

    /**
     * Sends the user id as a string parameter; GenderLabelCallback receives the reply and updates
     * the gender view through this fragment.
     */
    private void loadUserSex() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", "" + appContext.getUserId());
        OkHttpUtils.get().params(params).url(UrlConfig.userSexUrl).build().execute(new GenderLabelCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (avatarPicker != null) {
            avatarPicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result
        // is read, so the result array must hold at least one entry.
        if (requestCode == AvatarPicker.REQUEST_CAMERA_PERMISSION) {
            if (grantResults[0] == PermissionChecker.PERMISSION_GRANTED) {
                avatarPicker.takePhoto();
            } else {
                AppUtils.showToast(getActivity(), "需要开启相机权限");
            }
        } else if (requestCode == AvatarPicker.REQUEST_STORAGE_PERMISSION) {
            if (grantResults[0] == PermissionChecker.PERMISSION_GRANTED) {
                avatarPicker.pickFromAlbum();
            } else {
                // The explanatory dialog appears only when the system will not show its own
                // rationale again, which is the case after the user has chosen not to be asked
                // again.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity()).setCancelable(false);
                    alertDialog.setMessage("该相册需要赋予访问存储的权限，不开启将无法正常工作！");
                    alertDialog.setPositiveButton("确定", new EmptyDialogListenerB(this)).setNegativeButton("取消", new EmptyDialogListenerA(this));
                    alertDialog.create().show();
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * get mine statistical informaation
     */
    private void loadMineCounts() {
        // if is logined
        if (appContext.isUserLoggedInFlag()) {
            if (!TextUtils.isEmpty(cacheManager.getString("getMessageStates"
                    + appContext.getUserId()))) {
                showMessageCounts(cacheManager.getString("getMessageStates"
                        + appContext.getUserId()));
            }
            Map<String, String> params = new HashMap<String, String>();
            // This always sends the user id, because the method has already checked isUserLoggedInFlag.
            params.put("userid", appContext.isUserLoggedInFlag() ? ("" + appContext.getUserId()) : "0");
            // The tag(this) call ties the request to this fragment; MessageStatusCallback receives
            // the reply and calls back into this fragment.
            OkHttpUtils.get().url(UrlConfig.mineCountsUserUrl)
                    .params(params).sign(true, null).tag(this).build().execute(new MessageStatusCallback(this));


        }
    }


    /**
     * show mine statistical icon
     *
     * @param result
     */
    final void showMessageCounts(String result) {
        // Reads four integer fields from the same JSON string; any exception is printed and the
        // views keep whatever they showed before.
        try {
            JsonUtils json = new JsonUtils();
            int concern, concerned, update;
            concern = json.getIntValue(result, "concern_num");
            concerned = json.getIntValue(result, "concerned_num");
            update = json.getIntValue(result, "concerned_upnum");
            int work = json.getIntValue(result, "work_num");
            workNumText.setText("" + work);
            concernText.setText("" + concern);
            concernedNumText.setText("" + concerned);
            // A positive update count is shown as "+N", for example 3 becomes "+3"; zero or a
            // negative count stores "0" and hides the badge.
            if (update > 0) {
                updateNumberText.setVisibility(View.VISIBLE);
                updateNumberText.setText("+" + update);
            } else {
                updateNumberText.setText("0");
                updateNumberText.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used to push new follower and update counts into the views directly. Text is compared first
     * so unchanged values are not set again; the badge follows the same "+N" or hidden rule as
     * showMessageCounts.
     */
    public void updateConcernCounts(int updateNum, int concernedNum) {
        try {
            String old = concernedNumText.getText().toString().trim();
            if (!old.equals("" + concernedNum)) {
                concernedNumText.setText("" + (concernedNum));
            }
            String oldUpdate = updateNumberText.getText().toString().trim();
            if (!oldUpdate.equals("" + updateNum)) {
                if (updateNum > 0) {
                    updateNumberText.setVisibility(View.VISIBLE);
                    updateNumberText.setText("+" + updateNum);
                } else {
                    updateNumberText.setText("0");
                    updateNumberText.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 做响应的缩放转换
     *
     * @param context
     * @param dpVal
     * @return
     */
    public static int dipToPx(Context context, float dpVal) {
        // Multiplies by screen density and adds 0.5 before the int cast so the result rounds to
        // nearest: at density 1.5, 3 dp gives 4.5 + 0.5 = 5 px; at density 2.0, 10 dp gives 20.5,
        // which truncates to 20 px.
        return (int) (context.getResources().getDisplayMetrics().density * dpVal + 0.5F);
    }

    /**
     * get user coins&total integration
     * <p>
     * gold coins :coins + limited coins
     * total score
     */
    public void loadRecharge(int type) {
        // Shows the cached score reply first, then requests fresh values. The type argument is
        // sent as given; refreshUserInfo passes 2.
        if (appContext.isUserLoggedInFlag()) {
            if (!TextUtils.isEmpty(cacheManager.getString("getrecharge"
                    + appContext.getUserId()))) {
                showScoreInfo(
                        null,
                        cacheManager.getString("getrecharge"
                                + appContext.getUserId()));
            }
            // 加载网络
            LinkedHashMap<String, Object> params = new LinkedHashMap<>();
            params.put("userid", appContext.isUserLoggedInFlag() ? appContext.getUserId() : 0);
            params.put("type", type);
            params.put("ui", uiTag);
            params.put("ui_id", 0);
            com.d.http.client.LoadingDialog2 builder = new com.d.http.client.LoadingDialog2(getActivity());
            builder.setMultipart(false);
            builder.setUrl(UrlConfig.rechargeOrTaskPointsUrl);
            builder.setParams(params);
            RechargeCallback callback = new RechargeCallback(this);
            // RechargeCallback receives the reply; it does not go through OkHttpUtils like the
            // other requests here.
            requestManager.dispatch(builder, callback);
        }
    }

    /**
     * show user totalscore&coins&limit coins
     *
     * @param json
     * @param result
     */
    void showScoreInfo(JsonUtils json, String result) {
        // A null json lets cached callers reuse this method without building a parser themselves.
        if (json == null) {
            json = new JsonUtils();
        }
        // The scores sit inside a nested "data" string, so the fields are read from dataStr and
        // not from result.
        String dataStr = json.getStringValue(result, "data");
        int total = json.getIntValue(dataStr, "total_score"), update;
        if (jifenText != null) {
            jifenText.setText("" + total);
        }
        update = json.getIntValue(dataStr, "coin");
        coin = update;
        update = json.getIntValue(dataStr, "limit_coin");
        limitCoin = update;
        if (chongbiText != null) {
            // The coin view shows the sum of both coin kinds: coin 30 and limit_coin 20 display as
            // "50".
            chongbiText.setText("" + (coin + limitCoin));
        }
    }

    /**
     * get user information
     */
    public void loadUserData() {
        // The level request is keyed by the current user id; AvatarChangeListener receives the
        // reply with this fragment.
        int userId = appContext.getUserId();
        userLevelManager.loadUserLevel(userId, new AvatarChangeListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and cancels the dispatcher's pending work before dropping it, so no recharge
        // callback arrives after the fragment is destroyed.
        if (requestManager != null) {
            requestManager.stop();
            requestManager.cancel();
            requestManager = null;
        }
    }


    /**
     * Requests the signed-in user's signature; SignatureCallback receives the reply and writes it
     * back through this fragment.
     */
    private void loadUserDescribe() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", "" + appContext.getUserId());
        OkHttpUtils.get().url(UrlConfig.userDescribeUrl).params(params).sign(true, null).build()
                .execute(new SignatureCallback(this));
    }

    /**
     * check mine sign status
     */
    private void checkSignStatus() {
        // Runs last in the logged-in refresh; SignStatusCallback uses the reply to set the sign-in
        // button's state.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", "" + appContext.getUserId());
        OkHttpUtils.get().url(UrlConfig.userSignStatusUrl).params(params).build().execute(new SignStatusCallback(this));
    }

    /**
     * The target id is sent under the "userid" key in a signed POST; SignInCallback handles the
     * reply.
     */
    public void signIn(final int to_userid) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", "" + to_userid);
        OkHttpUtils.post().url(UrlConfig.signMainUrl).params(params).sign(true, null).build()
                .execute(new SignInCallback(this));
    }

    /**
     * check user new notifications
     */
    private void checkAdviceReplyNews() {
        // Falls back to the current context when appContext is still null, because this method can
        // run from initViews and onHiddenChanged.
        if (appContext == null) {
            appContext = AppUtils.getAppContext(getContext());
        }
        // A logged-out user never has replies, so the marker is hidden without sending a request.
        if (!appContext.isUserLoggedInFlag()) {
            setReportNewVisible(false);
        } else {
            OkHttpUtils.get().url(UrlConfig.adviceReplyNewsUrl)
                    .addParams("userid", "" + appContext.getUserId()).build().execute(new MainStatusCallback(this));
        }
    }

    /**
     * Sends the current user's id both as the viewer and as the target, together with this page's
     * tag and ui_id 0; UserInfoCallback receives the reply.
     */
    public void recordProfileView() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ui", uiTag);
        params.put("ui_id", "0");
        params.put("userid", "" + appContext.getUserId());
        params.put("target_id", "" + appContext.getUserId());
        OkHttpUtils.get().params(params).url(UrlConfig.selfDetailUrl).build().execute(new UserInfoCallback(this));
    }

    void setReportNewVisible(boolean display) {
        // Null check lets callbacks that arrive before initViews run do nothing instead of
        // failing.
        if (reportNewView != null) {
            if (display) {
                reportNewView.setVisibility(View.VISIBLE);
            } else {
                reportNewView.setVisibility(View.GONE);
            }
        }
    }

}
