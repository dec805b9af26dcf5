/*
 * Handles a tap on the coin balance. Logged-out users are sent to the login page and the tap is
 * tracked. Logged-in users open PayActivity with their balance and limit.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.ui.pay.PayActivity;

import java.util.HashMap;

/**
 * Logic for gold coin click (navigates to pay).
 */
class GoldCoinClickListener implements View.OnClickListener {
    final FragmentMineNew fragment;

    GoldCoinClickListener(FragmentMineNew fragmentMineNew) {
        fragment = fragmentMineNew;
    }

    @Override
    public void onClick(View v) {
        // Only the logged-out branch sends the tracking event, and the return keeps that branch
        // from also opening the pay screen.
        if (!fragment.appContext.isUserLoggedInFlag()) {
            fragment.openLoginPage();
            HashMap<String, String> event = new HashMap<String, String>();
            event.put("我的虫币按钮", "我的虫币按钮");
            EventSender.trackEvent(fragment.getContext(), event,
                    "event_my_gold_but_pv", "event_my_gold_but_uv", 322);
            return;
        }
        Intent intent = new Intent(fragment.getActivity(),
                PayActivity.class);
        // The balance goes in as a string by concatenation, e.g. a coin of 120 becomes "120",
        // while limit_coin keeps its own type.
        intent.putExtra("mybalance", fragment.coin + "");
        intent.putExtra("limit_coin", fragment.limitCoin);
        fragment.startActivity(intent);
    }
}
