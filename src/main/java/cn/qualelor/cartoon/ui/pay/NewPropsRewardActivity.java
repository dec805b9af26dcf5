/*
 * Screen where the user picks a prop to tip a book, from either a shop tab or a backpack tab shown
 * in a pager. The fragments post EventBus messages that switch the confirm button between tipping,
 * not enough balance (disabled) and recharge. Tipping takes two signed requests.
 * requestSecretIdent sends the encrypted user id to the prepare-pay URL, with RequestPayCallback
 * handling the reply. requestPayment sends encrypted identity data with the chosen goods, count
 * and book to a confirm URL picked by payType. onData lets other classes show or hide the loading
 * dialog with codes 1 and 2. The EventBus registration in bindViews is released in onDestroy.
 */
package cn.qualelor.cartoon.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.PageFragmentAdapter;
import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.callback.DataCallback;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.DensityUtils;
import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.common.QuickAsy;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.model.ServerUrls;
import cn.qualelor.cartoon.qcbean.PayIdent;
import cn.qualelor.cartoon.qcbean.Payinfo;
import cn.qualelor.cartoon.qcbean.PropsInfo;
import cn.qualelor.cartoon.qcbean.SecrtInfo;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.CustomViewpager;
import cn.qualelor.cartoon.widget.LoadingTranslucentDialog;

import com.d.a.a.volley.VolleyDispatcher;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName: NewPropsRewardActivity
 * @Description: 打赏道具选择界面
 */
public class NewPropsRewardActivity extends BaseActivity implements View.OnClickListener, DataCallback {
    private TextView centreText;
    private Button confirmBtn;
    private TabLayout tabLayout;
    CustomViewpager viewPager;
    private PageFragmentAdapter pagerAdapter;
    /**
     * setupTabs loops over these titles, so there must not be more of them than fragments added;
     * for an extra index getTabAt returns null and the loop would throw.
     */
    private String[] tabTitles = new String[]{"商城", "背包"};
    private PropsRewardFragment propsFragment;
    private BackPackFragment2 rechargeFragment;
    private View blankArea;
    private AppContext appContext;
    private Payinfo payinfo;
    String author = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName(NewPropsRewardActivity.class.getSimpleName());
        setContentView(R.layout.activity_new_props_reward);
        appContext = AppUtils.getAppContext((Context) this);
        bookId = getIntent().getIntExtra("bookid", 0);
        bookType = getIntent().getIntExtra("booktype", 0);
        // author stays "" unless the intent carries an "author" extra.
        if (getIntent().hasExtra("author")) {
            author = getIntent().getStringExtra("author");
        }
        from = getIntent().getStringExtra("from");
        statsTracker = new HomeEventReporter(this);
        // Opening the screen reports the shop-tab event with id 420; the recharge-center click
        // reports id 422.
        statsTracker.reportSuperS1("打赏道具选择->商城", 420);
        bindViews();
        // adjustLayout uses viewPager, so it must run after bindViews.
        adjustLayout();
        // setupTabs creates loadingDialog and requestQueue, so it must run before bindListeners
        // lets any click start a request.
        setupTabs();
        bindListeners();
    }

    public void adjustLayout() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int ww = displayMetrics.widthPixels;
        int hh = displayMetrics.heightPixels;
        float density = displayMetrics.density;
        // Only a screen of exactly 1080×1920 pixels at density 2.75 gets a fixed pager height of
        // 465 dp; every other screen keeps the height from the layout.
        if (ww == 1080 && hh == 1920 && density == 2.75f) {
            int height = (int) DensityUtils.dpToPx(NewPropsRewardActivity.this, 465.0F);
            // New LinearLayout params replace the pager's params from the layout, so any margins
            // or weight set there are dropped.
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    private int bookId;
    /**
     * Both stay 0 until a code 11 event carries a selected prop, and they are then sent as
     * goods_id and buy_count.
     */
    private int goodsId, buyCount;

    private void bindViews() {
        centreText = (TextView) findViewById(R.id.pay_centre_tv);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (CustomViewpager) findViewById(R.id.viewpager);
        viewPager.setScanScroll(false);
        blankArea = findViewById(R.id.blank_area);

        // Registers changeBtnText; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

    }

    private void setupTabs() {
        loadingDialog = new LoadingTranslucentDialog(this);
        pagerAdapter = new PageFragmentAdapter(getSupportFragmentManager(), this);

        // The shop fragment's coin and limitCoin fields are read later to fill the recharge
        // extras.
        propsFragment = PropsRewardFragment.newInstance30(bookId,"");


        pagerAdapter.addFragment(propsFragment);
        rechargeFragment = BackPackFragment2.newInstance("", "");
        pagerAdapter.addFragment(rechargeFragment);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter, so the custom tab views can only be
        // set after this call.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tab_pay_view);
            TextView tab_pay_tv = (TextView) tab.getCustomView().findViewById(R.id.tab_pay_tv);
            // The first tab is the starting page, so its label and container are marked selected
            // by hand; later switches go through PayTabListener.
            if (i == 0) {
                tab_pay_tv.setSelected(true);
               if (tab.getCustomView() != null) tab.getCustomView().findViewById(R.id.tab_pay_view).setSelected(true);;
            }
            tab_pay_tv.setText(tabTitles[i]);
        }
        requestQueue = new VolleyDispatcher(this);
    }

    private void bindListeners() {
        centreText.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        blankArea.setOnClickListener(this);
        tabLayout.addOnTabSelectedListener(new PayTabListener(NewPropsRewardActivity.this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.mine_push_bottom_out, R.anim.mine_push_bottom_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 1 picks the V3 confirm URL in requestPayment and makes the goods id come from getId; any
     * other value uses the plain URL and getGoods_id.
     */
    private int payType = 0;
    HomeEventReporter statsTracker;
    int flag = 0;
    private String from;
    int bookType = 0;
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.blank_area:
                finish();
                overridePendingTransition(R.anim.mine_push_bottom_out, R.anim.mine_push_bottom_out);
                break;
            case R.id.pay_centre_tv: {
                if (appContext.isNetworkConnected()) {
                    if (statsTracker != null) {
                        statsTracker.reportSuperS1("打赏道具选择->充值中心", 422);
                    }
                    // Balance and limit fall back to 0 when the shop fragment is missing. The
                    // balance is sent as a string extra and the limit as an int.
                    int mybalance = 0;
                    int limit_coin = 0;
                    if (propsFragment != null) {
                        mybalance = propsFragment.coin;
                        limit_coin = propsFragment.limitCoin;
                    }
                    startActivity(new Intent(this, PayActivity.class).putExtra("mybalance", "" + mybalance).putExtra("limit_coin", limit_coin));
                } else {
                    appContext.checkNetworkAndAlert();
                }
                break;
            }
            case R.id.confirm_btn: {
                if (appContext.isNetworkConnected()) {
                    // The action follows the button label. "立即充值" (set by code 13) opens recharge,
                    // and any other clickable label (code 11) starts the tip. Code 12 makes the
                    // button unclickable.
                    if (confirmBtn.getText().equals("立即充值")) {
                        int mybalance = 0;
                        int limit_coin = 0;
                        if (propsFragment != null) {
                            mybalance = propsFragment.coin;
                            limit_coin = propsFragment.limitCoin;
                        }
                        startActivity(new Intent(this, PayActivity.class).putExtra("mybalance", "" + mybalance).putExtra("limit_coin", limit_coin));
                    } else {
                        requestSecretIdent();
                    }
                } else {
                    appContext.checkNetworkAndAlert();
                }
                break;
            }
        }
    }

    LoadingTranslucentDialog loadingDialog;

    @Override
    public void onData(Object obj) {
        try {
            // Anything other than an Integer throws here and is silently ignored, as are codes
            // other than 1 and 2.
            int act = (Integer) obj;
            switch (act) {
                case 1:
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                    break;
                case 2:
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    break;
            }

        } catch (Exception e) {

        }
    }

    private VolleyDispatcher requestQueue;


    public void requestSecretIdent() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // The user id is wrapped in SecrtInfo, turned into JSON and encoded before it is sent as
        // en_secrt.
        SecrtInfo secrtInfo = new SecrtInfo(appContext.getUserId());
        Gson gsonss = new Gson();
        String en_userid = gsonss.toJson(secrtInfo);
        EncryptMD5CustomAES aesEnSecrt = new EncryptMD5CustomAES();
        String en_secrt = aesEnSecrt.encode(en_userid, "AES_KEY_PLACEHOLDER");

        Map<String, Object> params = new HashMap<>();
        params.put("ident_type", 0);
        params.put("en_secrt", en_secrt);//身份认证参数
        params.put("userid", appContext.getUserId());//用户ID
        params.put("ui", 0);
        params.put("ui_id", 0);
        // The sign is computed from the map as filled so far, so every other parameter must be put
        // before this line.
        params.put("sign", QuickAsy.getSign(params));
        DataRequest request = new DataRequest(requestQueue, this, ServerUrls.PREPARE_PAY_URL, 2,
                params, new PayinfoTypeToken2(this).getType(), false, new RequestPayCallback(this,aesEnSecrt));
        request.setParseMode(1);
        request.reload();
    }

    //请求利用真实ID支付
    public void requestPayment(String ident_data) {
        // The identity string is wrapped in PayIdent, turned into JSON and encoded the same way as
        // in the prepare step.
        PayIdent payIdent = new PayIdent(ident_data);
        Gson gsonss = new Gson();
        String ident_info = gsonss.toJson(payIdent);
        EncryptMD5CustomAES aesIdentData = new EncryptMD5CustomAES();
        String aesIdentInfo = aesIdentData.encode(ident_info, "AES_KEY_PLACEHOLDER");
        Map<String, Object> params = new HashMap<>();
        params.put("ident_type", 0);
        params.put("en_secrt", aesIdentInfo);//身份认证参数
        params.put("userid", appContext.getUserId());//用户ID
        // These values come from the last code 11 event; if none arrived, goods, count and book
        // type go out as 0.
        params.put("goods_id", goodsId);
        params.put("buy_count", buyCount);
        params.put("book_id", bookId);
        params.put("book_type", bookType);
        params.put("ui", 0);
        params.put("ui_id", 0);
        params.put("sign", QuickAsy.getSign(params));
        String urlPayApi = ServerUrls.CONFIRM_PAY_URL;
        // A prop that arrived with type_pay 1 is confirmed through the V3 URL.
        if(payType ==1){
            urlPayApi = ServerUrls.CONFIRM_PAY_V3_URL;
        }
        DataRequest request = new DataRequest(requestQueue, this, urlPayApi, 2,
                params, new ConfirmPayInfoTypeToken2(this).getType(), false, new PropsRewardCallback(this));
        request.setParseMode(1);
        request.reload();
    }

    /**
     * Runs on the main thread because it changes the button's views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeBtnText(EventBusMessage<PropsInfo> eventBusMessage) {
        if (eventBusMessage != null) {
            switch (eventBusMessage.getCode()) {
                // Code 11 enables the button as a tip. With type_pay 1 the goods id is the prop's
                // id, otherwise its goods_id; for example a prop with id 5 and goods_id 9 sends 5
                // when type_pay is 1 and 9 otherwise.
                case 11://改变充值按钮的文字
                    confirmBtn.setClickable(true);
                    confirmBtn.setBackgroundResource(R.drawable.recharge_btn_bg);
                    confirmBtn.setText("立即打赏");
                    confirmBtn.setTextColor(getResources().getColor(R.color.recharge_btn_txt_color));
                    // A message without data re-enables the button but keeps the goods, count and
                    // payType from the previous event.
                    if (eventBusMessage.getData() != null) {
                        PropsInfo propsInfo = eventBusMessage.getData();
                        payType = eventBusMessage.getType_pay();
                        if(eventBusMessage.getType_pay()==1){
                            goodsId = propsInfo.getId();//道具的id
                        }else {
                            goodsId = propsInfo.getGoods_id();//道具的id
                        }
                        buyCount = propsInfo.getNum();
                    }
                    break;
                case 12:
                    // Code 12 (not enough balance) makes the button unclickable, so onClick cannot
                    // start a tip or a recharge from it.
                    confirmBtn.setClickable(false);
                    confirmBtn.setText("虫坑垃圾不足");
                    confirmBtn.setBackgroundResource(R.drawable.recharge_btn_bg_gray_2);
                    confirmBtn.setTextColor(getResources().getColor(R.color.ks_b2b2b2));
                    break;
                case 13:
                    // The label set here is the exact text onClick compares to choose the recharge
                    // path.
                    confirmBtn.setClickable(true);
                    confirmBtn.setBackgroundResource(R.drawable.recharge_btn_bg);
                    confirmBtn.setText("立即充值");
                    confirmBtn.setTextColor(getResources().getColor(R.color.recharge_btn_txt_color));
                    break;

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed if it is showing, then cancelled and dropped, so a late onData
        // or request cannot show it after destruction.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog.cancel();
            loadingDialog = null;
        }
        // Must stay paired with the register call in bindViews, or the bus keeps a reference to
        // this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
