/*
 * Fills the listener at once with a fixed list of six empty report beans, then sends a GET request
 * whose reply ApplyListCallback2 only logs. The listener therefore never receives server data from
 * this path.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.bean.ZpToReportBead;
import cn.qualelor.cartoon.callback.StringListListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.zhy.http.okhttp.OkHttpUtils;

public class ApplyListLoader {

    private StringListListener view = null;

    public ApplyListLoader(StringListListener callback) {
        this.view = callback;
    }

    public void loadApplyList() {
        List<ZpToReportBead> list = new ArrayList<ZpToReportBead>();
        ZpToReportBead replyInfo;
        for (int j = 0; j < 6; j++) {
            replyInfo = new ZpToReportBead();
            list.add(replyInfo);
        }
        // The list is handed over before the request is sent. With no listener the request still
        // goes out.
        if (this.view != null) {
            this.view.onList(list);
        }
        Map<String, String> applyParams = new HashMap<String, String>();
        String url="http://192.168.1.215:8080/TrafficTopUp/traffic/trafficAll?type=1&id=1";
        OkHttpUtils
                .get().params(applyParams)
                .url(url).build()
                .execute(new ApplyListCallback2(this));
    }
}
