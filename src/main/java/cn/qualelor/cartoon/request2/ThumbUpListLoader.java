/*
 * Pages through the likes that the current user has received. loadPage sends the user id and an
 * offset. handleResponse stores the server's end value as the next offset and pushes the parsed
 * list to a CompositeListener. Page 0 resets the offset and every other page continues from the
 * last stored end, so later pages must be requested in order.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.bean.ZpThumbUpBean;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.callback.CompositeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

public class ThumbUpListLoader {

    CompositeListener listener;
    Context context;

    /**
     * The next start value; it is 0 after a reset or when the server returns no further end.
     */
    private int offset = 0;

    public ThumbUpListLoader(Context context, CompositeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void loadPage(int page) {
        // Only page 0 is checked. For example, loadPage(3) ignores the 3 and uses the offset from
        // the last reply.
        if (page == 0) {
            offset = 0;
        }

        // With no listener, no request is made.
        if (listener != null) {

            Map<String, String> mParams = new HashMap<>();
            mParams.put("userid", "" + ((AppContext) context.getApplicationContext()).getUserId());
            mParams.put("start", "" + offset);

            GetBuilder editor = OkHttpUtils.get().params(mParams).url(UrlConfig.userPraiseListReplyUrl);
            editor.build().execute(new ThumbUpListCallback(this));
        }
    }

    void handleResponse(String body){
        int statusCode = JsonUtils.getJsonInt(body, "code");
        // A non-zero code is reported as an empty text, which ends the refresh.
        if (statusCode == 0) {

            JsonUtils jsonUtils = new JsonUtils();

            String dataJson = JsonUtils.getJsonString(body, "data");
            // end becomes the next start. For example, a reply with end 20 makes the next
            // loadPage(1) send start 20.
            offset = JsonUtils.getJsonInt(dataJson, "end");

            if (offset == 0) {
                // hit the last page when no further offset returned
                listener.onDismiss();
            }

            ArrayList<ZpThumbUpBean> list = jsonUtils.parseThumbUpList(JsonUtils.getJsonString(dataJson, "data"));

            // onDismiss may already have run above for the last page; the list is still delivered
            // after it.
            if (list != null) {
                listener.onList(list);
            } else {
                listener.onText("");
            }

        } else {
            listener.onText("");
        }
    }

}
