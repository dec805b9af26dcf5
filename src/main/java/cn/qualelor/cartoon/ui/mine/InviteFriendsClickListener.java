/*
 * For a logged-in user, reports the click and opens AdvertiseWebActivity on the invite page from
 * UrlConfig with isTitle set. A logged-out user goes straight to LoginUI.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.AdvertiseWebActivity;
import cn.qualelor.cartoon.ui.login.LoginUI;

class InviteFriendsClickListener implements View.OnClickListener {
    final FragmentMineNew fragment;

    InviteFriendsClickListener(FragmentMineNew fragmentMineNew) {
        fragment = fragmentMineNew;
    }

    @Override
    public void onClick(View v) {
        // This branch opens LoginUI directly rather than calling the fragment's openLoginPage, as
        // some sibling buttons do.
        if (fragment.appContext.isUserLoggedInFlag()) {
            if (fragment.eventReporter != null) {
                fragment.eventReporter.reportEvent("邀请好友", 557);
            }
            Intent intentin = new Intent(fragment.getActivity(),
                    AdvertiseWebActivity.class);
            intentin.putExtra("url", UrlConfig.inviteCdnDefault);

            intentin.putExtra("isTitle", true);
            // The prepared intent carrying the url and isTitle extras is passed to AppUtils along
            // with the target class.
            AppUtils.startActivity(fragment.getActivity(), AdvertiseWebActivity.class, intentin);
        } else {
            AppUtils.startActivity(fragment.getActivity(),
                    LoginUI.class);
        }
    }
}
