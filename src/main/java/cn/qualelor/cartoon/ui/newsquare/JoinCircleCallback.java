/*
 * Handles the reply to a join-circle request from ChongQuanRankDetialActivity. On a success code
 * it sets joinFlag to 1 and then continues the ticket-use flow. It applies the same network and
 * ticket checks that RankUseTicketClickListener uses for a user who has already joined.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.widget.Toast;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.helper.ResponseParser;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class JoinCircleCallback extends StringCallback {

    private final ChongQuanRankDetialActivity activity;

    JoinCircleCallback(ChongQuanRankDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // The failure toast shows only when NetworkUtils.checkNetwork returns true for the
        // activity.
        if (NetworkUtils.checkNetwork(activity)) {
            AppUtils.showToast(activity.mThis, "获取数据失败");
        }
    }

    public void onJoinResult(String response, int id) {
        int result = ResponseParser.checkCode(
                response, activity.mThis);
        // Only code 0 is acted on here; any other result leaves joinFlag at 0, so the next use tap
        // raises the join dialog again.
        if (result == 0) {// 成功
            activity.joinFlag = 1;
            Toast.makeText(activity.mThis, "加入成功",
                    Toast.LENGTH_SHORT).show();
            if (activity.appContext.isNetworkConnected()) {
                // With no unused tickets, the no-ticket message shows instead of a call to
                // loadUseTicket.
                if (activity.unusedCount == 0) {
                    Toast.makeText(
                            activity,
                            activity.getResources().getString(R.string.bug_ticket_none),
                            Toast.LENGTH_SHORT).show();
                } else {
                    activity.loadUseTicket();
                }
            } else {
                AppUtils.showToast(activity, activity.getResources()
                        .getString(R.string.no_net));
            }
        }

    }

    @Override
    public void onResponse(String response, int id) {
        onJoinResult(response, id);
    }
}
