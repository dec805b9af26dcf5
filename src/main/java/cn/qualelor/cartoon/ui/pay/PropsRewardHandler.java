/*
 * Recomputes the confirm button, balance labels and shortage tip of the props reward screen on
 * every message, whatever its what value. It reads the selected prop's count, goods id, consume
 * type and unit cost, and writes the count and goods id back onto the activity. The total cost is
 * then compared with the score for type 1 or with the coin balance for type 0. PropsInfoCallback
 * and PropsSelectListener send message 0 after changing the balances or the selection.
 */
package cn.qualelor.cartoon.ui.pay;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.qualelor.cartoon.R;

class PropsRewardHandler extends Handler{
	final  PropsRewardActivity propsRewardActivity;
	PropsRewardHandler(final PropsRewardActivity propsRewardActivity) {
		this.propsRewardActivity = propsRewardActivity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// With no selection the button is only made unclickable, and its look and text stay as
		// they were.
		if (propsRewardActivity.selectedProps == null) {
				propsRewardActivity.confirm_btn.setClickable(false);
		}else{
			propsRewardActivity.buyCount = propsRewardActivity.selectedProps.getNum();
			propsRewardActivity.goodsId = propsRewardActivity.selectedProps.getGoods_id();
			int type=propsRewardActivity.selectedProps.getConsume_type();
			// The total cost is the unit value times the count. For example, 50 per item and 3
			// items gives 150.
			int coinScore=propsRewardActivity.selectedProps.getConsume_value()*propsRewardActivity.buyCount;
			// A count of 0 greys the button out and clears the tip for either consume type.
			if(propsRewardActivity.buyCount==0){
				propsRewardActivity.confirm_btn.setClickable(false);
				propsRewardActivity.confirm_btn.setBackgroundResource(R.drawable.recharge_btn_bg_gray);
				propsRewardActivity.confirm_btn.setText("立即打赏");
				propsRewardActivity.confirm_btn.setTextColor(propsRewardActivity.getResources().getColor(R.color.item_book_time));
				propsRewardActivity.tip.setText("");
			}else{
				// Type 1 is paid in score, and the score label is refreshed with the same 万 and 亿
				// rule that PropsInfoCallback uses.
				if(type==1){
					int score=propsRewardActivity.score;
					if(score>=10000&&score<100000000){
					    int wan = score/10000;
						propsRewardActivity.tv_mysocre.setText("虫坷垃:"+wan+"万");
					}else if(score>=100000000){
					    int yi = score/100000000;
						propsRewardActivity.tv_mysocre.setText("虫坷垃:"+yi+"亿");
					}else {
						propsRewardActivity.tv_mysocre.setText("虫坷垃:" + score);
					}
					// Too little score disables the button and shows a red tip. Unlike the coin
					// branch, no recharge route is offered.
					if (coinScore > propsRewardActivity.score) {
						propsRewardActivity.confirm_btn.setClickable(false);
						propsRewardActivity.confirm_btn.setBackgroundResource(R.drawable.recharge_btn_bg_gray);
						propsRewardActivity.confirm_btn.setText("立即打赏");
						propsRewardActivity.confirm_btn.setTextColor(propsRewardActivity.getResources().getColor(R.color.item_book_time));
						propsRewardActivity.tip.setText("虫坷垃不足(´-ι_-｀)");
						propsRewardActivity.tip.setTextColor(propsRewardActivity.getResources().getColor(R.color.red));
						propsRewardActivity.tip.setVisibility(View.VISIBLE);
						propsRewardActivity.my_coin_or_score_txt.setText(""+coinScore);
					}else{
						propsRewardActivity.confirm_btn.setClickable(true);
						propsRewardActivity.confirm_btn.setBackgroundResource(R.drawable.recharge_btn_bg);
						propsRewardActivity.confirm_btn.setText("立即打赏");
						propsRewardActivity.confirm_btn.setTextColor(propsRewardActivity.getResources().getColor(R.color.recharge_btn_txt_color));
						propsRewardActivity.my_coin_or_score_txt.setText(""+coinScore);
						propsRewardActivity.tip.setVisibility(View.GONE);
					}
					propsRewardActivity.tv_xiaohao.setVisibility(View.VISIBLE);
					propsRewardActivity.tv_danwei.setText("虫坷垃");
				}else if(type==0){
					int coin=propsRewardActivity.coin;
					if(coin>=10000&&coin<100000000){
                        int wan = coin/10000;
						propsRewardActivity.tv_mycoin.setText("虫币:"+wan+"万");
					}else if(coin>=100000000){
                        int yi = coin/100000000;
						propsRewardActivity.tv_mycoin.setText("虫币:"+yi+"亿");
					}else {
						propsRewardActivity.tv_mycoin.setText("虫币:" + coin);
					}
					// Too little coin, for example a cost of 150 with 100 coin, keeps the button
					// clickable but relabels it 前往充值. ConfirmClickListener checks that label to
					// open the recharge screen instead of paying.
					if (coinScore > propsRewardActivity.coin) {
						propsRewardActivity.confirm_btn.setClickable(true);
						propsRewardActivity.confirm_btn.setBackgroundResource(R.drawable.recharge_btn_bg);
						propsRewardActivity.confirm_btn.setText("前往充值");
						propsRewardActivity.confirm_btn.setTextColor(propsRewardActivity.getResources().getColor(R.color.recharge_btn_txt_color));
						propsRewardActivity.tip.setText("余额不足(´-ι_-｀)");
						propsRewardActivity.tip.setTextColor(propsRewardActivity.getResources().getColor(R.color.red));
						propsRewardActivity.tip.setVisibility(View.VISIBLE);
						propsRewardActivity.my_coin_or_score_txt.setText(""+coinScore);
					}else{
						propsRewardActivity.confirm_btn.setClickable(true);
						propsRewardActivity.confirm_btn.setBackgroundResource(R.drawable.recharge_btn_bg);
						propsRewardActivity.confirm_btn.setText("立即打赏");
						propsRewardActivity.confirm_btn.setTextColor(propsRewardActivity.getResources().getColor(R.color.recharge_btn_txt_color));
						propsRewardActivity.my_coin_or_score_txt.setText(""+coinScore);
						// An affordable cost hides the tip and leaves the button labelled 立即打赏.
						propsRewardActivity.tip.setVisibility(View.GONE);
					}
					propsRewardActivity.tv_xiaohao.setVisibility(View.VISIBLE);
					propsRewardActivity.tv_danwei.setText("虫币");
				}
			}
		}
	}
};
