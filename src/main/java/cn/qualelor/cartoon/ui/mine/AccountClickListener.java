/*
 * Handles a tap on the account area of FragmentMineNew. A logged-out user is sent to LoginUI and
 * nothing else happens. A logged-in user gets a report through the fragment's eventReporter, the
 * account settings screen and an analytics event.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.ui.login.LoginUI;

import java.util.HashMap;

/**
 * Logic for account/avatar click (opens login or account settings, track).
 */
class AccountClickListener implements View.OnClickListener {
    final FragmentMineNew fragment;

    AccountClickListener(FragmentMineNew fragmentMineNew) {
        fragment = fragmentMineNew;
    }

    @Override
    public void onClick(View v) {
        // The early return keeps the report and the tracking event below to logged-in users only.
        if (!fragment.appContext.isUserLoggedInFlag()) {
            AppUtils.startActivity(fragment.activity,
                    LoginUI.class);
            return;
        }
        // When eventReporter is null only the report is skipped, and navigation and tracking still
        // run.
        if (fragment.eventReporter != null) {
            fragment.eventReporter.reportEvent("我的->帐号管理", 413);
        }
        AppUtils.startActivity(fragment.getActivity(),
                AccountSettingNewActivity.class);
        HashMap<String, String> event = new HashMap<String, String>();
        event.put("我的_头像按钮", "我的_头像按钮");
        EventSender.trackEvent(fragment.getContext(), event,
                "event_my_head_but_pv", "event_my_head_but_uv", 324);
    }
}
