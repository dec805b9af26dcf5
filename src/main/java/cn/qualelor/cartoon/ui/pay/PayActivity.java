/*
 * Runs the coin recharge screen: six fixed price tiles are filled from a goods list fetched over
 * the network, the user picks a tile or types a custom amount, and a separate payment activity is
 * started for that amount. onCreate builds the views, wires the listeners, refreshes a cached
 * connect string when it is older than ten minutes, and requests the goods list; showPayList then
 * renders the fetched entries onto the tiles. The fields amount, payBeans and lastChargeIndex
 * carry the selection between tile clicks, the submit methods and the result handler.
 * onActivityResult reacts to a successful payment by updating the balance and showing a success
 * dialog.
 */
package cn.qualelor.cartoon.ui.pay;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.PayBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.common.QuickAsy;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.widget.CollapsingToolbarActivity;

import com.d.a.a.volley.VolleyDispatcher;
import com.d.http.client.LoadingDialog2;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class PayActivity extends CollapsingToolbarActivity {

    /**
     * Request code passed to the payment launcher and matched in onActivityResult, so only results
     * of a charge started from this screen open the success dialog.
     */
    private static final int RECHARGE_REQUEST_CODE = 2576;
    HomeEventReporter helper;
    NestedScrollView scrollView;
    TextView balanceView;
    private TextView limitTipView;
    private TextView limitCoinView;

    LinearLayout bindPhoneLayout;

    LinearLayout moneyLayout0;
    LinearLayout moneyLayout1;
    LinearLayout moneyLayout2;
    LinearLayout moneyLayout3;
    LinearLayout moneyLayout4;
    LinearLayout moneyLayout5;

    TextView coinAmountView0;
    TextView coinAmountView1;
    TextView coinAmountView2;
    TextView coinAmountView3;
    TextView coinAmountView4;
    TextView coinAmountView5;

    TextView moneyView0;
    TextView moneyView1;
    TextView moneyView2;
    TextView moneyView3;
    TextView moneyView4;
    TextView moneyView5;

    private TextView chargeLabel0;
    private TextView chargeLabel1;
    private TextView chargeLabel2;
    private TextView chargeLabel3;
    private TextView chargeLabel4;
    private TextView chargeLabel5;

    private TextView rewardText0;
    private TextView rewardText1;
    private  TextView rewardText2;
    private TextView rewardText3;
    private  TextView rewardText4;
    private  TextView rewardText5;

    TextView needPayView;

    EditText otherMoneyInput;

    TextView secondaryTipView;

    /**
     * Amount to charge, as a decimal string of whole units; submitCharge does nothing while it is
     * null or empty and rejects it when it parses to 0.
     */
    String amount;
    /**
     * Text loaded from preferences in onCreate and shown in the success dialog after a charge.
     */
    String connectString;
    /**
     * Tile data read by updatePrice; its indexes 0 to 5 line up with the tags set on the six tiles
     * in onCreate.
     */
    ArrayList<PayBean> payBeans;

    VolleyDispatcher httpClient;
    AppContext appContext;
    /**
     * Index of the last charged tile, -1 meaning none; onActivityResult passes it to showRewards,
     * and -1 there leaves every reward as it is.
     */
    int lastChargeIndex = -1;
    boolean firstLoad = true;
    int currentIndex = 0;
    /**
     * Limit coin count taken from the starting intent; it is 0 when the extra is absent.
     */
    int limitCoin = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        initViews();
        setTitle("我的虫币");
        appContext = (AppContext) getApplicationContext();
        // The saved string and its save time share one private preferences file, so the age check
        // below always refers to the cached string.
        SharedPreferences sp = getSharedPreferences("connectString",
                Context.MODE_PRIVATE);
        connectString = sp.getString("connectString", "");
        long connectTime = sp.getLong("connecttime", 0);
        if (connectString != null) {
            // Refreshes when the saved time is more than 10 × 60 × 1000 = 600,000 ms old. With no
            // saved time the default 0 makes the difference the whole current epoch time, so a
            // first launch always requests; a string saved 5 minutes (300,000 ms) ago is kept.
            if (System.currentTimeMillis() - connectTime > 10 * 60 * 1000) {
                requestConnectString();
            }
        } else {
            requestConnectString();
        }

        // The goods list is only requested when connected; offline, the tiles keep their layout
        // text and nothing here retries later.
        boolean isnetconn = appContext.isNetworkConnected();
        if (isnetconn) {
            requestGoodsList();
        }
        // The balance is shown exactly as the caller passed it; a missing extra leaves the view
        // empty.
        String mybalance = getIntent().getStringExtra("mybalance");
        balanceView.setText(mybalance);
        limitCoin = getIntent().getIntExtra("limit_coin", 0);
        limitCoinView.setText(limitCoin + "");
        if (appContext.isMobileBound()) {// 已经绑定手机号
            bindPhoneLayout.setVisibility(View.GONE);
        } else {
            bindPhoneLayout.setVisibility(View.VISIBLE);
        }
        bindPhoneLayout.setOnClickListener(new PayRegisterClickListener(this));
        // One shared listener instance serves all six tiles.
        moneyLayout0.setOnClickListener(moneyClickListener);
        moneyLayout1.setOnClickListener(moneyClickListener);
        moneyLayout2.setOnClickListener(moneyClickListener);
        moneyLayout3.setOnClickListener(moneyClickListener);
        moneyLayout4.setOnClickListener(moneyClickListener);
        moneyLayout5.setOnClickListener(moneyClickListener);

        // Tags give each tile its index 0 to 5, the same positions used into the goods list by
        // showPayList, showRewards and highlightSelected.
        moneyLayout0.setTag(0);
        moneyLayout1.setTag(1);
        moneyLayout2.setTag(2);
        moneyLayout3.setTag(3);
        moneyLayout4.setTag(4);
        moneyLayout5.setTag(5);
        // Typing in the custom amount box is handled by its own watcher, separate from the tile
        // clicks.
        otherMoneyInput.addTextChangedListener(new PayAmountWatcher(this));

    }

    /**
     * Looks up every view by id and attaches the click handlers; it must run right after
     * setContentView, because onCreate uses these fields immediately afterwards and findViewById
     * would return null before the layout is set.
     */
    private void initViews() {
        helper = new HomeEventReporter(this);
        scrollView = (NestedScrollView) findViewById(R.id.scrollview);
        balanceView = (TextView) findViewById(R.id.tv_balance);
        limitTipView = (TextView) findViewById(R.id.t_xianzhichongbi);
        limitCoinView = (TextView) findViewById(R.id.t_limit_coin);
        bindPhoneLayout = (LinearLayout) findViewById(R.id.ll_bindphone);

        moneyLayout0 = (LinearLayout) findViewById(R.id.ll_money_0);
        moneyLayout1 = (LinearLayout) findViewById(R.id.ll_money_1);
        moneyLayout2 = (LinearLayout) findViewById(R.id.ll_money_2);
        moneyLayout3 = (LinearLayout) findViewById(R.id.ll_money_3);
        moneyLayout4 = (LinearLayout) findViewById(R.id.ll_money_4);
        moneyLayout5 = (LinearLayout) findViewById(R.id.ll_money_5);

        coinAmountView0 = (TextView) findViewById(R.id.tv_chongbi_0);
        coinAmountView1 = (TextView) findViewById(R.id.tv_chongbi_1);
        coinAmountView2 = (TextView) findViewById(R.id.tv_chongbi_2);
        coinAmountView3 = (TextView) findViewById(R.id.tv_chongbi_3);
        coinAmountView4 = (TextView) findViewById(R.id.tv_chongbi_4);
        coinAmountView5 = (TextView) findViewById(R.id.tv_chongbi_5);

        moneyView0 = (TextView) findViewById(R.id.tv_money_0);
        moneyView1 = (TextView) findViewById(R.id.tv_money_1);
        moneyView2 = (TextView) findViewById(R.id.tv_money_2);
        moneyView3 = (TextView) findViewById(R.id.tv_money_3);
        moneyView4 = (TextView) findViewById(R.id.tv_money_4);
        moneyView5 = (TextView) findViewById(R.id.tv_money_5);

        chargeLabel0 = (TextView) findViewById(R.id.tv_charge_0);
        chargeLabel1 = (TextView) findViewById(R.id.tv_charge_1);
        chargeLabel2 = (TextView) findViewById(R.id.tv_charge_2);
        chargeLabel3 = (TextView) findViewById(R.id.tv_charge_3);
        chargeLabel4 = (TextView) findViewById(R.id.tv_charge_4);
        chargeLabel5 = (TextView) findViewById(R.id.tv_charge_5);

        rewardText0 = (TextView) findViewById(R.id.tv_reward_0);
        rewardText1 = (TextView) findViewById(R.id.tv_reward_1);
        rewardText2 = (TextView) findViewById(R.id.tv_reward_2);
        rewardText3 = (TextView) findViewById(R.id.tv_reward_3);
        rewardText4 = (TextView) findViewById(R.id.tv_reward_4);
        rewardText5 = (TextView) findViewById(R.id.tv_reward_5);

        needPayView = (TextView) findViewById(R.id.tv_needpay);

        otherMoneyInput = (EditText) findViewById(R.id.et_other_money);

        secondaryTipView = (TextView) findViewById(R.id.tv_diertiao);

        TextView rightView = (TextView) findViewById(R.id.btn_pay_confirm);
        // The confirm button starts the charge through its own listener rather than directly
        // calling submitCharge.
        rightView.setOnClickListener(new PayChargeClickListener(this));
        toolbarHelper.setGone(true);
        // The toolbar's clickable area opens the bill listener instead of acting as a title.
        toolbarHelper.getRelative().setOnClickListener(
                new DaiBiBillClickListener(this));

        limitTipView.setOnClickListener(new ZpChongLimitClickListener(this));

    }

    /**
     * A field initializer runs while the activity object is constructed, before onCreate, so this
     * listener already exists when the six tiles attach it.
     */
    View.OnClickListener moneyClickListener = new PayAmountClickListener(this);

    /**
     * Fetches a fresh connect string; the reply goes to ConnectStringCallback, and nothing is sent
     * when the network check fails, leaving the cached value in place.
     */
    private void requestConnectString() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userid", appContext.getUserId());
        params.put("ui", 0);
        params.put("ui_id", 0);
        // The signature is computed over userid, ui and ui_id before the sign entry itself is
        // added, so it never covers its own value; a parameter added after this line would go out
        // unsigned.
        String sign = QuickAsy.getSign(params);
        params.put("sign", sign);
        if (NetworkUtils.checkNetwork(mThis)) {
            // The dispatcher is created lazily and shared with requestGoodsList; whichever request
            // runs first creates it, and onDestroy stops and releases it.
            if (httpClient == null) {
                httpClient = new VolleyDispatcher(this);
            }
            LoadingDialog2 request = new LoadingDialog2(this);
            request.setUrl(UrlConfig.orderConnectDesUrl);
            request.setParams(params);
            ConnectStringCallback callback = new ConnectStringCallback(this);
            httpClient.dispatch(request, callback);
        }
    }

    /**
     * Requests the recharge goods list with the same user parameters as the connect request but
     * without a signature; the reply goes to GoodsInfoCallback.
     */
    private void requestGoodsList() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userid", appContext.getUserId());
        params.put("ui", 0);
        params.put("ui_id", 0);
        if (NetworkUtils.checkNetwork(mThis)) {
            if (httpClient == null) {
                httpClient = new VolleyDispatcher(this);
            }
            LoadingDialog2 request = new LoadingDialog2(this);
            request.setParams(params);
            request.setUrl(UrlConfig.chargeGoodsListUrl);
            GoodsInfoCallback callback = new GoodsInfoCallback(this);
            httpClient.dispatch(request, callback);
        }
    }

    /**
     * Fills the six tiles from positions 0 to 5 of the list; a list with fewer than six entries
     * throws IndexOutOfBoundsException, and entries past index 5 are ignored.
     */
    void showPayList(ArrayList<PayBean> payBeans) {
        coinAmountView0.setText(payBeans.get(0).getCoin() + "虫币");
        moneyView0.setText(payBeans.get(0).getNew_description());

        coinAmountView1.setText(payBeans.get(1).getCoin() + "虫币");
        moneyView1.setText(payBeans.get(1).getNew_description());

        coinAmountView2.setText(payBeans.get(2).getCoin() + "虫币");
        moneyView2.setText(payBeans.get(2).getNew_description());

        coinAmountView3.setText(payBeans.get(3).getCoin() + "虫币");
        moneyView3.setText(payBeans.get(3).getNew_description());

        coinAmountView4.setText(payBeans.get(4).getCoin() + "虫币");
        moneyView4.setText(payBeans.get(4).getNew_description());

        coinAmountView5.setText(payBeans.get(5).getCoin() + "虫币");
        moneyView5.setText(payBeans.get(5).getNew_description());

        // Passing -1 selects the full refresh of every tile's reward label; resetMoneyStyles then
        // clears any earlier highlight so no tile looks selected after a reload.
        showRewards(payBeans, -1);

        resetMoneyStyles();
    }

    /**
     * Has two modes: an index from 0 to 5 hides that single tile's reward, while -1 redraws the
     * rewards of all six tiles from beans.
     */
    private void showRewards(ArrayList<PayBean> beans, int whichOne){
        // The single-tile branch returns without reading beans, so passing null is fine here; an
        // index outside 0 to 5, such as 6, changes nothing.
        if (whichOne != -1) {
            if (whichOne == 0){
                chargeLabel0.setVisibility(View.INVISIBLE);
                rewardText0.setText("");
            } else if (whichOne == 1){
                chargeLabel1.setVisibility(View.INVISIBLE);
                rewardText1.setText("");
            } else if (whichOne == 2){
                chargeLabel2.setVisibility(View.INVISIBLE);
                rewardText2.setText("");
            } else if (whichOne == 3) {
                chargeLabel3.setVisibility(View.INVISIBLE);
                rewardText3.setText("");
            } else if (whichOne == 4){
                chargeLabel4.setVisibility(View.INVISIBLE);
                rewardText4.setText("");
            } else if (whichOne == 5){
                chargeLabel5.setVisibility(View.INVISIBLE);
                rewardText5.setText("");
            }
            return;
        }
        // In full-refresh mode a null list leaves every label untouched instead of clearing it.
        if (beans == null) {
            return;
        }
        // A label shows only when the reward value is non-zero; INVISIBLE, unlike GONE, keeps its
        // space so the tile layout does not shift. The reward text falls back to an empty string
        // when the description is null or empty.
        chargeLabel0.setVisibility(beans.get(0).getRecharge_reward() == 0 ? View.INVISIBLE : View.VISIBLE);
        rewardText0.setText(!TextUtils.isEmpty(beans.get(0).getRecharge_reward_dec()) ? beans.get(0).getRecharge_reward_dec() : "");

        chargeLabel1.setVisibility(beans.get(1).getRecharge_reward() == 0 ? View.INVISIBLE : View.VISIBLE);
        rewardText1.setText(!TextUtils.isEmpty(beans.get(1).getRecharge_reward_dec()) ? beans.get(1).getRecharge_reward_dec() : "");

        chargeLabel2.setVisibility(beans.get(2).getRecharge_reward() == 0 ? View.INVISIBLE : View.VISIBLE);
        rewardText2.setText(!TextUtils.isEmpty(beans.get(2).getRecharge_reward_dec()) ? beans.get(2).getRecharge_reward_dec() : "");

        chargeLabel3.setVisibility(beans.get(3).getRecharge_reward() == 0 ? View.INVISIBLE : View.VISIBLE);
        rewardText3.setText(!TextUtils.isEmpty(beans.get(3).getRecharge_reward_dec()) ? beans.get(3).getRecharge_reward_dec() : "");

        chargeLabel4.setVisibility(beans.get(4).getRecharge_reward() == 0 ? View.INVISIBLE : View.VISIBLE);
        rewardText4.setText(!TextUtils.isEmpty(beans.get(4).getRecharge_reward_dec()) ? beans.get(4).getRecharge_reward_dec() : "");

        chargeLabel5.setVisibility(beans.get(5).getRecharge_reward() == 0 ? View.INVISIBLE : View.VISIBLE);
        rewardText5.setText(!TextUtils.isEmpty(beans.get(5).getRecharge_reward_dec()) ? beans.get(5).getRecharge_reward_dec() : "");
    }

    /**
     * Puts all six tiles back in the unselected look; setting a plain background colour replaces
     * any selection drawable, so this must run before highlightSelected or earlier selections
     * would stay highlighted.
     */
    final void resetMoneyStyles() {
        moneyLayout0.setBackgroundColor(getResources().getColor(R.color.white));
        moneyLayout1.setBackgroundColor(getResources().getColor(R.color.white));
        moneyLayout2.setBackgroundColor(getResources().getColor(R.color.white));
        moneyLayout3.setBackgroundColor(getResources().getColor(R.color.white));
        moneyLayout4.setBackgroundColor(getResources().getColor(R.color.white));
        moneyLayout5.setBackgroundColor(getResources().getColor(R.color.white));
        coinAmountView0.setTextColor(getResources().getColor(R.color.update_txt_color));
        coinAmountView1.setTextColor(getResources().getColor(R.color.update_txt_color));
        coinAmountView2.setTextColor(getResources().getColor(R.color.update_txt_color));
        coinAmountView3.setTextColor(getResources().getColor(R.color.update_txt_color));
        coinAmountView4.setTextColor(getResources().getColor(R.color.update_txt_color));
        coinAmountView5.setTextColor(getResources().getColor(R.color.update_txt_color));
        moneyView0.setTextColor(getResources().getColor(R.color.image_chapter_eclipe_color));
        moneyView1.setTextColor(getResources().getColor(R.color.image_chapter_eclipe_color));
        moneyView2.setTextColor(getResources().getColor(R.color.image_chapter_eclipe_color));
        moneyView3.setTextColor(getResources().getColor(R.color.image_chapter_eclipe_color));
        moneyView4.setTextColor(getResources().getColor(R.color.image_chapter_eclipe_color));
        moneyView5.setTextColor(getResources().getColor(R.color.image_chapter_eclipe_color));
    }

    /**
     * Applies the selected look to one tile only and leaves the others alone, so on its own it
     * does not clear a previous selection; an index outside 0 to 5 changes nothing.
     */
    void highlightSelected(int which) {
        if (which == 0) {
            moneyLayout0.setBackgroundResource(R.drawable.shape_select_money);
            coinAmountView0.setTextColor(getResources().getColor(R.color.square_detail_bottom_text));
            moneyView0.setTextColor(getResources().getColor(R.color.square_detail_bottom_text));
        } else if (which == 1) {
            moneyLayout1.setBackgroundResource(R.drawable.shape_select_money);
            coinAmountView1.setTextColor(getResources().getColor(R.color.square_detail_bottom_text));
            moneyView1.setTextColor(getResources().getColor(R.color.square_detail_bottom_text));
        } else if (which == 2) {
            moneyLayout2.setBackgroundResource(R.drawable.shape_select_money);
            coinAmountView2.setTextColor(getResources().getColor(R.color.square_detail_bottom_text));
            moneyView2.setTextColor(getResources().getColor(R.color.square_detail_bottom_text));
        } else if (which == 3) {
            moneyLayout3.setBackgroundResource(R.drawable.shape_select_money);
            coinAmountView3.setTextColor(getResources().getColor(R.color.square_detail_bottom_text));
            moneyView3.setTextColor(getResources().getColor(R.color.square_detail_bottom_text));
        } else if (which == 4) {
            moneyLayout4.setBackgroundResource(R.drawable.shape_select_money);
            coinAmountView4.setTextColor(getResources().getColor(R.color.square_detail_bottom_text));
            moneyView4.setTextColor(getResources().getColor(R.color.square_detail_bottom_text));
        } else if (which == 5) {
            moneyLayout5.setBackgroundResource(R.drawable.shape_select_money);
            coinAmountView5.setTextColor(getResources().getColor(R.color.square_detail_bottom_text));
            moneyView5.setTextColor(getResources().getColor(R.color.square_detail_bottom_text));
        }
    }

    /**
     * Derives the amount from the tile's price divided by 100; a price of 600, for example, gives
     * an amount of 6. When payBeans is null, amount keeps its previous value, and an index past
     * the list's end throws.
     */
    final void updatePrice(int i) {
        if (payBeans != null) {
            amount = "" + payBeans.get(i).getPrice() / 100;
        }
    }

    /**
     * Starts a charge for the amount field at position 0. A logged-out user only gets a toast; a
     * null or empty amount returns silently; text that is not an integer, such as "12.5", makes
     * parseInt throw NumberFormatException; "0" shows the invalid-amount toast.
     */
    final void submitCharge() {
        if (!AppUtils.getAppContext((Context) mThis).isUserLoggedInFlag()) {
            Toast.makeText(mThis, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        if (amount != null && !amount.equals("")) {
            if (Integer.parseInt(amount) == 0) {
                Toast.makeText(this, "请输入正确的充值金额", Toast.LENGTH_SHORT).show();
            } else {
                PayLauncher launcher = new PayLauncher();
                launcher.startPayActivity(this, appContext.getChannel(), amount, 0,
                        RECHARGE_REQUEST_CODE);
            }
        }

    }

    /**
     * Same checks and launch as submitCharge, but it takes the amount as a parameter, which hides
     * the field of the same name, and passes the given position to the launcher instead of 0.
     */
    void submitChargeAmount(String amount, int position) {
        if (!AppUtils.getAppContext((Context) mThis).isUserLoggedInFlag()) {
            Toast.makeText(mThis, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        if (amount != null && !amount.equals("")) {
            if (Integer.parseInt(amount) == 0) {
                Toast.makeText(this, "请输入正确的充值金额", Toast.LENGTH_SHORT).show();
            } else {
                PayLauncher launcher = new PayLauncher();
                launcher.startPayActivity(this, appContext.getChannel(), amount, position,
                        RECHARGE_REQUEST_CODE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are cancelled or carry another request code fall through without any change
        // to the screen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RECHARGE_REQUEST_CODE:
                    // Hides the reward on the tile just charged; when lastChargeIndex is -1, the
                    // full-refresh path sees the null list and returns, so the rewards stay as
                    // they were.
                    showRewards((ArrayList<PayBean>) null, lastChargeIndex);
                    // The new balance text from the payment activity is written both to the dialog
                    // and to the balance on this screen.
                    String cur_coin = data.getStringExtra("cur_coin");
                    Dialog dialog = new Dialog(mThis, R.style.AutoChangeDialog);
                    dialog.setContentView(R.layout.dialog_pay_success);
                    TextView tv = (TextView) dialog
                            .findViewById(R.id.tv_cur_coin);
                    TextView tv_connect = (TextView) dialog
                            .findViewById(R.id.tv_connect);
                    tv.setText(cur_coin);
                    if (balanceView != null) {
                        balanceView.setText(cur_coin);
                    }
                    // Shows the connect string as cached, which may still be the empty default if
                    // no refresh has set it.
                    tv_connect.setText(connectString);
                    dialog.show();
                    // Reports a completed charge to the analytics service after the dialog is
                    // shown.
                    MobclickAgent.onEvent(mThis, "event_charge_ok");
                    break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and cancels pending requests before dropping the dispatcher, so no queued request
        // keeps running against a destroyed activity.
        if (httpClient != null) {
            httpClient.stop();
            httpClient.cancel();
            httpClient = null;
        }
        // Releases view bindings held by ButterKnife for this activity.
        ButterKnife.unbind(this);
    }
}
