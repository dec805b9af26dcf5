/*
 * Recharge dialog offering six coin packages and showing the chapter total, balance, any discount
 * and the sale countdown. The constructor inflates the layout and wires every handler, so
 * setPayList and setData may be called before show(). Each package layout carries its position 0–5
 * as a tag and shares moneyClickListener, a TagClickListener built on this dialog. It relies on
 * the package-private selectedIndex, resetBackgrounds, selectItem and updatePrice.
 * PayButtonClickListener passes selectedPrice to the PayCoinListener, and CloseDialogClickListener
 * dismisses the dialog.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;
import android.view.View;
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

/**
 * 确认购买章节的弹框
 */
public class PayCoinDialog extends BaseDialog {


	private TextView money2Tv;
	private TextView money3Tv;
	private TextView money4Tv;
	private TextView money5Tv;




	private TextView coin0Tv;
	private TextView money0Tv;
	private LinearLayout money0Layout;



	private TextView coin1Tv;
	private TextView coin2Tv;
	private TextView coin3Tv;
	private TextView coin4Tv;
	private TextView coin5Tv;




	private TextView money1Tv;
	private LinearLayout money1Layout;
	private LinearLayout money2Layout;
	private LinearLayout money3Layout;
	private LinearLayout money4Layout;
	private LinearLayout money5Layout;

	
	
	
	/**
	 * These views are package-private, like the other fields below, so handlers in this package
	 * can reach them.
	 */
	LinearLayout timeLayout;
	LinearLayout rechargeLayout;
	TextView leftTimeTv;
	TextView labelTv;

	/**
	 * 秒数，一天
	 */
	private long daySeconds = 24 * 60 * 60;
	/**
	 * 秒数1小时
	 */
	private long hourSeconds = 60 * 60;
	/**
	 * 秒数1分钟
	 */
	private long minuteSeconds = 60;
	private TextView balanceTv;
	private TextView tipTv;
	private TextView costTotalTv;// 总额
	private TextView discountTv;
	ImageButton closeButton;
	PayCoinListener listener;
	Button payButton;

	Context context;

	ArrayList<PayBean> payBeans;

	/**
	 * 用户选择充值的金额（单位元）
	 */
	int selectedPrice;

	/**
	 * Undiscounted sum of chapter prices from setData. The text shown may be discounted, but this
	 * field is not.
	 */
	int totalCost;

	/**
	 * 默认选中第三个
	 */
	int selectedIndex = 2;
	/**
	 * Read by PayButtonClickListener for its login check.
	 */
	AppContext appContext;

	public PayCoinDialog(Context context, PayCoinListener listener) {
		super(context, R.style.Dialog);
		setContentView(R.layout.h_pay_dialog);
		this.context = context;
		this.listener = listener;
		initViews();
		// The cast requires the application object to be an AppContext.
		appContext = (AppContext) context.getApplicationContext();
	}



	private void initViews() {
		money5Layout=(LinearLayout) findViewById(R.id.ll_money_5);
		money5Tv=(TextView) findViewById(R.id.tv_money_5);
		coin5Tv=(TextView) findViewById(R.id.tv_chongbi_5);
		
		money4Layout=(LinearLayout) findViewById(R.id.ll_money_4);
		money4Tv=(TextView) findViewById(R.id.tv_money_4);
		coin4Tv=(TextView) findViewById(R.id.tv_chongbi_4);
		
		money3Layout=(LinearLayout) findViewById(R.id.ll_money_3);
		money3Tv=(TextView) findViewById(R.id.tv_money_3);
		coin3Tv=(TextView) findViewById(R.id.tv_chongbi_3);
		
		money2Layout=(LinearLayout) findViewById(R.id.ll_money_2);
		money2Tv=(TextView) findViewById(R.id.tv_money_2);
		coin2Tv=(TextView) findViewById(R.id.tv_chongbi_2);
		
		money1Layout=(LinearLayout) findViewById(R.id.ll_money_1);
		money1Tv=(TextView) findViewById(R.id.tv_money_1);
		coin1Tv=(TextView) findViewById(R.id.tv_chongbi_1);
		
		money0Layout=(LinearLayout) findViewById(R.id.ll_money_0);
		money0Tv=(TextView) findViewById(R.id.tv_money_0);
		coin0Tv=(TextView) findViewById(R.id.tv_chongbi_0);
		
		tipTv = (TextView) findViewById(R.id.tv_tishi);
		costTotalTv = (TextView) findViewById(R.id.tv_cost_total);
		balanceTv = (TextView) findViewById(R.id.tv_yue);

		payButton = (Button) findViewById(R.id.btn_pay);
		discountTv = (TextView) findViewById(R.id.tv_discount);
		
		payButton.setOnClickListener(new PayButtonClickListener(this));
		// Tags carry each package's position and must match the payBeans indices that setPayList
		// and updatePrice read.
		money0Layout.setTag(0);
		money1Layout.setTag(1);
		money2Layout.setTag(2);
		money3Layout.setTag(3);
		money4Layout.setTag(4);
		money5Layout.setTag(5);
		// moneyClickListener is a field initializer, so it already exists when the constructor
		// calls initViews.
		money0Layout.setOnClickListener(moneyClickListener);
		money1Layout.setOnClickListener(moneyClickListener);
		money2Layout.setOnClickListener(moneyClickListener);
		money3Layout.setOnClickListener(moneyClickListener);
		money4Layout.setOnClickListener(moneyClickListener);
		money5Layout.setOnClickListener(moneyClickListener);
				
		closeButton = (ImageButton) findViewById(R.id.ibtn_close_dialog);
		closeButton.setOnClickListener(new CloseDialogClickListener(this));
		timeLayout = (LinearLayout) findViewById(R.id.ll_time);
		leftTimeTv = (TextView) findViewById(R.id.tv_lefttime);

		labelTv = (TextView) findViewById(R.id.textView3);
		rechargeLayout = (LinearLayout) findViewById(R.id.ll_chongzhi);
		// Touches outside the window do not cancel the dialog.
		setCanceledOnTouchOutside(false);
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
		getWindow().setLayout(-1, -2);
	}

	public void setPayList(ArrayList<PayBean> payList) {
		// The list needs at least six entries, or get throws.
		this.payBeans = payList;
		
		coin0Tv.setText(payBeans.get(0).getCoin() + "虫币");
		coin1Tv.setText(payBeans.get(1).getCoin() + "虫币");
		coin2Tv.setText(payBeans.get(2).getCoin() + "虫币");
		coin3Tv.setText(payBeans.get(3).getCoin() + "虫币");
		coin4Tv.setText(payBeans.get(4).getCoin() + "虫币");
		coin5Tv.setText(payBeans.get(5).getCoin() + "虫币");
		money0Tv.setText(payBeans.get(0).getNew_description());
		money1Tv.setText(payBeans.get(1).getNew_description());
		money2Tv.setText(payBeans.get(2).getNew_description());
		money3Tv.setText(payBeans.get(3).getNew_description());
		money4Tv.setText(payBeans.get(4).getNew_description());
		money5Tv.setText(payBeans.get(5).getNew_description());
		// Highlights and prices selectedIndex. That is 2 on the first call, or whatever a tap last
		// stored.
		selectItem(selectedIndex);
		updatePrice(selectedIndex);
	}

	/**
	 * 刷新充币区域背景及颜色
	 */
	final void resetBackgrounds() {
		/**背景重置加色恢复*/
		
		money0Layout.setBackgroundResource(R.drawable.shape_pay_dialog_gray);
		// selectItem paints only the chosen item, so this reset is what clears every other
		// highlight.
		money1Layout.setBackgroundResource(R.drawable.shape_pay_dialog_gray);
		money2Layout.setBackgroundResource(R.drawable.shape_pay_dialog_gray);
		money3Layout.setBackgroundResource(R.drawable.shape_pay_dialog_gray);
		money4Layout.setBackgroundResource(R.drawable.shape_pay_dialog_gray);
		money5Layout.setBackgroundResource(R.drawable.shape_pay_dialog_gray);
		/**充值标题恢复*/
		coin0Tv.setTextColor(context.getResources().getColor(R.color.update_txt_color));
		coin1Tv.setTextColor(context.getResources().getColor(R.color.update_txt_color));
		coin2Tv.setTextColor(context.getResources().getColor(R.color.update_txt_color));
		coin3Tv.setTextColor(context.getResources().getColor(R.color.update_txt_color));
		coin4Tv.setTextColor(context.getResources().getColor(R.color.update_txt_color));
		coin5Tv.setTextColor(context.getResources().getColor(R.color.update_txt_color));
		/**支付标题恢复*/
		money0Tv.setTextColor(context.getResources().getColor(R.color.image_chapter_eclipe_color));
		money1Tv.setTextColor(context.getResources().getColor(R.color.image_chapter_eclipe_color));
		money2Tv.setTextColor(context.getResources().getColor(R.color.image_chapter_eclipe_color));
		money3Tv.setTextColor(context.getResources().getColor(R.color.image_chapter_eclipe_color));
		money4Tv.setTextColor(context.getResources().getColor(R.color.image_chapter_eclipe_color));
		money5Tv.setTextColor(context.getResources().getColor(R.color.image_chapter_eclipe_color));
	}

	/**
	 * 选中虫币item
	 * 
	 * @param index
	 */
	void selectItem(int index) {
		// An index outside 0–5 changes nothing.
		if (index == 0) {
			money0Layout.setBackgroundResource(R.drawable.shape_select_money_dialog);
			coin0Tv.setTextColor(context.getResources().getColor(R.color.square_detail_bottom_text));
			money0Tv.setTextColor(context.getResources().getColor(R.color.square_detail_bottom_text));
		} else if (index == 1) {
			money1Layout.setBackgroundResource(R.drawable.shape_select_money_dialog);
			coin1Tv.setTextColor(context.getResources().getColor(R.color.square_detail_bottom_text));
			money1Tv.setTextColor(context.getResources().getColor(R.color.square_detail_bottom_text));
		} else if (index == 2) {
			money2Layout.setBackgroundResource(R.drawable.shape_select_money_dialog);
			coin2Tv.setTextColor(context.getResources().getColor(R.color.square_detail_bottom_text));
			money2Tv.setTextColor(context.getResources().getColor(R.color.square_detail_bottom_text));
		} else if (index == 3) {
			money3Layout.setBackgroundResource(R.drawable.shape_select_money_dialog);
			coin3Tv.setTextColor(context.getResources().getColor(R.color.square_detail_bottom_text));
			money3Tv.setTextColor(context.getResources().getColor(R.color.square_detail_bottom_text));
		} else if (index == 4) {
			money4Layout.setBackgroundResource(R.drawable.shape_select_money_dialog);
			coin4Tv.setTextColor(context.getResources().getColor(R.color.square_detail_bottom_text));
			money4Tv.setTextColor(context.getResources().getColor(R.color.square_detail_bottom_text));
		} else if (index == 5) {
			money5Layout.setBackgroundResource(R.drawable.shape_select_money_dialog);
			coin5Tv.setTextColor(context.getResources().getColor(R.color.square_detail_bottom_text));
			money5Tv.setTextColor(context.getResources().getColor(R.color.square_detail_bottom_text));
		}
	}

	/**
	 * 更新充值金额
	 * 
	 * @param index 金额列表的位置
	 */
	final void updatePrice(int index) {
		if (payBeans != null) {//单位转化为元
			// Integer division: 600 gives 6, 650 also gives 6, and anything below 100 gives 0,
			// which the pay button treats as no selection. A null payBeans leaves selectedPrice
			// unchanged.
			selectedPrice = payBeans.get(index).getPrice()/100;
		
		}
	}

	/**
	 * 金额切换方法
	 */
	View.OnClickListener moneyClickListener = new TagClickListener(this);
	

	public void setData(String payType, String price, String freeChapters,
			ArrayList<CartoonBookChapterInfo> chapterIdList,
			PayDialogBean payBean,double discount) {
		totalCost = 0;
		// The price argument is shown as the balance text.
		balanceTv.setText(price);

		
		// Each chapter's price is added, so an empty list gives 0.
		for (int k = 0; k < chapterIdList.size(); k++) {
			totalCost = totalCost + chapterIdList.get(k).getPrice();
		}
		
		if (appContext.getUserId() > 0) {
			
			// The discount applies only for a positive user id with discount_sale above 0. A sum
			// of 9 with discount 0.8 shows ceil(7.2) = 8 and the label "8.0折". Here discount is a
			// parameter, so scaling it affects nothing else.
			if (payBean != null && payBean.getDiscount_sale() > 0) {
				if (discountTv.getVisibility() == View.GONE) {
					discountTv.setVisibility(View.VISIBLE);
				}
				
				costTotalTv.setText(((int)Math.ceil(totalCost * discount)) + "");
				discount = discount * 100;
				discount = discount / 10;
				discountTv.setText(discount	 + "折");
			} else {
				if (discountTv.getVisibility() == View.VISIBLE) {
					discountTv.setVisibility(View.GONE);
				}
				costTotalTv.setText(totalCost + "");
			}

		} else {
			
			if (discountTv.getVisibility() == View.VISIBLE) {
				discountTv.setVisibility(View.GONE);
			}
			costTotalTv.setText(totalCost + "");
		}

		if (payBean != null) {
			long cur_tt = payBean.getCur_tt();
			long charge_end = payBean.getCharge_end();
			// The countdown shows only when the server time is positive and charge_end lies after
			// it. The difference is treated as seconds.
			if (cur_tt > 0 && charge_end > cur_tt) {
				timeLayout.setVisibility(View.VISIBLE);
				showLeftTime(charge_end - cur_tt);
			} else {
				timeLayout.setVisibility(View.GONE);
			}
		}

		/**
		 * 是否登录判断
		 */
		if (appContext.isUserLoggedInFlag()) {
			rechargeLayout.setVisibility(View.VISIBLE);
			labelTv.setVisibility(View.VISIBLE);
			balanceTv.setVisibility(View.VISIBLE);
			payButton.setText(context.getString(R.string.go_pay));
		} else {

			rechargeLayout.setVisibility(View.GONE);
			labelTv.setVisibility(View.GONE);
			balanceTv.setVisibility(View.GONE);
			payButton.setText(context.getString(R.string.sure_lock));

		}

	}

	/**
	 * 显示倒计时
	 */
	private void showLeftTime(long leftSecond) {
		// Same rules as LockChapterDialog: 7200 s shows 2小时0分钟, 61 s shows 1分钟1秒, and 60 s or less
		// shows as plain seconds.
		if (leftSecond > daySeconds) {// 大于一天

			int day = (int) (leftSecond / daySeconds);
			long hour = leftSecond % daySeconds;
			int finallyHour = Math.round(hour / hourSeconds);

			leftTimeTv.setText(day + "天" + finallyHour + "小时");
		} else if (leftSecond > hourSeconds) {// 大于1小时

			int hour = (int) (leftSecond / hourSeconds);
			long minute = leftSecond % hourSeconds;
			int finallyMinute = Math.round(minute / minuteSeconds);

			leftTimeTv.setText(hour + "小时" + finallyMinute + "分钟");
		} else if (leftSecond > minuteSeconds) {// 大于1分钟

			int minute = (int) (leftSecond / minuteSeconds);
			long second = leftSecond % minuteSeconds;
			int finallyMinute = Math.round(second);

			leftTimeTv.setText(minute + "分钟" + finallyMinute + "秒");
		} else {

			leftTimeTv.setText(leftSecond + "秒");
		}
	}

	/**
	 * Receives the chosen recharge amount in yuan as a decimal string.
	 */
	public interface PayCoinListener {
		void onPaySelected(String price);
	}

}
