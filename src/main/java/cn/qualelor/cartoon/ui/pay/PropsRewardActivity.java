/*
 * Lets the user reward a book with a prop picked from a three-column grid. onCreate reads the book
 * id, type and author from the intent, sets up the grid and button listeners in c, and loads props
 * in a. a shows cached props at once, or a loading dialog when nothing is cached, and always
 * requests a fresh list. On each resume a(2) fetches the coin and points balances. b sends a
 * signed, encrypted prepare-pay request, and a(String) sends the confirm request built from
 * goodsId, buyCount, bookId and bookType.
 */
package cn.qualelor.cartoon.ui.pay;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.PropsAdapter;
import cn.qualelor.cartoon.api.DataCache;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.common.QuickAsy;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.model.ServerUrls;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.PayIdent;
import cn.qualelor.cartoon.qcbean.PropsInfo;
import cn.qualelor.cartoon.qcbean.SecrtInfo;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.LoadingTranslucentDialog;
import cn.qualelor.cartoon.widget.MyRecyclerView;
import cn.qualelor.cartoon.widget.NoAlphaItemAnimator;

import com.google.gson.Gson;
import com.d.a.a.volley.VolleyDispatcher;
import com.d.http.client.LoadingDialog2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PropsRewardActivity extends BaseActivity {


    //显示道具的grivedview
    @Bind(R.id.props_RecyclerView)
    MyRecyclerView props_RecyclerView;
    //整行空白处 点击关闭
    @Bind(R.id.blank_area)
    TextView blank_area;
    //关闭取消按钮
    @Bind(R.id.close_img)
    TextView close_img;
    @Bind(R.id.tv_mycoin)
    TextView tv_mycoin;
    @Bind(R.id.my_coin_or_score_txt)
    TextView my_coin_or_score_txt;
    @Bind(R.id.tip)
    TextView tip;
    @Bind(R.id.confirm_btn)
    Button confirm_btn;

    @Bind(R.id.tv_mysocre)
    TextView tv_mysocre;

    @Bind(R.id.tv_xiaohao)
    TextView tv_xiaohao;

    @Bind(R.id.tv_danwei)
    TextView tv_danwei;

    /**
     * The same list instance is handed to the adapter, so it is refilled in place rather than
     * replaced.
     */
    List<PropsInfo> propsList = new ArrayList<>();
    PropsAdapter propsAdapter;
    AppContext appContext;
    private VolleyDispatcher requestHelper;
    //选中的道具信息对象
    PropsInfo selectedProps;
    private int bookId;
    String author = "";

    int tempCount = 0;
    int tempIndex = 0;
    /**
     * Sent by a(String) as goods_id and buy_count; both are 0 unless set before that call.
     */
    int goodsId;   //道具id
    int buyCount; //购买数量
    int bookType = 0;
    /** Balances returned by the points request: coins, the coin limit, and points. */
    int coin = 0;
    int limitCoin = 0;
    int score = 0;

    /**
     * Local images assigned to cached props by position. With eight cached props, positions 0 to 5
     * get these six images and positions 6 and 7 keep their own source.
     */
    int[] propsImages = new int[]{
            R.drawable.props_angle,
            R.drawable.props_card,
            R.drawable.props_baton,
            R.drawable.props_fish,
            R.drawable.props_dont,
            R.drawable.props_letter
    };


    LoadingTranslucentDialog loadingDialog;

    /**
     * setContentView must run before ButterKnife.bind so the bound views exist. The dialog and
     * request helper are created before c and a, which use them. Missing "bookid" or "booktype"
     * extras give 0, and author stays an empty string without an "author" extra.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_props_reward);
        ButterKnife.bind(this);
        loadingDialog = new LoadingTranslucentDialog(this);
        requestHelper = new VolleyDispatcher(this);
        appContext = AppUtils.getAppContext(this);
        bookId = getIntent().getIntExtra("bookid", 0);
        bookType = getIntent().getIntExtra("booktype", 0);
        if (getIntent().hasExtra("author")) {
            author = getIntent().getStringExtra("author");
        }

        c();
        a();

    }

    /**
     * The confirm button starts unclickable with a gray background and gray text.
     */
    private void c() {
        props_RecyclerView.setItemAnimator(new NoAlphaItemAnimator());
        confirm_btn.requestFocus();
        confirm_btn.setText("立即打赏");
        confirm_btn.setClickable(false);
        confirm_btn.setBackgroundResource(R.drawable.recharge_btn_bg_gray);
        confirm_btn.setTextColor(getResources().getColor(R.color.item_book_time));
        propsAdapter = new PropsAdapter(propsList, this, R.layout.props_item);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);  //一行放多少列道具
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        props_RecyclerView.setAdapter(propsAdapter);
        props_RecyclerView.setLayoutManager(gridLayoutManager);
        propsAdapter.setListener(new PropsSelectListener(this));
        blank_area.setOnClickListener(new CloseClickListener(this));
        close_img.setOnClickListener(new RechargeClickListener(this));
        confirm_btn.setOnClickListener(new ConfirmClickListener(this));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            this.overridePendingTransition(R.anim.mine_push_bottom_out, R.anim.mine_push_bottom_out);
        }
        return super.onKeyDown(keyCode, event);
    }


    //获取道具信息
    public void a() {
        //先显示缓存的道具列表，没有缓存时显示加载框
        String cardata = DataCache.getCache(appContext.getApiClient(), 38);
        if (!StringUtils.isEmpty(cardata)) {
            BaseBean baseBean = new Gson().fromJson(cardata, new PropsListTypeToken(this).getType());
            List<PropsInfo> propsInfos = (List<PropsInfo>) baseBean.getData();
            // An empty or null cached list leaves propsList unchanged, but the adapter is still
            // notified and position 1 is still selected.
            if (propsInfos != null && propsInfos.size() != 0) {
                for (int i = 0; i < propsInfos.size(); i++) {
                    if (propsImages.length > i) {
                        propsInfos.get(i).setSource(propsImages[i]);
                    }
                }
                // Clearing and refilling keeps the list instance the adapter holds, so
                // notifyDataSetChanged shows the new items.
                propsList.clear();
                propsList.addAll(propsInfos);
            }

            propsAdapter.notifyDataSetChanged();
            // Preselects position 1, which is the second prop in the grid.
            propsAdapter.selectItem(1);
        } else {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }

        Map<String, Object> paramiter = new HashMap<String, Object>();
        paramiter.put("userid", appContext.getUserId());
        paramiter.put("ui", 0);
        paramiter.put("ui_id", 0);

        DataRequest itemPosListReq = new DataRequest(requestHelper, this, UrlConfig.itemsPosListUrl,
                1, paramiter, new PropsListTypeToken2(this).getType(), false, new PropsListCallback(this));
        // Uses the same number 38 as the cache key read above.
        itemPosListReq.setErrorCode(38);
        itemPosListReq.setParseMode(1);
        itemPosListReq.reload();
    }


    /**
     * Shows the loading dialog, serializes a SecrtInfo built from the user id to JSON, and
     * encrypts it into en_secrt. The same encryptor instance is passed to PropsPayCallback.
     */
    public void b() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        SecrtInfo secrtInfo = new SecrtInfo(appContext.getUserId());
        String secrtJson = new Gson().toJson(secrtInfo);
        EncryptMD5CustomAES encryptMD5CustomAES = new EncryptMD5CustomAES();
        String enSecrt = encryptMD5CustomAES.encode(secrtJson, "YOUR_AES_KEY");

        Map<String, Object> propsParamiter = new HashMap<String, Object>();
        propsParamiter.put("ident_type", 0);
        propsParamiter.put("en_secrt", enSecrt);
        propsParamiter.put("userid", appContext.getUserId());
        propsParamiter.put("ui", 0);
        propsParamiter.put("ui_id", 0);

        // The signature is computed after every other parameter is in the map and before "sign" is
        // added. A parameter put after this line would not be covered by the signature.
        String sign = QuickAsy.getSign(propsParamiter);
        propsParamiter.put("sign", sign);
        DataRequest rechargePayparmInfoReq = new DataRequest(requestHelper,
                this, ServerUrls.PREPARE_PAY_URL,
                2, propsParamiter, new PayinfoTypeToken(this)
                .getType(), false, new PropsPayCallback(this, encryptMD5CustomAES));
        rechargePayparmInfoReq.setParseMode(1);
        rechargePayparmInfoReq.reload();
    }


    //请求打赏接口
    public void a(String data) {

        PayIdent payIdent = new PayIdent(data);
        String payIdentString = new Gson().toJson(payIdent);
        EncryptMD5CustomAES encryptMD5CustomAES = new EncryptMD5CustomAES();
        String enSecrt = encryptMD5CustomAES.encode(payIdentString, "YOUR_AES_KEY");
        Map<String, Object> mapParmiters = new HashMap<>();
        mapParmiters.put("ident_type", 0);
        mapParmiters.put("en_secrt", enSecrt);
        mapParmiters.put("userid", appContext.getUserId());
        mapParmiters.put("goods_id", goodsId);
        mapParmiters.put("buy_count", buyCount);
        mapParmiters.put("book_id", bookId);
        mapParmiters.put("book_type", bookType);
        mapParmiters.put("ui", 0);
        mapParmiters.put("ui_id", 0);
        // As in b, the signature covers only the parameters already in the map.
        String sign = QuickAsy.getSign(mapParmiters);
        mapParmiters.put("sign", sign);
        DataRequest dataRequest = new DataRequest(requestHelper,
                this, ServerUrls.CONFIRM_PAY_URL,
                2, mapParmiters, new ConfirmPayInfoTypeToken(this)
                .getType(), false, new PropsConfirmCallback(this));
        dataRequest.setParseMode(1);
        dataRequest.reload();
    }


    /**
     * Runs only when the user is logged in; otherwise no request is made. The LinkedHashMap keeps
     * the parameters in insertion order, and "ui" carries mPageName here instead of 0. The request
     * is dispatched and then the helper is started.
     */
    public void a(int type) {
        if (appContext.isUserLoggedInFlag()) {
            LinkedHashMap<String, Object> paricipatebackParmiters = new LinkedHashMap<String, Object>();
            paricipatebackParmiters.put("userid", appContext.isUserLoggedInFlag() ? appContext.getUserId() : 0);
            paricipatebackParmiters.put("type", type);
            paricipatebackParmiters.put("ui", mPageName);
            paricipatebackParmiters.put("ui_id", 0);
            LoadingDialog2 participatebackTaskReq = new LoadingDialog2(this);
            participatebackTaskReq.setCacheable(false);
            participatebackTaskReq.setUrl(UrlConfig.rechargeOrTaskPointsUrl);
            participatebackTaskReq.setParams(paricipatebackParmiters);
            PropsInfoCallback participatebackTaskCallBack = new PropsInfoCallback(this);
            requestHelper.dispatch(participatebackTaskReq, participatebackTaskCallBack);
            requestHelper.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the balances are fetched again each time the user returns to
        // this screen.
        a(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();

        }
        // Stops and cancels pending requests, then drops the helper reference.
        if (requestHelper != null) {
            requestHelper.stop();
            requestHelper.cancel();
            requestHelper = null;

        }

    }

    /**
     * Created during construction, before onCreate, and bound to this activity.
     */
    Handler handler = new PropsRewardHandler(this);

    int pendingPosition = 0;
}
