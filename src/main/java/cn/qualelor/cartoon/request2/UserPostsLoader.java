/*
 * Loads one page of another user's works with a GET request. start is a paging cursor that
 * UserPostsCallback moves on from each response's end value.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.bean.TieziListBean;
import cn.qualelor.cartoon.callback.ListResultListener;
import cn.qualelor.cartoon.model.UrlConfig;

import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Load user posts list
 */
public class UserPostsLoader {

    /**
     * Sent as login_userid alongside the viewed user's id.
     */
    private int loginUserId = 0;

    private Context context;

    ListResultListener listener;

    int start = 0;

    public UserPostsLoader(Context context, ListResultListener listener, int loginUserId) {
        this.context = context;
        this.listener = listener;
        this.loginUserId = loginUserId;
    }

    /**
     * type 0 restarts from the first page; any other value continues from the cursor left by the
     * previous response.
     */
    public void loadWorks(int type, int userId) {
        if(type == 0){
            start = 0;
        }

        // The request is tagged with this loader, so OkHttpUtils can cancel it by tag. thid is
        // fixed at 0, and type selects the list the server returns.
        OkHttpUtils.get()
                .url(UrlConfig.plazaWorksListUrl)
                .addParams("userid", String.valueOf(userId))
                .addParams("login_userid", loginUserId + "")
                .addParams("start", String.valueOf(start))
                .addParams("thid", "0")
                .addParams("type", "other_user_works_list")
                .tag(this)
                .build()
                .execute(new UserPostsCallback(this, context, TieziListBean.class));
    }
}
