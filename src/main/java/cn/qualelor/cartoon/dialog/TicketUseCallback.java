/*
 * Handles the ticket-use response for RankDialog. On code 0 it reports the use, resets the
 * unused-ticket label and reads the granted tickets from data.user_ticket. It then updates the
 * weekly total and the gap to the next rank, using the reserved1 and reserved2 values that
 * CircleRankCallback stored earlier. When the gap is zero or below, it asks the dialog to load the
 * rank instead.
 */
package cn.qualelor.cartoon.dialog;

import android.text.Html;

import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.NetworkUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import com.zhy.http.okhttp.callback.StringCallback;

class TicketUseCallback extends StringCallback {
    final RankDialog dialog;

    TicketUseCallback(RankDialog dialog) {
        this.dialog = dialog;
    }

    public void onResponse(Object obj, int i) {
        handleTicketUseResponse((String) obj, i);
    }

    public void onError(Call call, Exception exception, int i) {
        if (!NetworkUtils.checkNetwork(dialog.context)) {
            return;
        } else {
            return;
        }
    }

    /**
     * A non-zero code or a missing data object leaves the rest of the views unchanged. A
     * JSONException is printed and swallowed.
     */
    public void handleTicketUseResponse(String s, int i) {
        try {
            JSONObject object = new JSONObject(s);
            if (Integer.parseInt(object.get("code").toString()) == 0) {
                AppSettings.reportPlazaUseTicket(dialog.context);
                dialog.unUseChongpiaoView.setText("*  0");
                if (object.has("data")) {
                    JSONObject data = object.getJSONObject("data");
                    int j;
                    if (data.get("user_ticket") == null) {
                        j = 0;
                    } else {
                        j = data.getInt("user_ticket");
                    }
                    AppUtils.showToast(dialog.getContext(), (new StringBuilder()).append("\u4F7F\u7528\u6210\u529F,\u866B\u7968+").append(j).toString());
                    // The parameter i is reused to hold the remaining gap. Worked example:
                    // reserved1 30, reserved2 10 and j 4 show a total of 34 and a gap of 6. With j
                    // 10 the gap is 0, which triggers loadDabangRank.
                    int k = dialog.reserved1;
                    i = dialog.reserved2 - j;
                    dialog.chongpiaoView.setText(Html.fromHtml((new StringBuilder()).append("\u672C\u5468\u866B\u7968  <font color='#FFC107'>").append(j + k).append("</font>").toString()));
                    // When reserved2 is 0 the gap is zero or negative, so this label is set and
                    // loadDabangRank also runs below.
                    if (dialog.reserved2 == 0) {
                        dialog.chongpiaoUpView.setText("\u6682\u4E3A\u672C\u5468\u7B2C\u4E00");
                    }
                    if (i > 0) {
                        dialog.chongpiaoUpView.setText((new StringBuilder()).append("\u8D85\u8FC7\u4E0A\u4E00\u540D\u8FD8\u9700").append(i).append("\u866B\u7968").toString());
                    } else {
                        dialog.loadDabangRank();
                    }
                }
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            return;
        }
    }
}
