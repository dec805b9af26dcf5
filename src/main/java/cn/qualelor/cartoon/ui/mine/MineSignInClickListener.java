/*
 * Sign-in tap: a logged-out user goes to LoginUI, while a logged-in user gets an analytics event
 * with code 544 and a sign-in call for their user id.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.ui.login.LoginUI;

import java.util.HashMap;

class MineSignInClickListener implements View.OnClickListener {
        final FragmentMineNew outer;
        MineSignInClickListener(FragmentMineNew fragment) {
            outer = fragment;
        }

        @Override
        public void onClick(View view) {
            if (!outer.appContext.isUserLoggedInFlag()) {
                AppUtils.startActivity(outer.activity, LoginUI.class);
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put("我的_签到X首图按钮", "我的_签到X首图按钮");
                EventSender.trackEvent(outer.getContext(), map, "event_my_sign_but_pv", "event_my_sign_but_uv", 544);
                // The sign-in text is made unclickable before the call, so more taps cannot start
                // it again; nothing in this listener makes it clickable again.
                outer.signInText.setClickable(false);
                outer.signIn(outer.appContext.getUserId());
            }
        }
    }
