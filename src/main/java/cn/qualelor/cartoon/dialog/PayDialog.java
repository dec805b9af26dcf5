/*
 * Builds a recharge-and-unlock dialog with six fixed price tiers and a cost summary for a set of
 * chapters. setPayBeans fills the tiers from at least six PayBeans and highlights the current
 * selection; a tap on a tier goes through MoneyItemClickListener, which resets all styles,
 * highlights one tier and updates selectedPrice. bindChapters sums chapter prices, applies a
 * discount for users with a positive id, shows a countdown and switches controls by login state.
 * The pay button hands selectedPrice and a 1-based tier id to PayListener, and dismiss notifies
 * the OnCloseListener when one is set.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.PayBean;
import cn.qualelor.cartoon.bean.PayDialogBean;
import cn.qualelor.cartoon.ui.base.BaseDialog;

import java.util.ArrayList;

public class PayDialog extends BaseDialog {

    Context context;
    private LinearLayout moneyLayout0;
    private LinearLayout moneyLayout1;
    private LinearLayout moneyLayout2;
    private LinearLayout moneyLayout3;
    private LinearLayout moneyLayout4;
    private LinearLayout moneyLayout5;

    private TextView coinText0;
    private TextView coinText1;
    private TextView coinText2;
    private TextView coinText3;
    private TextView coinText4;
    private TextView coinText5;

    private TextView descText0;
    private TextView descText1;
    private TextView money2Text;
    private TextView money3Text;
    private TextView money4Text;
    private TextView money5Text;

    private TextView tipText;//提示tip

    private TextView totalCostText;//总消费
    private TextView discountText;//折扣
    private TextView balanceText;//余额

    private TextView rewardText0;
    private TextView rewardText1;
    private TextView rewardText2;
    private TextView rewardText3;
    private TextView rewardText4;
    private TextView rewardText5;

    /**
     * Tier chosen by default; setPayBeans highlights and prices it, so the third tier is selected
     * before any tap. Indices run 0 to 5, matching the tags set in initViews.
     */
    int selectedIndex = 2;

    Button payButton;

    /**
     * Receives pay and login-required events from PayClickListener, which calls it without a null
     * check, so the constructor argument must be non-null.
     */
    PayListener payListener;

    /**
     * Sum of the bound chapters' prices, recomputed from zero on each bindChapters call.
     */
    int totalCoins;

    /**
     * Whole-unit price of the chosen tier, the PayBean price divided by 100. Stays 0 until
     * payBeans is set, and PayClickListener sends nothing while it is 0.
     */
    int selectedPrice;

    ArrayList<PayBean> payBeans;

    /**
     * Application object, read for login state and user id. It is assigned after initViews, which
     * only attaches listeners that read it later, on a click.
     */
    AppContext appContext;

    private OnCloseListener closeListener;

    ImageButton closeButton;//关闭按钮

    LinearLayout timeLayout;
    LinearLayout balanceLayout;
    LinearLayout rechargeLayout;
    TextView leftTimeText;//倒计时

    /**
     * 多少天
     */
    private long SECONDS_PER_DAY = 86400;
    /**
     * 多少小时
     */
    private long SECONDS_PER_HOUR = 3600;
    /**
     * 多少分钟
     */
    private long SECONDS_PER_MINUTE = 60;

    /**
     * Instance initializers, including moneyClickListener, run after super and before this body,
     * so initViews can attach that listener. setContentView must come before initViews for
     * findViewById to find the views.
     */
    public PayDialog(Context context, PayListener payListener) {
        super(context, R.style.Dialog);
        setContentView(R.layout.pay_dialog);
        this.context = context;
        this.payListener = payListener;
        initViews();
        appContext = (AppContext) context.getApplicationContext();
    }

    /**
     * Optional; dismiss calls it before the dialog closes.
     */
    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Caches every view from pay_dialog and wires the listeners. Tiers 0 and 1 keep their
     * description views in descText fields, while tiers 2 to 5 use the moneyNText fields for the
     * same role.
     */
    private void initViews(){
        moneyLayout5 = (LinearLayout) findViewById(R.id.ll_money_5);
        money5Text = (TextView) findViewById(R.id.tv_money_5);
        coinText5 = (TextView) findViewById(R.id.tv_chongbi_5);

        moneyLayout4 = (LinearLayout) findViewById(R.id.ll_money_4);
        money4Text = (TextView) findViewById(R.id.tv_money_4);
        coinText4 = (TextView) findViewById(R.id.tv_chongbi_4);

        moneyLayout3 = (LinearLayout) findViewById(R.id.ll_money_3);
        money3Text = (TextView) findViewById(R.id.tv_money_3);
        coinText3 = (TextView) findViewById(R.id.tv_chongbi_3);

        moneyLayout2 = (LinearLayout) findViewById(R.id.ll_money_2);
        money2Text = (TextView) findViewById(R.id.tv_money_2);
        coinText2 = (TextView) findViewById(R.id.tv_chongbi_2);

        moneyLayout1 = (LinearLayout) findViewById(R.id.ll_money_1);
        descText1 = (TextView) findViewById(R.id.tv_money_1);
        coinText1 = (TextView) findViewById(R.id.tv_chongbi_1);

        moneyLayout0 = (LinearLayout) findViewById(R.id.ll_money_0);
        descText0 = (TextView) findViewById(R.id.tv_money_0);
        coinText0 = (TextView) findViewById(R.id.tv_chongbi_0);

        tipText = (TextView) findViewById(R.id.tv_tishi);

        totalCostText = (TextView) findViewById(R.id.tv_cost_total);

        rewardText0 = (TextView) findViewById(R.id.tv_reward_0);
        rewardText1 = (TextView) findViewById(R.id.tv_reward_1);
        rewardText2 = (TextView) findViewById(R.id.tv_reward_2);
        rewardText3 = (TextView) findViewById(R.id.tv_reward_3);
        rewardText4 = (TextView) findViewById(R.id.tv_reward_4);
        rewardText5 = (TextView) findViewById(R.id.tv_reward_5);

        balanceText = (TextView) findViewById(R.id.tv_yue);
        payButton = (Button) findViewById(R.id.btn_pay);
        discountText=(TextView)findViewById(R.id.tv_zhekou);

        payButton.setOnClickListener(new PayClickListener(this));

        // Each tier's index is stored as its tag, and MoneyItemClickListener reads it back as the
        // selection.
        moneyLayout0.setTag(0);
        moneyLayout1.setTag(1);
        moneyLayout2.setTag(2);
        moneyLayout3.setTag(3);
        moneyLayout4.setTag(4);
        moneyLayout5.setTag(5);

        moneyLayout0.setOnClickListener(moneyClickListener);
        moneyLayout1.setOnClickListener(moneyClickListener);
        moneyLayout2.setOnClickListener(moneyClickListener);
        moneyLayout3.setOnClickListener(moneyClickListener);
        moneyLayout4.setOnClickListener(moneyClickListener);
        moneyLayout5.setOnClickListener(moneyClickListener);

        closeButton = (ImageButton) findViewById(R.id.ibtn_close_dialog);
        closeButton.setOnClickListener(new CloseClickListener2(this));

        timeLayout = (LinearLayout) findViewById(R.id.ll_time);
        leftTimeText = (TextView) findViewById(R.id.tv_lefttime);
        balanceLayout = (LinearLayout) findViewById(R.id.ll_yue);
        rechargeLayout = (LinearLayout) findViewById(R.id.ll_chongzhi);

        // Touches outside do not close the dialog; the window fills the screen width and wraps its
        // height.
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void dismiss() {
        // Every close, by the close button or any other dismiss call, reaches the close listener
        // before the base class hides the window.
        if (closeListener != null) {
            closeListener.onDismiss();
        }
        super.dismiss();
    }

    /**
     * Needs at least six entries, indexed 0 to 5, or get throws IndexOutOfBoundsException. The
     * list reference is kept for updatePrice.
     */
    public void setPayBeans(ArrayList<PayBean> payBeans) {
        this.payBeans = payBeans;
        coinText0.setText(payBeans.get(0).getCoin() + "虫币");
        coinText1.setText(payBeans.get(1).getCoin() + "虫币");
        coinText2.setText(payBeans.get(2).getCoin() + "虫币");
        coinText3.setText(payBeans.get(3).getCoin() + "虫币");
        coinText4.setText(payBeans.get(4).getCoin() + "虫币");
        coinText5.setText(payBeans.get(5).getCoin() + "虫币");

        descText0.setText(payBeans.get(0).getNew_description());
        descText1.setText(payBeans.get(1).getNew_description());
        money2Text.setText(payBeans.get(2).getNew_description());
        money3Text.setText(payBeans.get(3).getNew_description());
        money4Text.setText(payBeans.get(4).getNew_description());
        money5Text.setText(payBeans.get(5).getNew_description());

        // The reward badge shows only when recharge_reward equals 1; INVISIBLE rather than GONE
        // keeps the tier's space in the layout.
        rewardText0.setVisibility(payBeans.get(0).getRecharge_reward() == 1 ? View.VISIBLE : View.INVISIBLE);
        rewardText1.setVisibility(payBeans.get(1).getRecharge_reward() == 1 ? View.VISIBLE : View.INVISIBLE);
        rewardText2.setVisibility(payBeans.get(2).getRecharge_reward() == 1 ? View.VISIBLE : View.INVISIBLE);
        rewardText3.setVisibility(payBeans.get(3).getRecharge_reward() == 1 ? View.VISIBLE : View.INVISIBLE);
        rewardText4.setVisibility(payBeans.get(4).getRecharge_reward() == 1 ? View.VISIBLE : View.INVISIBLE);
        rewardText5.setVisibility(payBeans.get(5).getRecharge_reward() == 1 ? View.VISIBLE : View.INVISIBLE);
        // Highlights and prices the current selection without a reset first, relying on the other
        // tiers still having their plain style.
        selectMoney(selectedIndex);
        updatePrice(selectedIndex);
    }

    /**
     * Returns all six tiers to the unselected look; selectMoney then styles one tier, so call this
     * first.
     */
    final void resetMoneyStyles() {
        moneyLayout0.setBackgroundResource(R.drawable.shape_pay_dialog_gray);
        moneyLayout1.setBackgroundResource(R.drawable.shape_pay_dialog_gray);
        moneyLayout2.setBackgroundResource(R.drawable.shape_pay_dialog_gray);
        moneyLayout3.setBackgroundResource(R.drawable.shape_pay_dialog_gray);
        moneyLayout4.setBackgroundResource(R.drawable.shape_pay_dialog_gray);
        moneyLayout5.setBackgroundResource(R.drawable.shape_pay_dialog_gray);

        coinText0.setTextColor(context.getResources().getColor(R.color.update_txt_color));
        coinText1.setTextColor(context.getResources().getColor(R.color.update_txt_color));
        coinText2.setTextColor(context.getResources().getColor(R.color.update_txt_color));
        coinText3.setTextColor(context.getResources().getColor(R.color.update_txt_color));
        coinText4.setTextColor(context.getResources().getColor(R.color.update_txt_color));
        coinText5.setTextColor(context.getResources().getColor(R.color.update_txt_color));

        descText0.setTextColor(context.getResources().getColor(R.color.image_chapter_eclipe_color));
        descText1.setTextColor(context.getResources().getColor(R.color.image_chapter_eclipe_color));
        money2Text.setTextColor(context.getResources().getColor(R.color.image_chapter_eclipe_color));
        money3Text.setTextColor(context.getResources().getColor(R.color.image_chapter_eclipe_color));
        money4Text.setTextColor(context.getResources().getColor(R.color.image_chapter_eclipe_color));
        money5Text.setTextColor(context.getResources().getColor(R.color.image_chapter_eclipe_color));
    }

    /**
     * Adds the selected look to one tier and leaves the rest as they are; an index outside 0 to 5
     * changes nothing.
     */
    void selectMoney(int index) {
        if (index == 0) {
            moneyLayout0.setBackgroundResource(R.drawable.shape_select_money_dialog);
            coinText0.setTextColor(context.getResources().getColor(R.color.square_detail_bottom_text));
            descText0.setTextColor(context.getResources().getColor(R.color.square_detail_bottom_text));
        } else if (index == 1) {
            moneyLayout1.setBackgroundResource(R.drawable.shape_select_money_dialog);
            coinText1.setTextColor(context.getResources().getColor(R.color.square_detail_bottom_text));
            descText1.setTextColor(context.getResources().getColor(R.color.square_detail_bottom_text));
        } else if (index == 2) {
            moneyLayout2.setBackgroundResource(R.drawable.shape_select_money_dialog);
            coinText2.setTextColor(context.getResources().getColor(R.color.square_detail_bottom_text));
            money2Text.setTextColor(context.getResources().getColor(R.color.square_detail_bottom_text));
        } else if (index == 3) {
            moneyLayout3.setBackgroundResource(R.drawable.shape_select_money_dialog);
            coinText3.setTextColor(context.getResources().getColor(R.color.square_detail_bottom_text));
            money3Text.setTextColor(context.getResources().getColor(R.color.square_detail_bottom_text));
        } else if (index == 4) {
            moneyLayout4.setBackgroundResource(R.drawable.shape_select_money_dialog);
            coinText4.setTextColor(context.getResources().getColor(R.color.square_detail_bottom_text));
            money4Text.setTextColor(context.getResources().getColor(R.color.square_detail_bottom_text));
        } else if (index == 5) {
            moneyLayout5.setBackgroundResource(R.drawable.shape_select_money_dialog);
            coinText5.setTextColor(context.getResources().getColor(R.color.square_detail_bottom_text));
            money5Text.setTextColor(context.getResources().getColor(R.color.square_detail_bottom_text));
        }
    }

    /**
     * Example: a price of 600 gives 6, and 650 also gives 6 because integer division truncates.
     * While payBeans is null, selectedPrice keeps its previous value.
     */
    final void updatePrice(int index) {
        if (payBeans != null) {
            selectedPrice = payBeans.get(index).getPrice() / 100;
        }
    }

    /**
     * One instance serves all six tiers; each view's tag supplies the index.
     */
    View.OnClickListener moneyClickListener = new MoneyItemClickListener(this);

    public void bindChapters(String chapterNames, String vClass, String bookId, ArrayList<CartoonBookChapterInfo> tags,
        PayDialogBean payDialogBean, double discount) {
        totalCoins = 0;

        // vClass is shown as the balance text.
        balanceText.setText(vClass);

        // Example: chapters priced 10, 15 and 20 give totalCoins 45.
        for (int i = 0; i < tags.size(); i++) {
            totalCoins += tags.get(i).getPrice();
        }
          // The discount applies only when the user id is above 0 and discount_sale is positive.
          if(appContext.getUserId()>0){
              if(payDialogBean.getDiscount_sale()>0){
                  if(discountText.getVisibility()==View.GONE){
                      discountText.setVisibility(View.VISIBLE);
                  }
                  // Ceil rounds up a fractional total: 45 coins at discount 0.85 gives 38.25,
                  // shown as 39. The label is 100*discount/10, so 0.85 shows 8.5 before the
                  // suffix.
                  totalCostText.setText(""+(int) Math.ceil(totalCoins*discount));
                  discountText.setText(String.valueOf(100*discount/10)+"折");
              }else{
                  // Plain sum without a discount; hiding the label keeps a label from an earlier
                  // bind from staying on screen.
                  totalCostText.setText("" + (int) Math.ceil(totalCoins));
                  if(discountText.getVisibility()==View.VISIBLE)
                    discountText.setVisibility(View.GONE);
              }
          }else{
              // Users without a positive id see the plain sum and no discount label.
              if(discountText.getVisibility()==View.VISIBLE)
                 discountText.setVisibility(View.GONE);
              totalCostText.setText("" + totalCoins);
          }

        if (payDialogBean != null) {
            long currTime = payDialogBean.getCur_tt();
            long endTime = payDialogBean.getCharge_end();

            // The countdown shows only when the server time is positive and the end time is after
            // it; the difference goes to updateLeftTime, which reads it as seconds.
            if (currTime > 0 && endTime > currTime) {
                timeLayout.setVisibility(View.VISIBLE);
                updateLeftTime(endTime - currTime);
            } else {
                timeLayout.setVisibility(View.GONE);
            }
        }

        // Logged-in users see the balance and recharge rows and the go-pay label; others see the
        // unlock label, and a tap then sends them to login through PayClickListener.
        if (appContext.isUserLoggedInFlag()) {
            rechargeLayout.setVisibility(View.VISIBLE);
            balanceLayout.setVisibility(View.VISIBLE);
            payButton.setText(context.getString(R.string.go_pay));
        } else {
            rechargeLayout.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.GONE);
            payButton.setText(context.getString(R.string.sure_lock));
        }

    }

    /**
     * 更新剩余时间
     */
    private void updateLeftTime(long leftTime) {
        // Shows the two largest units, chosen by strict thresholds. Example: 90061 seconds is more
        // than a day, giving 1 day and 3661/3600 = 1 hour. Exactly 86400 fails the first test and
        // shows as 24 hours 0 minutes; 60 or less prints as plain seconds. Integer division drops
        // a partial unit before the round.
        if (leftTime > SECONDS_PER_DAY) {
            int day = (int) (leftTime / SECONDS_PER_DAY);
            int hour = Math.round((leftTime % SECONDS_PER_DAY) / SECONDS_PER_HOUR);
            leftTimeText.setText(day + "天" + hour + "小时");
        } else if (leftTime > SECONDS_PER_HOUR) {
            int hour = (int) (leftTime / SECONDS_PER_HOUR);
            int minute = Math.round((leftTime % SECONDS_PER_HOUR) / SECONDS_PER_MINUTE);
            leftTimeText.setText(hour + "小时" + minute + "分钟");
        } else if (leftTime > SECONDS_PER_MINUTE) {
            int minute = (int) (leftTime / SECONDS_PER_MINUTE);
            int second = Math.round((leftTime % SECONDS_PER_MINUTE));
            leftTimeText.setText(minute + "分钟" + second + "秒");
        } else {
            leftTimeText.setText(leftTime + "秒");
        }
    }

    /**
     * Implemented by the host: onPay gets the whole-unit price as a string and a 1-based tier id;
     * onLoginRequired follows the launch of the login screen.
     */
    public interface PayListener {
        void onPay(String price, int price_id);

        void onLoginRequired();
    }

    /**
     * Called from dismiss before the dialog closes.
     */
    public interface OnCloseListener {
        void onDismiss();
    }
}
