/*
 * A horizontal paywall dialog for locked chapters. It shows the coin balance, the chapter total
 * with any discount, a countdown to the end of a charge period and a six-column grid of top-up
 * amounts from PayAdapter. Views are looked up in onCreate, so setPayBeans, setCommentNum and
 * bindData need the dialog to have been created first. Clicks on back, comment and the lock button
 * go to a PayLockListener. The lock button passes a logged-in user's selected amount, or opens
 * login for anyone else.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.PayAdapter;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.PayBean;
import cn.qualelor.cartoon.bean.PayDialogBean;
import cn.qualelor.cartoon.ui.base.BaseDialog;
import cn.qualelor.cartoon.ui.login.LoginUI;

import java.util.ArrayList;

public class PayLockDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Callbacks for the owner; each click is ignored while no listener is set.
     */
    public interface PayLockListener {
        void onCommentClicked();
        void onPayConfirmed(String totalPrice, int index);
        void onBackClicked();
    }

    private Context context;
    private AppContext appContext;
    private RecyclerView moneyList;
    private PayAdapter priceAdapter;
    private RelativeLayout backLayout;
    private TextView commentText, totalCostText, discountText, balanceText;
    private LinearLayout timeLayout;
    private TextView leftTimeText;
    private Button lockButton;
    private TextView commentNumText;
    /**
     * Unit sizes in seconds used by updateLeftTime.
     */
    private long secondsPerDay = 24 * 3600;
    private long secondsPerHour = 3600;
    private long secondsPerMinute = 60;
    /**
     * Undiscounted sum of chapter prices, rebuilt on each bindData call.
     */
    private int totalPrice;
    private PayLockListener listener;

    public PayLockDialog(Context context) {
        super(context, R.style.Dialog_props_new);
        this.context = context;
        this.appContext = AppContext.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_horizontal_pay_lock_new);
        // initRecyclerView and initListeners use the views found by initViews, so this order is
        // required.
        initViews();
        initRecyclerView();
        initListeners();
    }

    private void initViews() {
        moneyList = (RecyclerView) findViewById(R.id.rv_money);
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        commentText = (TextView) findViewById(R.id.comment_tv);
        totalCostText = (TextView) findViewById(R.id.tv_cost_total);
        discountText = (TextView) findViewById(R.id.tv_discount);
        timeLayout = (LinearLayout) findViewById(R.id.ll_time);
        leftTimeText = (TextView) findViewById(R.id.tv_lefttime);
        lockButton = (Button) findViewById(R.id.btn_lock);
        balanceText = (TextView) findViewById(R.id.tv_yue);
        commentNumText = (TextView) findViewById(R.id.tv_comment_num);
    }

    private void initRecyclerView() {
        moneyList.setLayoutManager(new GridLayoutManager(getContext(), 6));
        priceAdapter = new PayAdapter(context);
        moneyList.setAdapter(priceAdapter);
    }

    private void initListeners() {
        backLayout.setOnClickListener(this);
        commentText.setOnClickListener(this);
        lockButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                if (listener != null) listener.onBackClicked();
                break;
            case R.id.comment_tv:
                if (listener != null) listener.onCommentClicked();
                break;
            case R.id.btn_lock:
                if (appContext.isUserLoggedInFlag()) {
                    // Integer division by 100 turns a bean price of 600 into 6, and anything below
                    // 100 into 0, which blocks the callback. The index passed on is one-based.
                    int price = priceAdapter.getSelectedBean().getPrice() / 100;
                    if (price != 0 && listener != null) {
                        listener.onPayConfirmed(price + "", priceAdapter.getSelectedIndex() + 1);
                    }
                } else {
                    Intent intent = new Intent(context, LoginUI.class);
                    context.startActivity(intent);
                }
                break;
        }
    }

    public void setPayBeans(ArrayList<PayBean> beans) {
        priceAdapter.setItems(beans);
    }

    private void updateLeftTime(long leftTime) {
        // Shows the largest unit that leftTime exceeds plus the next smaller one, with the
        // remainder truncated by long division. For example, 90061 seconds shows "1天1小时". Exactly
        // 86400 is not over a day and shows "24小时0分钟".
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

    public void setCommentNum(String num) {
        // TextUtils.isEmpty also covers null, so null, empty and "0" all hide the badge. Any other
        // text is shown as is.
        if (!TextUtils.isEmpty(num)) {
            if (!num.equals("0")) {
                if (commentNumText.getVisibility() == View.GONE) {
                    commentNumText.setVisibility(View.VISIBLE);
                }
                commentNumText.setText(num);
            } else {
                if (commentNumText.getVisibility() == View.VISIBLE) {
                    commentNumText.setVisibility(View.GONE);
                }
            }
        } else {
            if (commentNumText.getVisibility() == View.VISIBLE) {
                commentNumText.setVisibility(View.GONE);
            }
        }
    }

    public void bindData(String balance, ArrayList<CartoonBookChapterInfo> chapters,
                         PayDialogBean payBean, double discountRate) {
        // Reset first so repeated calls do not add to the previous sum.
        totalPrice = 0;

        balanceText.setText("虫币余额" + balance);
        // With chapters, the total is their price sum. With an empty list, it uses payBean's own
        // price only when lock_data holds entries; otherwise it stays 0.
        if (chapters.size() > 0) {
            for (int i = 0; i < chapters.size(); i++) {
                totalPrice += chapters.get(i).getPrice();
            }
        } else {
            if (payBean.getLock_data() != null && payBean.getLock_data().getData() != null
                    && payBean.getLock_data().getData().size() > 0) {
                totalPrice = payBean.getPrice();
            }
        }

        // Discounts apply only when the user id is above 0; otherwise the plain sum is shown.
        if (appContext.getUserId() > 0) {
            if (payBean != null && payBean.getDiscount_sale() > 0) {
                if (discountText.getVisibility() == View.GONE) {
                    discountText.setVisibility(View.VISIBLE);
                }
                // The label is discount_sale times 10 as a double. The charged figure uses the
                // separate discountRate argument, rounded up, so a total of 25 at 0.5 shows 13.
                double discount = payBean.getDiscount_sale() * 100 / 10;
                discountText.setText(discount + "折");
                totalCostText.setText((int) Math.ceil(totalPrice * discountRate) + "");
            } else {
                if (discountText.getVisibility() == View.VISIBLE) {
                    discountText.setVisibility(View.GONE);
                }
                // Math.ceil of an int total leaves it unchanged.
                totalCostText.setText((int) Math.ceil(totalPrice) + "");
            }
        } else {
            totalCostText.setText(totalPrice + "");
        }

        // The countdown appears only when the server time is positive and before the charge end.
        // The difference is passed to updateLeftTime, which treats it as seconds.
        if (payBean != null) {
            long currentTime = payBean.getCur_tt();
            long endTime = payBean.getCharge_end();
            if (currentTime > 0 && endTime > currentTime) {
                timeLayout.setVisibility(View.VISIBLE);
                updateLeftTime(endTime - currentTime);
            } else {
                timeLayout.setVisibility(View.GONE);
            }
        }
    }

    public void setListener(PayLockListener listener) {
        // A null argument is ignored and keeps any listener already set.
        if (listener != null) this.listener = listener;
    }
}
