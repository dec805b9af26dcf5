/*
 * Requests the first page of works for a book id and holds the result. WorkListCallback writes the
 * works list and the work_num total through the setters and then signals the listener. That signal
 * is the cue to read getWorks and getWorkNum.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.UrlConfig;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

public class WorkListLoader {
    private ArrayList<CircleDetailPostInfo> works = null;
    private int workNum = 0;
    private Context context;
    TextActionListener listener;

    /**
     * With this constructor the request still runs and fills the fields, but no callback announces
     * when they are ready.
     */
    public WorkListLoader(Context context) {
        super();
        this.context = context;
    }

    public WorkListLoader(Context context, TextActionListener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    public ArrayList<CircleDetailPostInfo> getWorks() {
        return works;
    }

    public void setWorks(ArrayList<CircleDetailPostInfo> works) {
        this.works = works;
    }

    public int getWorkNum() {
        return workNum;
    }

    public void setWorkNum(int workNum) {
        this.workNum = workNum;
    }

    public void loadWorks(int bid) {
        AppContext appContext = AppUtils.getAppContext(context);
        // When offline, the request is skipped and onSecondary is sent at once.
        if (!appContext.isNetworkConnected()) {
            if (listener != null) {
                listener.onSecondary("");
            }
        } else {
            // start is fixed at "0", so only the first page is ever requested.
            OkHttpUtils.get().url(UrlConfig.bookWorkListUrl)
                    .addParams("userid", String.valueOf(appContext.getUserId()))
                    .addParams("start", "0")
                    .addParams("bid", bid + "")
                    .build().execute(new WorkListCallback(this));
        }
    }
}
