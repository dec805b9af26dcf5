/*
 * Paid-comic purchase dialog showing a three-column grid of payment amounts, the total cost with
 * any discount, the coin balance, a comment count and a countdown for a time-limited charge. Views
 * and the adapter are created in onCreate, which Dialog runs on first show() or create(). So
 * setPayList, setCommentCount and updatePriceInfo may only be called after that. Clicks are
 * forwarded to a PayLockListener. The pay button first checks login and opens the login screen
 * when the user is signed out.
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

/**
 * 付费漫画购买弹窗
 */
public class PayLockDialog2 extends BaseDialog implements View.OnClickListener {

    private RecyclerView moneyList;
    private RelativeLayout backLayout;
    private TextView commentView;
    private TextView costTotalView;
    private TextView discountView;
    private LinearLayout timeLayout;
    private TextView leftTimeView;
    private TextView balanceView;
    private Button lockButton;

    private PayLockListener listener;
    private TextView commentNumView;
    private int totalPrice;
    /**
     * Unit lengths in seconds, used by showLeftTime to split a remaining time.
     */
    private long secondsPerDay = 24 * 60 * 60;
    private long secondsPerHour = 60 * 60;
    private long secondsPerMinute = 60 ;
    private Context context;
    private AppContext appContext;
    private PayAdapter moneyAdapter;


	public PayLockDialog2(Context context) {
		super(context, R.style.Dialog_props_new);
		this.context = context;
		appContext = AppContext.getInstance();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_pay_lock_new);
		initViews();
		setupRecycler();
		bindClicks();
	}

	private void initViews() {
		moneyList = (RecyclerView) findViewById(R.id.rv_money);
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		commentView = (TextView) findViewById(R.id.comment_tv);
		costTotalView = (TextView) findViewById(R.id.tv_cost_total);
		discountView = (TextView) findViewById(R.id.tv_discount);
		timeLayout = (LinearLayout) findViewById(R.id.ll_time);
		leftTimeView = (TextView) findViewById(R.id.tv_lefttime);
		lockButton = (Button) findViewById(R.id.btn_lock);
		balanceView = (TextView) findViewById(R.id.tv_yue);
		commentNumView =(TextView) findViewById(R.id.tv_comment_num);

	}

	private void setupRecycler() {
		// Payment options are laid out three per row.
		GridLayoutManager llm = new GridLayoutManager(getContext(),3);
		moneyList.setLayoutManager(llm);
		moneyAdapter = new PayAdapter(context);
		moneyList.setAdapter(moneyAdapter);

	}


	private void bindClicks() {
		backLayout.setOnClickListener(this);
		commentView.setOnClickListener(this);
		lockButton.setOnClickListener(this);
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
				final int price;
				// Signed-out users are sent to LoginUI instead of paying, and the dialog stays
				// open.
				if (appContext.isUserLoggedInFlag()) {
					// Selected price divided by 100 with integer division: 250 gives 2, and
					// anything below 100 gives 0, in which case no payment is started.
					price = moneyAdapter.getSelectedBean().getPrice() / 100;
					if (price == 0) {
						return;
					}
					if (listener != null) {
						// Price is passed as a string and the option position as 1-based, e.g. the
						// first grid cell gives 1.
						listener.onPayClick(price + "",moneyAdapter.getSelectedIndex() + 1);
					}
				}else{
					context.startActivity(new Intent(context, LoginUI.class));
				}

				break;

		}

	}


	public void setPayList(ArrayList<PayBean> list){
		moneyAdapter.setItems(list);
	}

	/**
	 * 显示剩余时间
	 */
	private void showLeftTime(long time) {
		// Comparisons are strict, so exactly 86400 s falls into the hours branch and shows
		// 24小时0分钟. Example: 90000 s gives day 1 with 3600 s left, hour 1, so 1天1小时. The remainder
		// is divided as a long before rounding, so only whole units appear.
		if (time > secondsPerDay) {
			int day = (int) (time / secondsPerDay);
			int hour = (int) Math.round((time % secondsPerDay) / secondsPerHour);
			leftTimeView.setText(day + "天" + hour + "小时");
		} else if (time > secondsPerHour) {
			int hour = (int) (time / secondsPerHour);
			int minute = (int) Math.round((time % secondsPerHour) / secondsPerMinute);
			leftTimeView.setText(hour + "小时" + minute + "分钟");
		} else if (time > secondsPerMinute) {
			int minute = (int) (time / secondsPerMinute);
			int second = (int) Math.round(time % secondsPerMinute);
			leftTimeView.setText(minute + "分钟" + second + "秒");
		} else {
			// Sixty seconds or less is shown as bare seconds.
			leftTimeView.setText(time + "秒");
		}

	}


	/*显示评论数，为空或为0时隐藏*/
	public void setCommentCount(String comment_count) {
		// Hidden for null, empty or the literal "0"; otherwise the raw string is shown.
		if (!TextUtils.isEmpty(comment_count)) {
			if (!comment_count.equals("0")) {
				if (commentNumView.getVisibility() == View.GONE) {
					commentNumView.setVisibility(View.VISIBLE);
				}
				commentNumView.setText(comment_count);
			} else {
				if (commentNumView.getVisibility() == View.VISIBLE) {
					commentNumView.setVisibility(View.GONE);
				}
			}
		} else {
			if (commentNumView.getVisibility() == View.VISIBLE) {
				commentNumView.setVisibility(View.GONE);
			}
		}
	}


	/**
	 * 更新界面信息
	 */
	public void updatePriceInfo(String myPrice,ArrayList<CartoonBookChapterInfo> account_list,PayDialogBean info,double discountSale) {
		// Reset on every call so repeated updates don't accumulate.
		totalPrice = 0;
		//我的余额
		balanceView.setText("虫币余额" + myPrice);

		// Chapter prices are summed when the chapter list has entries. With an empty list, the
		// single price in info is used only if its lock data holds entries; otherwise the total
		// stays 0.
		if (account_list.size() > 0) {
			for (int i = 0; i < account_list.size(); i++) {
				totalPrice += account_list.get(i).getPrice();
			}
		} else if (info.getLock_data() != null && info.getLock_data().getData() != null && info.getLock_data().getData().size() > 0){
			 totalPrice= info.getPrice();
		}
		//已登录状态
		if (appContext.getUserId() > 0 ) {
			if(info != null && info.getDiscount_sale()>0){
				/** 折扣显示规则 */
				if (discountView.getVisibility() == View.GONE) {
					discountView.setVisibility(View.VISIBLE);
				}
				// Label from info's discount, e.g. 0.8 gives 8.0 and the label 8.0折.
				double zk = info.getDiscount_sale() * 100 / 10;
				discountView.setText(zk + "折");
				// The cost uses the discountSale argument, not info's discount, rounded up: 27 ×
				// 0.8 = 21.6 shows 22.
				costTotalView.setText((int) Math.ceil(totalPrice * discountSale) + "");
			}else {
				if (discountView.getVisibility() == View.VISIBLE) {
					discountView.setVisibility(View.GONE);
				}
				costTotalView.setText((int) Math.ceil(totalPrice) + "");
			}
		}else {
			// 未登录
			costTotalView.setText(totalPrice + "");
		}


		if (info != null) {
			long curr = info.getCur_tt();
			long end = info.getCharge_end();
			// The countdown shows only when the current time is set and the end is still ahead;
			// end minus curr is passed on as seconds.
			if (curr > 0 && end > curr) {
				timeLayout.setVisibility(View.VISIBLE);
				showLeftTime((end - curr));
			} else {
				timeLayout.setVisibility(View.GONE);
			}
		}

	}


	public void setPayListener(PayLockListener listener) {
		// A null argument is ignored, so an existing listener can't be cleared this way.
		if (listener != null) {
			this.listener = listener;
		}
	}

	public interface PayLockListener {
		void onBackClick();
		void onCommentClick();
		/**
		 * addr is the 1-based index of the chosen amount.
		 */
		void onPayClick(String price,int addr);
	}

}
