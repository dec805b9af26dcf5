/*
 * Checks the selected prop's cost against the fragment's balance, updates the labels and tells
 * EventBus subscribers whether the prop can be paid for. Code 11 carries an affordable prop; code
 * 12 means no usable selection or too few points; code 13 means too few coins. The message's
 * contents are ignored, so every message triggers the same refresh.
 */
package cn.qualelor.cartoon.ui.pay;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import cn.qualelor.cartoon.bean.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

class PropsRewardHandler2 extends Handler {
    private final PropsRewardFragment fragment;

    PropsRewardHandler2(PropsRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        EventBusMessage backMessage = new EventBusMessage();
        if (fragment.selectedProps != null) {
            int type = fragment.selectedProps.getConsume_type();
            int consume_value = fragment.selectedProps.getConsume_value();
            // The cost is unit value times quantity, so 50 per item with a quantity of 3 gives
            // 150.
            int amount = consume_value * fragment.selectedProps.getNum();
            // A quantity of 0 posts code 12 and leaves all the labels as they were.
            if (fragment.selectedProps.getNum() == 0) {
                backMessage.setCode(12);
                EventBus.getDefault().post(backMessage);
            } else {
                if (type == 1) {
                    //0金币，1积分
                    if (fragment.score >= 10000 && fragment.score < 100000000) {
                        int temp = fragment.score / 10000;
                        fragment.scoreText.setText("虫坷垃 " + temp + "万");
                    } else if (fragment.score >= 100000000) {
                        int temp = fragment.score / 100000000;
                        fragment.scoreText.setText("虫坷垃 " + temp + "亿");
                    } else {
                        fragment.scoreText.setText("虫坷垃 " + fragment.score);
                    }
                    String html = "";
                    // The check uses the exact score, not the shortened label: a score of 15000
                    // shows as 1万 but still covers a cost of 12000.
                    if (amount > fragment.score) {
                        backMessage.setCode(12);
                        EventBus.getDefault().post(backMessage);
                        html = "<font color='#FF0000'>虫坷垃不足(´-ι_-｀)</font>";
                    } else {
                        backMessage.setCode(11);
                        backMessage.setData(fragment.selectedProps);
                        EventBus.getDefault().post(backMessage);
                        html = "此次打赏消耗 <font color='#FFC107'>" + amount + "</font> 虫坷垃";

                    }
                    fragment.consumeText.setVisibility(View.VISIBLE);
                    fragment.consumeText.setText(Html.fromHtml(html));
                } else if (type == 0) {
                    if (fragment.totalCoin >= 10000 && fragment.totalCoin < 100000000) {
                        int temp = fragment.totalCoin / 10000;
                        fragment.coinText.setText("虫币 " + temp + "万");
                    } else if (fragment.totalCoin >= 100000000) {
                        int temp = fragment.totalCoin / 100000000;
                        fragment.coinText.setText("虫币 " + temp + "亿");
                    } else {
                        fragment.coinText.setText("虫币 " + fragment.totalCoin);
                    }
                    String html = "";
                    // Coins are checked against totalCoin, which includes limitCoin. When coins
                    // are short, the text shows the cost together with the shortage note, while
                    // the points branch shows only the note.
                    if (amount > fragment.totalCoin) {
                        backMessage.setCode(13);
                        EventBus.getDefault().post(backMessage);
                        html = "此次打赏消耗 <font color='#FFC107'>" + amount + "</font> 虫币" + " <font color='#FF0000'>虫币不足(´-ι_-｀)</font>";
                    } else {
                        backMessage.setCode(11);
                        backMessage.setData(fragment.selectedProps);
                        EventBus.getDefault().post(backMessage);
                        html = "此次打赏消耗 <font color='#FFC107'>" + amount + "</font> 虫币";
                    }
                    fragment.consumeText.setVisibility(View.VISIBLE);
                    fragment.consumeText.setText(Html.fromHtml(html));
                }
                fragment.descriptionText.setText(fragment.selectedProps.getDescription());
                // Attribute 2 shows the special description, using the prop's notes or, when they
                // are empty, a sentence built from its goods name. Any other attribute hides it.
                if (fragment.selectedProps.getAttr() == 2) {
                    if (fragment.specialDescriptionText.getVisibility() == View.GONE) {
                        fragment.specialDescriptionText.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(fragment.selectedProps.getNotes())) {
                        //使用【芭娜拉】可以获取粉丝称号哦
                        fragment.specialDescriptionText.setText("使用【" + fragment.selectedProps.getGoods_name() + "】可以获取粉丝称号哦");
                    } else {
                        fragment.specialDescriptionText.setText(fragment.selectedProps.getNotes());
                    }

                } else {
                    if (fragment.specialDescriptionText.getVisibility() == View.VISIBLE) {
                        fragment.specialDescriptionText.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // With no selection yet, as before the first tap, code 12 is posted.
            backMessage.setCode(12);
            EventBus.getDefault().post(backMessage);
        }

    }
}
