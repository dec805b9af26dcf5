/*
 * Handles the network result of sending a score on a thread that has no Looper yet, since
 * Looper.prepare throws otherwise. Each message path prepares a Looper so a toast can be shown
 * from that thread, arranges for the looper to quit, and then runs it. On success, a logged-in
 * user's score goes out through one of two activity methods, and a logged-out user is sent to the
 * login screen.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.os.Looper;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.login.LoginUI;

import java.io.IOException;

class ScoreSendCallback2 implements AppUtils.NetCallback {
    final ScoreSendActivity activity;

    ScoreSendCallback2(ScoreSendActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(IOException ioexception) {
        Looper.prepare();
        AppUtils.showToast(activity, "\u7F51\u7EDC\u51FA\u9519\u5566\uFF0C\u8BF7\u91CD\u8BD5", Toast.LENGTH_SHORT);
        // loop() blocks until the looper quits, so the quit has to be arranged before loop() is
        // called.
        AppUtils.quitLooperLater();
        Looper.loop();
    }

    @Override
    public void onSuccess(String s) {
        Looper.prepare();
        if (AppContext.getInstance().isUserLoggedInFlag()) {
            // A score of zero means no earlier rating: a new one is written, else the earlier one is updated.
            if (activity.score != 0)
                activity.sendSimpleScore();
            else
                activity.sendScore();
            AppUtils.quitLooperLater();
            Looper.loop();
        } else {
            // A logged-out user is sent to the login screen instead of having the score sent.
            AppUtils.startActivity(activity, LoginUI.class);
        }
    }

    @Override
    public void onReject(String s) {
        Looper.prepare();
        // Rejected content shows a fixed toast message.
        AppUtils.showToast(activity, "\u5185\u5bb9\u6d89\u5acc\u8fdd\u89c4\uff0c\u53d1\u9001\u5931\u8d25", Toast.LENGTH_SHORT);
        AppUtils.quitLooperLater();
        Looper.loop();

    }

    @Override
    public void onSendRejected(String s) {
        Looper.prepare();
        // Same toast as onReject.
        AppUtils.showToast(activity, "\u5185\u5bb9\u6d89\u5acc\u8fdd\u89c4\uff0c\u53d1\u9001\u5931\u8d25", Toast.LENGTH_SHORT);
        AppUtils.quitLooperLater();
        Looper.loop();
    }
}
