/*
 * Applies a schedule-list response to its ScheduleManager. On code 0 it copies end, cdn, time and
 * status from the "data" object into the manager, stores the nested "data" list and signals
 * onPrimary; other codes and transport errors signal onSecondary. A null listener only skips
 * notification.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.bean.ZpScheduleBead;
import cn.qualelor.cartoon.common.JsonUtils;

import java.util.List;
import com.zhy.http.okhttp.callback.StringCallback;

class ScheduleCallback extends StringCallback {

    final ScheduleManager owner;
    ScheduleCallback(ScheduleManager scheduleManager) {
        owner=scheduleManager;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleScheduleResponse((String)response,id);
    }

    public void onError(okhttp3.Call call, Exception e, int id){
        if(owner.callback!=null){
            owner.callback.onSecondary("");
        }
    }

    public void handleScheduleResponse(String string, int id) {
        JsonUtils jsonUtils = new JsonUtils();
        // Clearing runs before the code check, so a failed response also empties the list. For
        // example, five old entries and a response with code 1 end as zero entries plus
        // onSecondary.
        if (owner.schedules != null && owner.schedules.size() > 0) {
            owner.schedules.clear();
        }
        int code = jsonUtils.getIntValue(string, "code");
        if (code == 0) {
            String data3 = jsonUtils.getStringValue(string, "data");
            String data2 = jsonUtils.getStringValue(data3, "data");
            String cdn = jsonUtils.getStringValue(data3, "cdn");
            int end = jsonUtils.getIntValue(data3, "end");
            int status = jsonUtils.getIntValue(data3, "status");
            String time = jsonUtils.getStringValue(data3, "time");
            owner.setEnd(end);
            owner.setCdn(cdn);
            owner.setTime(time);
            owner.setStatus(status);
            List<ZpScheduleBead> datas = jsonUtils.parseTypedList(data2, ZpScheduleBead.class);
            // An empty or null parse keeps the just-cleared list instead of replacing it, and
            // onPrimary still fires.
            if (datas != null && datas.size() > 0) {
                owner.setSchedules(datas);
            }
            if(owner.callback!=null){
                owner.callback.onPrimary("");
            }
        } else {
            if(owner.callback!=null){
                owner.callback.onSecondary("");
            }
        }
    }
}
