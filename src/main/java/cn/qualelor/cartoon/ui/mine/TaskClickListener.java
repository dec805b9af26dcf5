/*
 * Opens TaskActivity for a logged-in user, passing the points shown in jifenText when there are
 * any, and waits for a result under AppConstants.VALUE_5_U. Logged-out users go to the fragment's
 * login page.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.AppConstants;
import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

class TaskClickListener implements View.OnClickListener {
    final FragmentMineNew fragment;

    TaskClickListener(FragmentMineNew fragmentMineNew) {
        fragment = fragmentMineNew;
    }

    @Override
    public void onClick(View v) {
        boolean isLogined = AppUtils.getAppContext((Context) fragment.getActivity())
                .isUserLoggedInFlag();
        if (isLogined) {
            Intent intent = new Intent(fragment.getActivity(),
                    TaskActivity.class);
            // Blank text sends no jifen extra; text such as "35" becomes the int 35, and the text
            // must be numeric because parseInt throws otherwise.
            if (!TextUtils.isEmpty(fragment.jifenText.getText().toString()
                    .trim())) {
                int jifen = Integer.parseInt(fragment.jifenText.getText()
                        .toString().trim());
                intent.putExtra("jifen", jifen);
            }
            fragment.startActivityForResult(intent,
                    AppConstants.VALUE_5_U);
            // The tracking event is sent only on the logged-in path, after the activity has been
            // started.
            HashMap<String, String> event = new HashMap<String, String>();
            event.put("我的_任务按钮", "我的_任务按钮");
            EventSender.trackEvent(fragment.getContext(), event,
                    "event_my_task_but_pv", "event_my_task_but_uv", 323);
        } else {
            fragment.openLoginPage();
        }
    }
}
