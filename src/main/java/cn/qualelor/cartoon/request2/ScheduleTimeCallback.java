/*
 * Handles the reset request from ScheduleManager. On code 0 it copies "time" from the "data"
 * object into the manager and signals onPrimary when a callback is set.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.common.JsonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

class ScheduleTimeCallback extends StringCallback {

    final ScheduleManager owner;
    ScheduleTimeCallback(ScheduleManager scheduleManager) {
        owner=scheduleManager;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleTimeResponse((String)response,id);
    }

    /**
     * A transport error or a non-zero code changes nothing and notifies no one, so the caller gets
     * no signal in those cases.
     */
    public void onError(okhttp3.Call call, Exception e, int id){

    }

    public void handleTimeResponse(String string,int id){
        JsonUtils jsonUtils=new JsonUtils();
        int code=jsonUtils.getIntValue(string, "code");
        if(code==0){
            String data=jsonUtils.getStringValue(string,"data");
            String time=jsonUtils.getStringValue(data,"time");
            owner.setTime(time);
            if(owner.callback!=null){
                owner.callback.onPrimary("");
            }
        }
    }
}
