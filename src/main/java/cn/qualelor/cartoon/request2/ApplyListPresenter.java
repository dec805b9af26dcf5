/*
 * Loads one cid's join applications page by page and reports results to a FullListener.
 * loadApplyList sends a signed GET with cid, user and the start cursor; ApplyListCallback passes
 * the reply to handleApplyList, which parses it with ApplyListTypeToken and either delivers rows
 * or signals an empty or failed state. The startPage cursor links the two calls: each reply's end
 * value advances it, and a call with start 0 resets it.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;
import android.text.TextUtils;

import cn.qualelor.cartoon.bean.ZpApplyListBean;
import cn.qualelor.cartoon.callback.FullListener;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.BaseBean;

import java.util.HashMap;
import java.util.List;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

public class ApplyListPresenter {
    private Context context;
    FullListener listener = null;
    private int startPage = 0;
    private int cid = 0;
    private int userId = 0;

    public ApplyListPresenter(Context context, FullListener listener, int cid, int userId) {
        this.listener = listener;
        this.context = context;
        this.cid = cid;
        this.userId = userId;
    }

    /**
     * 加载列表
     */
    public void loadApplyList(int start) {
        if (listener != null) {

            // A nonzero start never sets the cursor; the request reuses the end value stored by
            // the last page, so a caller passing 20 still sends startPage.
            if (start == 0) {
                startPage = start;
            }
            // Without a network the listener gets an empty text and no request is made.
            if (!NetworkUtils.checkNetwork(context)) {
                listener.onText("");
                return;
            }
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("cid", cid + "");
            param.put("userid", userId + "");
            param.put("start", startPage + "");
            GetBuilder builder = OkHttpUtils.get().params(param)
                    .url(UrlConfig.applyListUrl);
            builder.sign(true, null).build().execute(new ApplyListCallback(this));
        }
    }

    /**
     * 处理加入申请列表返回值
     */
    public void handleApplyList(String result) {
        if (listener != null) {
            BaseBean<ZpApplyListBean> baseBean = JsonUtils.parseBaseBeanWithType(result, new ApplyListTypeToken(this).getType());
            // An unparsable reply, a missing body, a null list and an empty list all end with
            // onToggle(true) followed by onShow.
            if (baseBean == null) {
                listener.onToggle(true);
                listener.onShow();
                return;
            }
            // On a nonzero code onShow is called only when the server sent a message, and
            // onToggle(true) always follows.
            if (baseBean.getCode() != 0) {
                if (!TextUtils.isEmpty(baseBean.getMsg())) {
                    listener.onShow();
                }
                listener.onToggle(true);
                return;
            }
            ZpApplyListBean applyListBean = baseBean.getData();
            if (applyListBean == null) {
                listener.onToggle(true);
                listener.onShow();
                return;
            }
            List<ZpApplyListBean.DataList> list = applyListBean.getData();
            if (list != null) {
                if (list.size() == 0) {
                    listener.onToggle(true);
                    listener.onShow();
                    return;
                }
                listener.onList(list);
                // End 0 marks the last page and leaves the cursor alone; any other end becomes the
                // next start, so end 40 makes the next load send start=40.
                if (applyListBean.getEnd() == 0) {
                    listener.onShow();
                } else {
                    startPage = applyListBean.getEnd();
                    listener.onDismiss();
                }
            } else {
                listener.onToggle(true);
                listener.onShow();
            }
        }
    }
}
