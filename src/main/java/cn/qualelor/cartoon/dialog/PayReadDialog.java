/*
 * Dialog for buying one or more locked chapters with coins, with a toggle for auto-buying later
 * chapters. bindData stores the chapters, pay info and discount in package-visible fields. Helper
 * listeners in this package read and change those fields: NextCheckClickListener and
 * TipClickListener flip autoBuy and recompute totalPrice, and LockClickListener2 starts the
 * purchase. Buying takes two calls in order: requestPayInfo fetches a pay identity,
 * PayInfoCallback decodes it and calls confirmBuyChapters, and ConfirmBuyCallback3 reports the
 * bought ids. bindData has to run before those clicks, since they read chapters, payBean and
 * chapterIds.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.PayDialogBean;
import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.common.QuickAsy;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.PayIdent;
import cn.qualelor.cartoon.qcbean.SecrtInfo;
import cn.qualelor.cartoon.ui.base.BaseDialog;
import cn.qualelor.cartoon.widget.LoadingDialog;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PayReadDialog extends BaseDialog {

    /**
     * Notified from dismiss() before the window closes.
     */
    public interface PayReadListener {
        void onDismissed();
    }

    /**
     * Receives the bought chapter ids, taken either from the server reply or from the dialog's
     * chapterIds.
     */
    public interface ChapterBoughtListener {
        void onChaptersBought(ArrayList<Integer> ids);
    }

    ImageButton closeButton;
    Button lockButton;
    TextView totalCostText;
    TextView discountText;
    ArrayList<CartoonBookChapterInfo> chapters;
    TextView balanceText;
    /**
     * autoBuy is 1 (checkbox selected) or -1 (unselected) and starts at 1. It is sent as the
     * request's auto value and copied to payBean.is_auto. totalPrice is the figure shown in
     * totalCostText.
     */
    int totalPrice, autoBuy = 1;
    /**
     * bindData receives this as a fraction, scales it for the label and divides it back. For
     * example, 0.5 becomes 5.0 for "5.0折" and ends as 0.5 again.
     */
    double discountRate = 0;
    ImageView nextCheckBox;
    TextView tipText;
    private TextView discountSaleText;
    LinearLayout timeLayout;
    private long secondsPerDay = 24 * 3600;
    private long secondsPerHour = 3600;
    private long secondsPerMinute = 60;
    TextView leftTimeText;
    LinearLayout centerLayout;
    ImageView lockImage;
    Context context;
    PayDialogBean payBean;
    AppContext appContext;
    /**
     * Cleared on each bindData call and refilled with each bound chapter's cid. It is sent as the
     * JSON cid list and reported as bought on a status 23 reply.
     */
    ArrayList<Integer> chapterIds;
    LoadingDialog loadingDialog;
    com.d.a.a.volley.VolleyDispatcher dispatcher;
    private PayReadListener listener;
    ChapterBoughtListener chapterListener;


    public PayReadDialog(Context context, ChapterBoughtListener chapterListener) {
        super(context, R.style.Dialog);
        this.context = context;
        this.chapterListener = chapterListener;
        this.appContext = (AppContext) context.getApplicationContext();
        // The content is set in the constructor, so initViews finds the views at once and bindData
        // works before show().
        setContentView(R.layout.payread_dialog);
        dispatcher = new com.d.a.a.volley.VolleyDispatcher(context);
        initViews();
    }

    public void setListener(PayReadListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        closeButton = (ImageButton) findViewById(R.id.ibtn_close_dialog);
        lockButton = (Button) findViewById(R.id.btn_lock);
        totalCostText = (TextView) findViewById(R.id.tv_cost_total);
        discountText = (TextView) findViewById(R.id.tv_zhekou);
        nextCheckBox = (ImageView) findViewById(R.id.iv_gou_next);
        balanceText = (TextView) findViewById(R.id.tv_yue);
        tipText = (TextView) findViewById(R.id.tv_tishi);
        timeLayout = (LinearLayout) findViewById(R.id.ll_time);
        centerLayout = (LinearLayout) findViewById(R.id.ll_center);
        lockImage = (ImageView) findViewById(R.id.iv_chongniang_suo);
        leftTimeText = (TextView) findViewById(R.id.tv_lefttime);
        discountSaleText = (TextView) findViewById(R.id.tv_discount);
        chapterIds = new ArrayList<>();

        closeButton.setOnClickListener(new DismissOnClickListener(this));
        nextCheckBox.setOnClickListener(new NextCheckClickListener(this));
        tipText.setOnClickListener(new TipClickListener(this));
        lockButton.setOnClickListener(new LockClickListener2(this));
        // Tapping outside the dialog does not close it.
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        // Full screen width, with the height fitted to the content.
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void dismiss() {
        if (listener != null) {
            listener.onDismissed();
        }
        super.dismiss();
    }

    public void bindData(String bookName, String balance, double zhekouVal,
                         String chapName, ArrayList<CartoonBookChapterInfo> chapters,
                         PayDialogBean payDialogBean) {
        payBean = payDialogBean;
        totalPrice = 0;
        this.chapters = chapters;
        discountRate = zhekouVal;
        balanceText.setText(balance);
        chapterIds.clear();

        // Three pricing paths: logged in with a discount sale, logged in without one (which
        // depends on autoBuy), and a user id of 0 or less, which always pays full price.
        if (appContext.getUserId() > 0) {
            if (payDialogBean.getDiscount_sale() > 0) {
                if (discountSaleText.getVisibility() == View.GONE) {
                    discountSaleText.setVisibility(View.VISIBLE);
                }
                if (discountText.getVisibility() == View.VISIBLE) {
                    discountText.setVisibility(View.GONE);
                }

                totalPrice = 0;
                for (int i = 0; i < chapters.size(); i++) {
                    if (discountRate != 0) {
                        // Each chapter is rounded up separately, so prices 13 and 7 at 0.5 give 7
                        // + 4 = 11, not 10.
                        totalPrice += (int) Math.ceil(chapters.get(i).getPrice() * discountRate);
                    } else {
                        totalPrice += chapters.get(i).getPrice();
                    }
                    chapterIds.add(chapters.get(i).getCid());
                }
                // Multiplying by 100 and dividing by 10 gives the tenths shown in the label. The
                // last division restores the fraction that the toggle listeners multiply by.
                discountRate = discountRate * 100;

                discountRate = discountRate / 10;
                discountSaleText.setText(discountRate + "折");
                discountRate = discountRate / 10;
            } else {
                // With auto-buy off, the price is the undiscounted sum. With it on, discountRate
                // applies, matching what the toggle listeners compute.
                if (autoBuy == -1) {
                    totalPrice = 0;
                    for (int i = 0; i < chapters.size(); i++) {
                        totalPrice += (int) Math.ceil(chapters.get(i).getPrice());
                        chapterIds.add(chapters.get(i).getCid());
                    }
                } else if (autoBuy == 1) {
                    totalPrice = 0;
                    for (int i = 0; i < chapters.size(); i++) {
                        if (discountRate != 0) {
                            totalPrice += (int) Math.ceil(chapters.get(i).getPrice() * discountRate);
                        } else {
                            totalPrice += chapters.get(i).getPrice();
                        }
                        chapterIds.add(chapters.get(i).getCid());
                    }
                }
                if (discountSaleText.getVisibility() == View.VISIBLE) {
                    discountSaleText.setVisibility(View.GONE);
                }
                // A non-zero rate shows a label such as "限时5.0折" and is restored to a fraction the
                // same way as above.
                if (discountRate != 0) {
                    discountRate = discountRate * 100;

                    discountRate = discountRate / 10;
                    discountText.setText("限时" + discountRate + "折");
                    discountText.setVisibility(View.VISIBLE);
                    discountRate = discountRate / 10;
                }

            }
        } else {
            totalPrice = 0;
            for (int i = 0; i < chapters.size(); i++) {
                totalPrice += chapters.get(i).getPrice();
                chapterIds.add(chapters.get(i).getCid());
            }
        }
        totalCostText.setText(totalPrice + "");

        if (payDialogBean != null) {
            long currentTime = payDialogBean.getCur_tt();
            long endTime = payDialogBean.getCharge_end();
            // The countdown appears only while the server time is positive and earlier than the
            // charge end.
            if (currentTime > 0 && endTime > currentTime) {
                timeLayout.setVisibility(View.VISIBLE);
                updateLeftTime(endTime - currentTime);
            } else {
                timeLayout.setVisibility(View.GONE);
            }
        }
    }

    private void updateLeftTime(long leftTime) {
        // Same formatting as PayLockDialog. Exactly 3600 seconds is not over an hour, so it shows
        // "60分钟0秒".
        if (leftTime > secondsPerDay) {
            int days = (int) (leftTime / secondsPerDay);
            int hours = Math.round((leftTime % secondsPerDay) / secondsPerHour);
            leftTimeText.setText(days + "天" + hours + "小时");
        } else if (leftTime > secondsPerHour) {
            int hours = (int) (leftTime / secondsPerHour);
            int minutes = Math.round((leftTime % secondsPerHour) / secondsPerMinute);
            leftTimeText.setText(hours + "小时" + minutes + "分钟");
        } else if (leftTime > secondsPerMinute) {
            int minutes = (int) (leftTime / secondsPerMinute);
            int seconds = Math.round(leftTime % secondsPerMinute);
            leftTimeText.setText(minutes + "分钟" + seconds + "秒");
        } else {
            leftTimeText.setText(leftTime + "秒");
        }
    }

    final void requestPayInfo() {
        // Without a connection the user gets only a toast, and no request is sent.
        if (!appContext.isNetworkConnected()) {
            Toast.makeText(context, "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();
        } else {
            // The user id is wrapped in SecrtInfo, serialised with Gson and encoded. The same
            // encoder instance goes to PayInfoCallback to decode the reply.
            SecrtInfo secrtInfo = new SecrtInfo(appContext.getUserId());
            Gson gson = new Gson();
            String json = gson.toJson(secrtInfo);
            EncryptMD5CustomAES encryptMD5CustomAES = new EncryptMD5CustomAES();
            String encodestr = encryptMD5CustomAES.encode(json, "AES_KEY_16_CHARS");
            Map<String, Object> map = new HashMap<>();
            map.put("ident_type", 0);
            map.put("en_secrt", encodestr);
            map.put("userid", appContext.getUserId());
            map.put("ui", 0);
            map.put("ui_id", 0);
            // getSign reads the map, so it is called once every other parameter is in place.
            map.put("sign", QuickAsy.getSign(map));
            // PayInfoType makes the reply parse as BaseBean<Payinfo>, and reload() sends the
            // request.
            DataRequest request = new DataRequest(dispatcher, context, UrlConfig.preparePayUrl, 2,
                    map, new PayInfoType(this).getType(), false,
                    new PayInfoCallback(this, encryptMD5CustomAES));
            request.setParseMode(1);
            request.reload();
        }
    }

    /**
     * Second step, called by PayInfoCallback with the decoded pay identity. The identity is
     * wrapped in PayIdent and encoded again. The request carries chapterIds as a JSON array such
     * as [101,102] and the current autoBuy value.
     */
    public void confirmBuyChapters(String decodestr) {
        PayIdent payIdent = new PayIdent(decodestr);
        Gson gson = new Gson();
        String json = gson.toJson(payIdent);
        EncryptMD5CustomAES encryptMD5CustomAES = new EncryptMD5CustomAES();
        String encodestr = encryptMD5CustomAES.encode(json, "AES_KEY_16_CHARS");
        String data = gson.toJson(chapterIds);
        Map<String, Object> map = new HashMap<>();
        map.put("ident_type", 0);
        map.put("en_secrt", encodestr);
        map.put("userid", appContext.getUserId());
        map.put("cid", data);
        map.put("auto", autoBuy);
        map.put("ui", 0);
        map.put("ui_id", 0);
        // Unlike requestPayInfo, the sign here takes the extra "confirm_buy_chapter" argument.
        map.put("sign", QuickAsy.getSign(map, "confirm_buy_chapter"));
        // ConfirmBuyCallback3 handles the reply and dismisses the dialog on a status-only result.
        DataRequest request = new DataRequest(dispatcher, context, UrlConfig.confirmBuyChapterUrl,
                2, map, new ConfirmBuyChapterType(this).getType(),
                false, new ConfirmBuyCallback3(this));
        request.setParseMode(1);
        request.reload();
    }
}
