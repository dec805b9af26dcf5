/*
 * Shows the price of unlocking a locked chapter, lets a logged-in user toggle automatic purchase
 * of following chapters, and runs the purchase in two network steps. The first step sends the
 * AES-encoded user id to the prepare-pay endpoint and decodes the pay ident it returns; confirmBuy
 * then re-encodes that ident and sends it with the collected chapter ids and the auto-buy flag to
 * the confirm endpoint. The outcome is passed to the ChapterLockListener, and the dialog is
 * dismissed. The dialog must be created, which binds the views, and showPayInfo must have stored a
 * bean before the price line or the auto-buy toggle are used.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.ConfirmBuyChapterBean;
import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.bean.PayDialogBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.common.QuickAsy;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.PayIdent;
import cn.qualelor.cartoon.qcbean.Payinfo;
import cn.qualelor.cartoon.qcbean.SecrtInfo;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.base.BaseDialog;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;
import com.d.a.a.volley.VolleyDispatcher;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//章节解锁
public class ChapterLockDialog extends BaseDialog implements View.OnClickListener {

    Context context;
    ChapterLockListener listener;
    private VolleyDispatcher requestClient;
    private RelativeLayout backLayout;
    private TextView commentText;
    private TextView totalCostText;
    private TextView discountText;
    private TextView leftTimeText;
    private Button lockButton;
    private TextView balanceText;
    private LinearLayout tipLayout;
    private TextView discountSaleText;
    private LinearLayout timeLayout;
    private ImageView checkImage;
    private RelativeLayout bottomLayout;
    /**
     * Price shown in the total text, kept as an int; the compound `+=` with Math.ceil narrows the
     * double result back to int.
     */
    private int totalCost;
    /**
     * Discount as a multiplier, such as 0.5; showPayInfo scales it up for the label and then
     * divides it back, so later price calculations in onClick still use the multiplier.
     */
    private double discountRate = 0;
    private TextView commentCountText;
    /**
     * Time units in seconds, used by showLeftTime to choose between day, hour, minute and second
     * formats.
     */
    private long daySeconds = 24 * 3600;
    private long hourSeconds = 3600;
    private long minuteSeconds = 60;
    /**
     * Chapter ids sent as the cid parameter; showPayInfo appends to this list and initData
     * replaces it with a new empty list.
     */
    ArrayList<Integer> chapterIds;
    PayDialogBean payBean;
    /**
     * Auto-buy flag: 1 means on and -1 means off; it starts on and is sent as the auto parameter.
     */
    int autoBuy = 1;
    private AppContext appContext;

    /**
     * Takes the AppContext singleton here because initData reads the user id from it during
     * onCreate.
     */
    public ChapterLockDialog(Context context) {
        super(context, R.style.Dialog_props_new);
        this.context = context;
        appContext = AppContext.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before findViews, and findViews must run before initData
        // and setListeners, because both of those use the bound views.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_lock_new);
        findViews();
        initData();
        setListeners();

    }

    private void findViews() {
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        commentText = (TextView) findViewById(R.id.comment_tv);
        totalCostText = (TextView) findViewById(R.id.tv_cost_total);
        discountText = (TextView) findViewById(R.id.tv_discount);
        leftTimeText = (TextView) findViewById(R.id.tv_lefttime);
        lockButton = (Button) findViewById(R.id.btn_lock);
        balanceText = (TextView) findViewById(R.id.tv_yue);
        tipLayout = (LinearLayout) findViewById(R.id.ll_tishi);
        discountSaleText = (TextView) findViewById(R.id.tv_zhekou);
        timeLayout = (LinearLayout) findViewById(R.id.ll_time);
        checkImage = (ImageView) findViewById(R.id.iv_gou_next);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom);
        commentCountText = (TextView) findViewById(R.id.tv_comment_num);
    }

    /**
     * The bottom bar, which holds the auto-buy option, is shown only when the user id is positive;
     * a logged-out user never sees it.
     */
    private void initData() {
        requestClient = new VolleyDispatcher(context);
        chapterIds = new ArrayList<>();
        if (appContext.getUserId() > 0) {
            if (bottomLayout.getVisibility() == View.GONE) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (bottomLayout.getVisibility() == View.VISIBLE) {
                bottomLayout.setVisibility(View.GONE);
            }
        }
    }

    private void setListeners() {
        backLayout.setOnClickListener(this);
        commentText.setOnClickListener(this);
        tipLayout.setOnClickListener(this);
        lockButton.setOnClickListener(this);
    }

    /**
     * Re-running initData creates a new request dispatcher and empties the chapter id list, so
     * showPayInfo must be called again before a purchase.
     */
    public void reload() {
       initData();
    }

    /**
     * Null, empty or "0" hides the comment-count badge; any other string is shown as it is, for
     * example "12".
     */
    public void setCommentCount(String count) {
        if (!TextUtils.isEmpty(count)) {
            if (!count.equals("0")) {
                if (commentCountText.getVisibility() == View.GONE) {
                    commentCountText.setVisibility(View.VISIBLE);
                }
                commentCountText.setText(count);
            } else {
                if (commentCountText.getVisibility() == View.VISIBLE) {
                    commentCountText.setVisibility(View.GONE);
                }
            }
        } else {
            if (commentCountText.getVisibility() == View.VISIBLE) {
                commentCountText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                if (listener != null) {
                    listener.onBackClick();
                }
                break;

            case R.id.comment_tv:
                if (listener != null) {
                    listener.onCommentClick();
                }
                break;

            case R.id.btn_lock:
                // Without a login, the button opens the login screen and sends no pay request.
                if (appContext.isUserLoggedInFlag()) {
                    requestPay();
                } else {
                    context.startActivity(new Intent(context, LoginUI.class));
                }
                break;

            case R.id.ll_tishi:
                // Toggling recalculates the price only when there is no sale discount; with a sale
                // discount, the discounted price already applies whatever the toggle state, and
                // the total is shown again unchanged.
                if (autoBuy == 1) {
                    checkImage.setImageResource(R.drawable.iv_unselect_nextcp);
                    autoBuy = -1;
                    // Turning auto-buy off removes the discount: with price 25 and rate 0.5, the
                    // total goes from 13 back to 25.
                    if (!(payBean.getDiscount_sale() > 0)) {
                        totalCost = 0;
                        totalCost += (payBean.getPrice());
                    }
                } else if (autoBuy == -1) {
                    checkImage.setImageResource(R.drawable.iv_select_nextcp);
                    autoBuy = 1;
                    if (!(payBean.getDiscount_sale() > 0)) {
                        totalCost = 0;
                        // Turning auto-buy back on applies the rate again, rounding up: ceil(25 *
                        // 0.5) = 13; a rate of 0 means full price.
                        if (discountRate != 0) {
                            totalCost += Math.ceil(payBean.getPrice() * discountRate);
                        } else {
                            totalCost += (payBean.getPrice());
                        }

                    }
                }
                totalCostText.setText(totalCost + "");
                break;

            default:
                break;
        }
    }

    /**
     * 显示价格信息
     *
     * @param yue      虫币余额
     * @param discount 折扣，可能为0
     * @param bean     解锁信息
     */
    public void showPayInfo(String yue, double discount, PayDialogBean bean) {

        // Visibility of the bottom bar is refreshed here as well, because the login state may have
        // changed since onCreate.
        appContext = AppContext.getInstance();
        if (appContext.getUserId() > 0) {
            if (bottomLayout.getVisibility() == View.GONE) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (bottomLayout.getVisibility() == View.VISIBLE) {
                bottomLayout.setVisibility(View.GONE);
            }
        }
        this.payBean = bean;
        // Only the first entry of the lock data is added, so each call contributes at most one
        // chapter id.
        if (bean.getLock_data() != null && bean.getLock_data().getData() != null && bean.getLock_data().getData().size() > 0) {
            chapterIds.add(bean.getLock_data().getData().get(0).getCarid());
        }
        totalCost = 0;
        discountRate = discount;
        balanceText.setText("虫币余额 " + yue);
        if (appContext.getUserId() > 0) {
            // With a sale discount, the discounted price applies whatever the auto-buy state.
            // Example: rate 0.5 and price 25 give ceil(12.5) = 13, the label reads "限时5.0折", and
            // the rate returns to 0.5.
            if (bean.getDiscount_sale() > 0) {
                if (discountText.getVisibility() == View.GONE) {
                    discountText.setVisibility(View.VISIBLE);
                }
                if (discountSaleText.getVisibility() == View.VISIBLE) {
                    discountSaleText.setVisibility(View.GONE);
                }
                totalCost = 0;
                if (discountRate != 0) {
                    totalCost += Math.ceil(bean.getPrice() * discountRate);
                } else {
                    totalCost += (bean.getPrice());
                }
                discountRate = discountRate * 100;
                discountRate = discountRate / 10;
                discountText.setText("限时" + discountRate + "折");
                discountRate = discountRate / 10;
            } else {
                // Without a sale discount, the rate applies only while auto-buy is on; the rate
                // label is shown under the bottom bar instead of the sale label.
                if (autoBuy == -1) {
                    totalCost = 0;
                    totalCost += Math.ceil(bean.getPrice());
                } else if (autoBuy == 1) {
                    totalCost = 0;
                    if (discountRate != 0) {
                        totalCost += Math.ceil(bean.getPrice() * discountRate);
                    } else {
                        totalCost += (bean.getPrice());
                    }
                }
                if (discountText.getVisibility() == View.VISIBLE) {
                    discountText.setVisibility(View.GONE);
                }
                // The same scale-and-restore as above: 0.5 becomes 5.0 for the label and then 0.5
                // again for later clicks.
                if (discountRate != 0) {
                    discountRate = discountRate * 100;
                    discountRate = discountRate / 10;
                    discountSaleText.setText("限时" + discountRate + "折");
                    discountSaleText.setVisibility(View.VISIBLE);
                    discountRate = discountRate / 10;
                }
            }
        } else {
            // A user without a positive id always sees the full price.
            totalCost = 0;
            totalCost += (bean.getPrice());
        }
        totalCostText.setText(totalCost + "");
        if (bean != null) {
            // The countdown appears only when the server time is positive and the charge end is
            // later; the remaining seconds are end minus now.
            long now = bean.getCur_tt();
            long endTime = bean.getCharge_end();
            if (now > 0 && endTime > now) {
                timeLayout.setVisibility(View.VISIBLE);
                showLeftTime(endTime - now);
            } else {
                timeLayout.setVisibility(View.GONE);
            }
        }
    }

    //显示剩余限时时间
    private void showLeftTime(long sepTime) {
        // Comparisons are strict, so exactly 86400 seconds falls to the hour branch and shows
        // "24小时0分钟". Example: 93784 seconds gives 1 day, and the remainder 7384 seconds gives 2
        // hours, shown as "1天2小时".
        if (sepTime > daySeconds) {
            int days = (int) (sepTime / daySeconds);
            int hours = Math.round(((sepTime % daySeconds) / hourSeconds));
            leftTimeText.setText(days + "天" + hours + "小时");
        } else if (sepTime > hourSeconds) {
            int hours = (int) (sepTime / hourSeconds);
            int minutes = Math.round((sepTime % hourSeconds) / minuteSeconds);
            leftTimeText.setText(hours + "小时" + minutes + "分钟");
        } else if (sepTime > minuteSeconds) {
            int minutes = (int) (sepTime / minuteSeconds);
            int seconds = Math.round((sepTime % minuteSeconds));
            leftTimeText.setText(minutes + "分钟" + seconds + "秒");
        } else {
            leftTimeText.setText(sepTime + "秒");
        }
    }

    /**
     * 请求付款的接口
     */
    private void requestPay() {
        // Without a network connection, only a toast is shown and nothing is sent.
        if (appContext.isNetworkConnected()) {
            String srtinfo;//加密前的json字符串
            SecrtInfo secrtInfo = new SecrtInfo(appContext.getUserId());//获取用户id
            Gson gson = new Gson();
            srtinfo = gson.toJson(secrtInfo);
            String en_secrt;
            String keystring = "YOUR_AES_KEY";
            EncryptMD5CustomAES des = new EncryptMD5CustomAES();
            // The user id is serialized to JSON and then encoded with the key; the same key must
            // decode the returned pay ident below.
            en_secrt = des.encode(srtinfo, keystring);
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("ident_type", 0);// ident类型
            params.put("en_secrt", en_secrt);//使用秘钥后的byte数据,json格式
            params.put("userid", appContext.getUserId());
            params.put("ui", 0);
            params.put("ui_id", 0);
            // The sign is computed from the map before the sign entry is added, so it is derived
            // only from the other parameters.
            params.put("sign", QuickAsy.getSign(params));
            DataRequest request = new DataRequest(requestClient, context, UrlConfig.preparePayUrl,
                    2, params, new PayinfoTypeToken().getType(), false,
                    new DataRequest.ResultListener() {
                        @Override
                        public void onData(Object obj, String cacheType, int count, int page, int recordCount) {
                            Payinfo p = (Payinfo) obj;
                            // The current auto-buy choice is recorded on the bean at the moment
                            // the prepare step answers, before the confirm step is sent.
                            payBean.setIs_auto(autoBuy);
                            // The returned ident arrives encoded with the same key; it is decoded
                            // here and then encoded again, wrapped in PayIdent, inside confirmBuy.
                            String ident = des.decode(p.getPay_ident(), keystring);
                            confirmBuy(ident);
                        }

                        @Override
                        public void onCancel(RequestData arg0) {
                        }

                        @Override
                        public void onSuccess(Result arg0) {
                        }
                    });

            request.setParseMode(1);
            request.reload();
        } else {
            Toast.makeText(context, "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 预付款以后调用接口解锁
     */
    public void confirmBuy(String printIdent) {

        // The ident is wrapped in PayIdent, serialized to JSON and encoded before it is sent as
        // en_secrt, the same format the prepare step used for the user id.
        PayIdent p = new PayIdent(printIdent);
        Gson g = new Gson();
        String str = g.toJson(p);
        String keystring = "YOUR_AES_KEY";
        EncryptMD5CustomAES des = new EncryptMD5CustomAES();
        String ident = des.encode(str, keystring);

        // Chapter ids go out as a JSON array string, for example "[123]" for a single locked
        // chapter.
        String cidString = g.toJson(chapterIds);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("ident_type", 0);
        params.put("en_secrt", ident);
        params.put("userid", appContext.getUserId());
        params.put("cid", cidString);
        params.put("auto", autoBuy);
        params.put("ui", 0);
        params.put("ui_id", 0);
        // This sign call takes the extra "confirm_buy_chapter" argument, unlike the prepare
        // request.
        params.put("sign", QuickAsy.getSign(params, "confirm_buy_chapter"));
        DataRequest request = new DataRequest(requestClient, context,
                UrlConfig.confirmBuyChapterUrl,
                2, params,
                new ConfirmBuyTypeToken().getType(), false, new DataRequest.ResultListener() {
            @Override
            public void onData(Object arg0, String arg1, int arg2, int arg3, int arg4) {
                ConfirmBuyChapterBean b = (ConfirmBuyChapterBean) arg0;
                // When once_purchase is 1, an event with code 17 is posted and the stored coin
                // balance is updated from the returned coin value.
                if (b != null && b.getOnce_purchase() == 1) {
                    EventBusMessage e = new EventBusMessage();
                    e.setCode(17);
                    EventBus.getDefault().post(e);
                    AppUtils.updateCoin(context, String.valueOf(b.getCoin()));
                }
                // The listener receives the chapter ids returned by the server, not the local
                // list.
                ArrayList<Integer> cidsList = b.getCid();
                listener.onBought(cidsList);
                dismiss();
            }

            @Override
            public void onCancel(RequestData arg0) {
            }

            @Override
            public void onSuccess(Result arg0) {
                // This callback handles a status result instead of parsed data; only status 23
                // reports the locally collected ids as bought.
                Log.e("error", arg0.getStatus() + arg0.getMessage());
                // 23: 章节已购买
                if (arg0 != null && arg0.getStatus() == 23) {
                    listener.onBought(chapterIds);
                }
                // The dialog closes after any status result, whether or not the chapter was marked
                // as bought.
                dismiss();
            }
        });
        request.setParseMode(1);
        request.reload();
    }

    /**
     * A null argument is ignored, so any listener set earlier stays in place.
     */
    public void setListener(ChapterLockListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    /**
     * Callbacks from the dialog: the comment and back clicks are forwarded as they are, and
     * onBought receives the ids of the unlocked chapters.
     */
    public interface ChapterLockListener {
        void onCommentClick();

        //章节解锁以后调用，暂时只解锁了一章
        void onBought(ArrayList<Integer> chapterIds);

        void onBackClick();
    }

}
