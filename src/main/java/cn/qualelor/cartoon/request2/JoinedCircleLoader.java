/*
 * Pages through the circles a user has joined, keeping the next start value in endCursor for
 * JoinedCircleCallback to update.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.callback.ListResultListener;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.HashMap;
import java.util.Map;
import com.zhy.http.okhttp.OkHttpUtils;

public class JoinedCircleLoader {

    ListResultListener view;
    int endCursor = 0;

    public JoinedCircleLoader(ListResultListener view) {
        this.view=view;
    }

    public void loadJoinedCircles(int userId, int startCursor) {
        // A start of 0 resets paging. Any other value only means "next page", and the request
        // sends the stored endCursor instead, for example 20 after a reply with end 20. If that
        // cursor is 0, the view gets an empty result and no request goes out.
        if (startCursor == 0) {
            endCursor = startCursor;
        } else if (endCursor == 0) {
            view.onResult("",
                    0);
            return;
        }

        Map<String, String> circleMap = new HashMap<String, String>();
        circleMap.put("userid", userId + "");
        circleMap.put("start", endCursor + "");
        OkHttpUtils.get().url(UrlConfig.circleUserHomepageUrl)
                .params(circleMap)
                .sign(true, null).tag(this).build()
                .execute(new JoinedCircleCallback(this));
    }
}
