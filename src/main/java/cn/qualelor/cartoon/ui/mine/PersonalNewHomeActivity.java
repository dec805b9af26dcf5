/*
 * Shows another user's profile page: a header with avatar, level, name and follow and message
 * buttons sits above a two-page ViewPager. Page 0 is a CirclePostListFragment and page 1 a
 * PersonalHomeFragment, and both are bound to the target user id. onCreate reads its extras,
 * builds the views and pager, attaches listeners, then fires three signed GET requests whose
 * response handlers each receive this activity. refreshUserView paints the header from fields such
 * as avatarUrl, userName, levelCode and followStatus. Follow taps raise actionCount and set
 * followed, and exitPage uses both to decide whether to hand a focus-changed result back to the
 * caller.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.FragmentTitlePagerAdapter;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.helper.LevelIconUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.request2.BadgeHelper;
import cn.qualelor.cartoon.request2.ConversationManager;
import cn.qualelor.cartoon.request2.ScoreManager;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.message.MessageConstants;
import cn.qualelor.cartoon.ui.square.SquareMyFoucusActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scrollable.ScrollableLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Every click listener set in initViews is this activity, so all taps are routed through one
 * switch on the view id in onClick.
 */
public class PersonalNewHomeActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Created in onCreate and released in onDestroy by calling stop, then cancel, then dropping
     * the reference.
     */
    private com.d.a.a.volley.VolleyDispatcher progressDialog;

    private AppContext appContext;

    /**
     * Index 0 must implement ScrollableHelper.ScrollableContainer, because initListeners casts
     * fragments.get(0) to that type.
     */
    List<Fragment> fragments = null;

    /**
     * Holds one empty title per fragment, so the adapter gets two lists of the same length.
     */
    private List<String> tabTitles = null;

    private TextView allTab;
    private TextView newTab;

    private TextView postCountText;
    TextView fansText;
    TextView signText;

    private ViewPager contentPager;
    private FragmentTitlePagerAdapter pagerAdapter;

    TextView followButton;
    private TextView messageButton;
    private ImageView indicatorImage;
    private ImageView indicatorImage2;

    /**
     * Created in onCreate and handed to the first fragment. onDestroy destroys it and nulls it, so
     * later code must check it for null.
     */
    private com.transferee.b.Transferee transferee;
    private boolean firstLoad = true;

    /**
     * Comes from the "targetid" extra and defaults to 0. It is sent as the userid or target_id
     * request parameter, and refreshUserView compares it with the logged-in user to hide the
     * follow and message controls on one's own page.
     */
    int targetUserId;
    private TextView titleText;
    private ImageView backImage;
    private RelativeLayout chatLayout;
    private ScoreManager userApi;
    private HomeEventReporter statHelper;

    ScrollableLayout scrollLayout;
    RelativeLayout titleBar;

    //*************************个人中心页面元素***************************//
    private ImageView levelImage;
    private SimpleDraweeView avatarImage;
    private TextView nicknameText;
    private TextView levelText;
    private ImageView sexImage;
    private LinearLayout infoLayout;
    private View divider;

    private ImageView circleBackImage;

    /**
     * Comes from the "isFocus" extra. Only when it is true does exitPage set a result before
     * finishing.
     */
    private boolean fromFocusList = false;
    /**
     * Follow state reported back by exitPage as 1 for followed and 2 otherwise. onClick sets it to
     * the state expected after the request, and refreshUserView sets it from followStatus.
     */
    private boolean followed = false;
    LinearLayout certificationLayout;
    TextView certificationText;
    ImageView certificationIcon;

    int userSex;//用户性别
    String avatarUrl;//头像URL
    /**
     * The value 1 means the current user follows the target. Both onClick and refreshUserView
     * branch on it.
     */
    int followStatus;//关注状态
    int currentTab;// 粉丝数, shown in fansText
    int pageIndex;
    //背景URL
    String coverUrl;
    //用户名
    String userName;
    String mineDesc;
    int levelCode;
    //认证状态
    String certificationCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_new_home_activity);
        progressDialog = new com.d.a.a.volley.VolleyDispatcher(this);
        appContext = AppUtils.getAppContext(this);
        transferee = com.transferee.b.Transferee.create(this);

        // Read before initViews, because the fragments built there are bound to this id.
        targetUserId = getIntent().getIntExtra("targetid", 0);

        sessionType = getIntent().getIntExtra("sessionType", 0);

        fromFocusList = getIntent().getBooleanExtra("isFocus", false);

        userApi = new ScoreManager(this);

        statHelper=new HomeEventReporter(this);

        // initViews must run first: initListeners uses contentPager, scrollLayout and
        // fragments.get(0), which are all created in initViews.
        initViews();
        initListeners();

        int uid = appContext.getUserId();
        // The logged-in user id goes in as userId and the profile owner as curUserId, starting at
        // offset 0.
        loadUserWorks(uid, targetUserId, 0);
        loadUserCounts();
        loadUserInfo();
    }

    /**
     * Caps the badge at two digits: 150 shows "99+", 5 shows "5", and 0 or a negative count hides
     * it. The null checks let it be called before initViews has found the view.
     */
    public void setPostBadge(int num) {
        if (num > 0) {
            if (postCountText != null) {
                // INVISIBLE rather than GONE keeps the badge's layout space, so the tab row does
                // not shift.
                postCountText.setText(num > 99 ? "99+" : num + "");
                postCountText.setVisibility(View.VISIBLE);
            }
        } else {
            if (postCountText != null) {
                postCountText.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void initViews() {

        followButton = (TextView) findViewById(R.id.textview_sign);
        signText = (TextView) findViewById(R.id.t_sing);

        postCountText = (TextView) findViewById(R.id.t_post_number);
        fansText = (TextView) findViewById(R.id.t_fensi);

        messageButton = (TextView) findViewById(R.id.textview_messages);
        chatLayout = (RelativeLayout) findViewById(R.id.relayout_chessent);

        allTab = (TextView) findViewById(R.id.square_all);
        newTab = (TextView) findViewById(R.id.square_new);

        contentPager = (ViewPager) findViewById(R.id.vp_circle_detail);
        scrollLayout = (ScrollableLayout) findViewById(R.id.sl_root);

        titleBar = (RelativeLayout) findViewById(R.id.ll_title_bar);
        titleText = (TextView) findViewById(R.id.tv_title_bar_name);
        backImage = (ImageView) findViewById(R.id.iv_back);

        circleBackImage = (ImageView) findViewById(R.id.iv_circle_detail_back);


        indicatorImage = (ImageView) findViewById(R.id.square_imgTransTab);
        indicatorImage2 = (ImageView) findViewById(R.id.square_imgTransTab2);


        certificationLayout = (LinearLayout) findViewById(R.id.ll_certification);
        certificationLayout.setOnClickListener(new AuthAgreementClickListener(this));
        avatarImage = (SimpleDraweeView) findViewById(R.id.mine_img);
        certificationIcon = (ImageView) findViewById(R.id.iv_certification_flag);
        certificationText = (TextView) findViewById(R.id.tv_certification_flag);
        levelImage = (ImageView) findViewById(R.id.level_img);
        nicknameText = (TextView) findViewById(R.id.mine_title);
        sexImage = (ImageView) findViewById(R.id.i_sexs);
        infoLayout = (LinearLayout) findViewById(R.id.l_linlayou);
        divider = (View) findViewById(R.id.view_layout);

        chatLayout.setOnClickListener(this);
        newTab.setOnClickListener(this);
        messageButton.setOnClickListener(this);
        followButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
        circleBackImage.setOnClickListener(this);

        avatarImage.setOnClickListener(this);

        if (fragments == null) {
            fragments = new ArrayList<Fragment>();
        }

        // List order fixes the page indexes used elsewhere: onClick and selectTab treat 0 as this
        // posts fragment and 1 as the home fragment.
        CirclePostListFragment fg1 = new CirclePostListFragment();
        fg1.setDataSource(targetUserId, transferee);
        fragments.add(fg1);
        PersonalHomeFragment eq1 = new PersonalHomeFragment();
        eq1.setTargetId(targetUserId);
        fragments.add(eq1);

        if (tabTitles == null) {
            tabTitles = new ArrayList<String>();
        }
        tabTitles.add("");
        tabTitles.add("");

        pagerAdapter = new FragmentTitlePagerAdapter(
                getSupportFragmentManager(), fragments, tabTitles);

        contentPager.setAdapter(pagerAdapter);
        contentPager.setCurrentItem(0);
        // The page-change listener is attached only later, in initListeners, so the initial tab
        // highlight is applied here by hand.
        selectTab(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    int topHeight = 0;

    private void initListeners() {

        // The page-change and scroll listeners both receive this activity.
        contentPager.setOnPageChangeListener(new PersonalHomePageChangeListener(this));

        scrollLayout.setOnScrollListener(new ScrollAlphaListener(this));

        // Scrolling starts bound to page 0. This throws ClassCastException if that fragment stops
        // implementing ScrollableContainer.
        scrollLayout.getHelper().setCurrentScrollableContainer((com.scrollable.ScrollableHelper.ScrollableContainer) fragments.get(0));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.square_new:
                contentPager.setCurrentItem(1);
                break;
            case R.id.mine_img:
                Intent aIntent = new Intent(this, TAAccountSettingNewActivity.class);
                aIntent.putExtra("targetid", targetUserId);
                AppUtils.startActivity(this, TAAccountSettingNewActivity.class, aIntent);
                break;
            case R.id.textview_sign:
                // The button is disabled to block repeat taps while a request is pending. It is
                // re-enabled straight away only on the not-logged-in branch.
                this.followButton.setClickable(false);
                if (appContext.isUserLoggedInFlag()) {
                    // Status 1 leads to an unfollow and anything else to a follow. Either way
                    // actionCount is raised and followed is preset to the state expected after the
                    // request.
                    if (followStatus == 1) {
                        this.actionCount++;
                        followed = false;
                        unfollowUser();
                    } else {
                        this.actionCount++;
                        followed = true;
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("用户主页_关注", "用户主页_关注");
                        EventSender.trackEvent(mThis, params, "event_userhome_concern_but_pv", "event_userhome_concern_but_uv", 513);
                        followUser();
                    }
                } else {
                    this.followButton.setClickable(true);
                    startActivity(new Intent(this, LoginUI.class));
                }
                break;
            case R.id.textview_messages:
                if (appContext.isUserLoggedInFlag()) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("个人主页到私信", "个人主页到私信");
                    EventSender.trackEvent(mThis, params, "event_plaza_own_to_privatemsg_pv", "event_plaza_own_to_privatemsg_uv", 277);
                    // When there is no network the chat is simply not opened, and no message is
                    // shown.
                    if (NetworkUtils.checkNetwork(PersonalNewHomeActivity.this)) {
                        new BadgeHelper().openChatUser(PersonalNewHomeActivity.this, targetUserId + "", userName, avatarUrl, sessionType);
                        // Only state 1 is moved to 2. Any other value is left as it is.
                        if (MessageConstants.privateMsgState == 1) {
                            MessageConstants.privateMsgState = 2;
                        }
                    }
                } else {
                    startActivity(new Intent(this, LoginUI.class));
                }
                break;
            case R.id.iv_back:
                exitPage();
                break;
            case R.id.relayout_chessent:
                contentPager.setCurrentItem(0);
                break;
            case R.id.iv_circle_detail_back:
                exitPage();
                break;
        }
    }

    /**
     * With actionCount still 0 it just finishes. Otherwise, if the page was opened from the focus
     * list, it returns ReportActivity.RESULT_FOCUS_CHANGED with "isFocus" set to 1 when followed
     * and 2 when not. For example, opening from the focus list and then unfollowing returns
     * isFocus 2.
     */
    private void exitPage() {
        if (actionCount == 0) {
            finish();
        } else {
            if (fromFocusList) {
                Intent intent = new Intent(this, SquareMyFoucusActivity.class);
                intent.putExtra("isFocus", followed ? 1 : 2);
                setResult(ReportActivity.RESULT_FOCUS_CHANGED, intent);
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through exitPage so the focus result can be set, and false is returned
        // for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
        }
        return false;
    }

    /**
     * Sends a signed GET to mineCountsUserUrl with userid set to the profile owner.
     */
    private void loadUserInfo() {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("userid", targetUserId + "");
        OkHttpUtils.get().url(UrlConfig.mineCountsUserUrl).params(maps).sign(true, null).build().execute(new UserInfoResponseHandler(PersonalNewHomeActivity.this));

    }

    /**
     * Public so other code can page through the works. start is the paging offset, while ui_id and
     * ui are always sent as "0".
     */
    public void loadUserWorks(int userId, int curUserId, int start) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ui_id", "0");
        params.put("ui", "0");
        params.put("userid", "" + userId);
        params.put("start", "" + start);
        params.put("target_id", "" + curUserId);
        OkHttpUtils.get().url(UrlConfig.taHomepageUrl).params(params).sign(true, null).build().execute(new UserProfileResponseHandler(PersonalNewHomeActivity.this));
    }

    /**
     * Sends a signed GET to userDescribeUrl with userid set to the profile owner.
     */
    private void loadUserCounts() {
        HashMap<String, String> urlParams = new HashMap<String, String>();
        urlParams.put("userid", targetUserId + "");
        OkHttpUtils.get().url(UrlConfig.userDescribeUrl).params(urlParams).sign(true, null).build().execute(new UserIntroResponseHandler(PersonalNewHomeActivity.this));
    }

    /**
     * Builds the whole header from the profile fields. An empty avatarUrl leaves the current image
     * in place instead of parsing an empty Uri.
     */
    public void refreshUserView() {
        if (!StringUtils.isEmpty(avatarUrl)) {
            Uri uri = Uri.parse(avatarUrl);
            avatarImage.setImageURI(uri);
        }


        //level
        levelImage.setImageResource(getLevelIcon(levelCode));

        //nickName
        nicknameText.setText(StringUtils.formatText(userName));
        // Refresh im user profile.
        if (RongIM.getInstance() != null
                && RongIM.getInstance().getRongIMClient() != null
                && RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            // Runs only when RongIM has an instance, a client and a CONNECTED status, so the chat
            // profile is updated with the same name and avatar shown here.
            new ConversationManager().refreshUserInfo(targetUserId + "", userName, avatarUrl);

        }

        //sex
        if (LevelIconUtils.getIconByGenderCode(certificationCode) != 0) {
            sexImage.setVisibility(View.VISIBLE);
            sexImage.setImageResource(LevelIconUtils.getIconByGenderCode(certificationCode));
        } else {
            sexImage.setVisibility(View.GONE);
        }

        titleText.setText(StringUtils.formatText(userName));


        // On one's own profile the follow button, info block, divider and message button are
        // hidden.
        if (targetUserId == appContext.getUserId()) {
            this.followButton.setVisibility(View.GONE);
            infoLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            this.messageButton.setVisibility(View.GONE);
        } else {
            this.followButton.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            this.messageButton.setVisibility(View.VISIBLE);
            // Both branches raise actionCount, so once this has run with another user's profile,
            // exitPage takes its non-zero path.
            if (followStatus == 1) {
                this.actionCount++;
                followed = true;
                followButton.setText("已关注");
                followButton.setTextColor(getResources().getColor(R.color.collect_text_color));
                followButton.setBackgroundResource(R.color.sel_bg_pressed_color);
            } else {
                this.actionCount++;
                followed = false;
                followButton.setText("关注");
                followButton.setTextColor(getResources().getColor(R.color.update_txt_color));
                followButton.setBackgroundResource(R.color.new_homepage_title_more);
            }
        }

    }

    /**
     * Returns the icon resource for a user level.
     *
     * @param levelCode
     * @return
     */
    public int getLevelIcon(int levelCode) {
        return LevelIconUtils.getLevelIcon(levelCode);
    }

    /**
     * Sends an unlike for the pair of current user and target, with type 1. Nothing is sent when
     * the app context is null.
     */
    private void unfollowUser() {
        int userId = 0;
        AppContext appContext = AppUtils.getAppContext(this);
        if (appContext != null) {
            userId = appContext.getUserId();
            userApi.requestUnlike(userId, targetUserId, 1, new UnfollowResultListener(PersonalNewHomeActivity.this));
        }
    }

    /**
     * Mirror of unfollowUser, sending a like for the same pair with type 1.
     */
    private void followUser() {
        int userId = 0;
        AppContext appContext = AppUtils.getAppContext(this);
        if (appContext != null) {
            userId = appContext.getUserId();
            userApi.requestLike(userId, targetUserId, 1, new FollowResultListener(PersonalNewHomeActivity.this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (transferee != null) {
            transferee.destroy();
            transferee = null;
        }

        if (progressDialog != null) {
            progressDialog.stop();
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    /**
     * Raised by follow taps and by each refreshUserView on another user's profile. exitPage only
     * compares it with zero.
     */
    private int actionCount = 0;

    /**
     * Comes from the "sessionType" extra and is passed on unchanged to openChatUser.
     */
    private int sessionType = 0;

    /**
     * 更新Tab切换状态
     *
     * @param index
     */
    final void selectTab(int index) {
        allTab.setSelected(false);
        postCountText.setSelected(false);
        newTab.setSelected(false);
        indicatorImage.setVisibility(View.INVISIBLE);
        indicatorImage2.setVisibility(View.INVISIBLE);
        if (index == 0) {
            if (statHelper != null) {
                statHelper.reportEvent("个人空间->动态", 418); }
            allTab.setSelected(true);
            postCountText.setSelected(true);
            indicatorImage.setVisibility(View.VISIBLE);
        }
        if (index == 1) {
            if (statHelper != null) {
                statHelper.reportEvent("个人空间->资料", 419); }
            newTab.setSelected(true);
            indicatorImage2.setVisibility(View.VISIBLE);
        }
    }
}
