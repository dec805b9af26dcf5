/*
 * Works tap: a logged-in user opens MyNewSquareWorksActivity with false as the extra start flag,
 * followed by an analytics event with code 321; a logged-out user gets openLoginPage.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

class MineWorksClickListener implements View.OnClickListener {

        final FragmentMineNew outer;

        MineWorksClickListener(FragmentMineNew fragment) {
            outer = fragment;
        }

        @Override
        public void onClick(View v1) {
            // Login is checked through the application context on each tap, in the same way as the
            // message listener.
            if (AppUtils.getAppContext((Context) outer.getActivity()).isUserLoggedInFlag()) {
                AppUtils.startActivity(outer.getActivity(), MyNewSquareWorksActivity.class, false);
                HashMap<String, String> map = new HashMap<>();
                map.put("我的_帖子按钮", "我的_帖子按钮");
                EventSender.trackEvent(outer.getContext(), map, "event_my_works_but_pv", "event_my_works_but_uv", 321);
            } else {
                outer.openLoginPage();
            }
        }
    }
