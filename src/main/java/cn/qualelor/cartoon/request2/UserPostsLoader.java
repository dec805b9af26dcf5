package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.bean.TieziListBean;
import cn.qualelor.cartoon.callback.ListResultListener;
import cn.qualelor.cartoon.model.UrlConfig;

import com.g.a_2;

/**
 * Load user posts list
 */
public class UserPostsLoader {

    private int loginUserId = 0;

    private Context context;

    ListResultListener listener;

    /**
     * Paging cursor. UserPostsCallback sets it to each response's end value.
     */
    int start = 0;

    public UserPostsLoader(Context context, ListResultListener listener, int loginUserId) {
        this.context = context;
        this.listener = listener;
        this.loginUserId = loginUserId;
    }

    public void loadWorks(int type, int userId) {
        // Type 0 restarts from the first page. Any other type continues from the last returned
        // end.
        if(type == 0){
            start = 0;
        }

        a_2.d()
                .a(UrlConfig.plazaWorksListUrl)
                .a("userid", String.valueOf(userId))
                .a("login_userid", loginUserId + "")
                .a("start", String.valueOf(start))
                .a("thid", "0")
                .a("type", "other_user_works_list")
                .a(this)
                .a()
                .b(new UserPostsCallback(this, context, TieziListBean.class));
    }
}
