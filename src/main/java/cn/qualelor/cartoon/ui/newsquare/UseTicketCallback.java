/*
 * Applies the result of spending the user's tickets on the circle. Any non-null UseTicketBean
 * counts as success. It reports the use through AppSettings, shows 0 remaining tickets and toasts
 * the response's user_ticket value. It also clears unusedCount, so the use button's handler then
 * shows the no-ticket message instead of calling the server again.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Context;
import android.widget.Toast;

import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.bean.UseTicketBean;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.JsonCallback;

class UseTicketCallback extends JsonCallback<UseTicketBean> {

    private final ChongQuanRankDetialActivity activity;

    UseTicketCallback(ChongQuanRankDetialActivity activity, Context context, Class<UseTicketBean> cls) {
        super(context, cls);
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    public void onTicketUsed(UseTicketBean response, int id) {
        super.onResponse(response, id);
        if (response != null) {// 投票成功
            AppSettings.reportPlazaUseTicket(activity.mThis);
            // Uses the same "*  " prefix as CircleRankDetailCallback, so only the number changes
            // on screen.
            activity.piaoNumberText.setText("*  " + 0);
            Toast.makeText(
                    activity,
                    "虫票+" + response.getUser_ticket(),
                    Toast.LENGTH_SHORT)
                    .show();
            activity.unusedCount = 0;
        }
    }

    @Override
    public void onResponse(UseTicketBean response, int id) {
        onTicketUsed(response, id);
    }
}
