/*
 * Publish button: when the PublishTimeLimiter allows a post, a signed-out user is sent to login. A
 * signed-in user triggers loadCircleList, and when needPublishPrompt is set, that reply decides
 * between the publish screen and the join dialog.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class PublishClickListener implements View.OnClickListener {
    final CircleFeedFragment fragment;

    PublishClickListener(CircleFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean b = fragment.loginChecker.tryPost(fragment.getActivity());

        if (b) {
            if (!fragment.appContext.isUserLoggedInFlag()) {
                AppUtils.gotoLogin(fragment.getActivity());
            } else {
                fragment.loadCircleList();
            }

        }
    }
}
