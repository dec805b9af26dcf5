/*
 * StringCallback that parses a settings reply into a SettingInfo, copies its book_notice,
 * dndst_start and dndst_end values into app properties, then asks the activity to refresh its
 * works-remind display.
 */
package cn.qualelor.cartoon.ui.mine;

import okhttp3.Call;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.SettingInfo;
import cn.qualelor.cartoon.helper.JsonParser2;
import com.zhy.http.okhttp.callback.StringCallback;

class SettingsInfoCallback extends StringCallback {
    final SoftwareSettingsActivity activity;

    SettingsInfoCallback(SoftwareSettingsActivity softwareSettingsActivity) {
        this.activity = softwareSettingsActivity;
    }

    @Override
    public void onResponse(Object obj, int i) {
        handleResponse((String) obj, i);
    }

    @Override
    public void onError(Call call, Exception exception, int i) {
    }

    public void handleResponse(String str, int i) {
        // A null body, a parse failure, a nonzero code or missing data all leave the stored
        // properties unchanged and skip the refresh.
        if (str != null) {
            BaseBean parseBaseBeanQuietly = JsonParser2.parseBaseBeanQuietly(str, SettingInfo.class);
            if (parseBaseBeanQuietly != null && parseBaseBeanQuietly.getCode() == 0 && parseBaseBeanQuietly.getData() != null) {
                SettingInfo settingInfo = (SettingInfo) parseBaseBeanQuietly.getData();
                this.activity.appContext.setProperty("book_notice", String.valueOf(settingInfo.getBook_notice()));
                // Both time values are stored in the form returned by the activity's
                // formatDuration, not as received.
                this.activity.appContext.setProperty("dndst_start", this.activity.formatDuration(settingInfo.getDndst_start()));
                this.activity.appContext.setProperty("dndst_end", this.activity.formatDuration(settingInfo.getDndst_end()));
                this.activity.refreshWorksRemind();
            }
        }
    }
}
