/*
 * Fetches the schedule list and keeps the last result for readers. fetchSchedule sends a signed
 * GET whose ScheduleCallback fills schedules, cdn, end, time and status; resetSchedule sends an
 * unsigned GET whose ScheduleTimeCallback updates only time. Both report through the
 * TextActionListener given to the constructor, which may be null. Values read before a response
 * arrives are the field defaults.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.bean.ZpScheduleBead;
import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

public class ScheduleManager {

    /**
     * Cleared in place by the next schedule response while it is still the stored list, so a
     * caller holding the reference from getSchedules sees it emptied.
     */
    List<ZpScheduleBead> schedules=new ArrayList<>();
    TextActionListener callback;
    /**
     * Null until a schedule or reset response sets it.
     */
    private String time;
    private int status =0;
    private String cdn ="";
    private int end = 0;

    public ScheduleManager(TextActionListener callback){
        this.callback=callback;
    }

    public void fetchSchedule(int space_time,int start,int status,int around){
        String url= UrlConfig.previewListUrl;
        HashMap maps=new HashMap();
        maps.put("space_time",""+space_time);
        maps.put("start",""+start);
        maps.put("status",""+status);
        maps.put("around",""+around);
        GetBuilder builder=OkHttpUtils.get().url(url);
        builder .params(maps)
                .sign(true,null)
                .build()
                .execute(new ScheduleCallback(this));
    }

    public String getCdn() {
        return cdn;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public List<ZpScheduleBead> getSchedules() {
        return schedules;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setSchedules(List<ZpScheduleBead> schedules) {
        this.schedules = schedules;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void resetSchedule(int space_time,int start,int status,int around){
        String url=UrlConfig.previewListUrl;
        HashMap<String,String> maps=new HashMap<>();
        // Each query value is sent as the fixed string "0", and no signature is added, unlike
        // fetchSchedule.
        maps.put("space_time","0");
        maps.put("start","0");
        maps.put("status","0");
        maps.put("around","0");
        GetBuilder builder= OkHttpUtils.get().url(url);
        builder
                .params(maps)
                .build()
                .execute(new ScheduleTimeCallback(this));

    }
}
