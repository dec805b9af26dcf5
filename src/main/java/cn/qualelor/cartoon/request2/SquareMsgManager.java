/*
 * Fetches unread message counts for the square screen and reports them to a MsgNumListener. The
 * works and cartoon requests return through WorksMsgCallback and CartoonMsgCallback, which both
 * call applyMsgCounts tagged with worksTab or cartoonTab. The new-notice request returns through
 * StoryMsgCallback to applyNewMsgCount, which turns the count into an enabled flag. Each request
 * takes the user id from the Activity's application context, which must be an AppContext.
 */
package cn.qualelor.cartoon.request2;

import android.app.Activity;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.SquareMsgNum;
import cn.qualelor.cartoon.callback.MsgNumListener;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.model.UrlConfig;

import com.zhy.http.okhttp.OkHttpUtils;

public class SquareMsgManager {
    MsgNumListener listener = null;
    /**
     * Tags passed as msg_type so the listener can tell which request produced a count: 1 for
     * works, 2 for cartoon.
     */
    public int worksTab = 1;
    public int cartoonTab = 2;
    private Activity activity;

    public SquareMsgManager(Activity activity, MsgNumListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void refreshWorks()  {
        requestWorksCount();
    }

    public void refreshCartoon(){
        requestCartoonCount();
    }

    /**
     * 请求未读数量
     */
    private void requestWorksCount() {
        String url = UrlConfig.allCommentCountUrl;
        AppContext appContext = (AppContext) activity.getApplicationContext();

        OkHttpUtils.post().url(url).addParams("userid", "" + appContext.getUserId())
            .sign(true, null).build().execute(new WorksMsgCallback(SquareMsgManager.this));
    }

    public void requestCartoonCount() {
        String url = UrlConfig.allPraiseCountUrl;
        AppContext appContext = (AppContext) activity.getApplicationContext();

        OkHttpUtils.post().url(url).addParams("userid", "" + appContext.getUserId())
                .sign(true, null).build().execute(new CartoonMsgCallback(SquareMsgManager.this));
    }

    public void requestNewMsgCount() {
        AppContext appContext = (AppContext) activity.getApplicationContext();

        OkHttpUtils.get().url(UrlConfig.systemNoticeNewStateUrl).addParams("userid", "" + appContext.getUserId())
                .build().execute(new StoryMsgCallback(SquareMsgManager.this));
    }

    final void applyNewMsgCount(String json) {
        // A null body, a non-zero code or a new_num of 0 or less all give onEnabled(false); only a
        // positive count, such as 1, enables.
        if (json != null && JsonUtils.getJsonInt(json, "code") == 0) {
            String data = JsonUtils.getJsonString(json, "data");
            int new_num = JsonUtils.getJsonInt(data, "new_num");
            if (new_num > 0) {
                listener.onEnabled(true);
            } else {
                listener.onEnabled(false);
            }
        } else {
            listener.onEnabled(false);
        }
    }


    /**
     * 解析各类消息数量并通知监听器，tabCode 为消息类型
     */
    public void applyMsgCounts(String response, int tabCode) {
        int code = JsonUtils.getJsonInt(response, "code");
        if (code == 0) {
            String data = JsonUtils.getJsonString(response, "data");
            int works  = JsonUtils.getJsonInt(data, "works");
            int cartoon = JsonUtils.getJsonInt(data, "cartoon");
            int story  = JsonUtils.getJsonInt(data, "story");

            SquareMsgNum num = new SquareMsgNum();
            num.setWorks(works);
            num.setCartoon(cartoon);
            num.setStory(story);
            num.setMsg_type(tabCode);

            // The second argument is the sum of the three counts; for example, works 3, cartoon 1
            // and story 2 give 6. A non-zero code notifies nothing.
            listener.onMsgNum(num, story + works + cartoon);
        }
    }
}
