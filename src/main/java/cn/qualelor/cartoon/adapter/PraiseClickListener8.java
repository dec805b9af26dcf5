/*
 * Toggles praise on an AuthorCommentAdapter row with a GET request built by OkHttpUtils.
 * Logged-out users go to login, and offline users get a toast. PraiseCallback5 applies the result
 * to the comment and the clicked view.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.login.LoginUI;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

class PraiseClickListener8 implements View.OnClickListener {
    final AuthorCommentAdapter adapter;
    final Comment comment;

    PraiseClickListener8(AuthorCommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(final View v) {
        AppContext appContext = AppContext.getInstance();

        if (!appContext.isUserLoggedInFlag()) {
            AppUtils.startActivity(adapter.activity, LoginUI.class);
        } else {

            // Opposite of the current state: 0 gives 1 (praise), and anything else gives 0
            // (unpraise).
            final int praise = (comment.getPraise() == 0) ? 1 : 0;

            if (!AppUtils.getAppContext(adapter.activity).isNetworkConnected()) {
                AppUtils.showToast(adapter.activity, "网络连接失败，请检查设置", 2000);
            } else {
                int userId = appContext.getUserId();

                // All parameters are sent as strings; nothing on screen changes until the callback
                // runs.
                GetBuilder builder = OkHttpUtils.get().url(UrlConfig.giveCommentPraiseUrl)
                        .addParams("userid", String.valueOf(userId))
                        .addParams("commentid", String.valueOf(comment.getCommentId()))
                        .addParams("type", String.valueOf(praise));
                // The clicked view is handed to the callback so it updates the row that was
                // tapped.
                builder.build().execute(new PraiseCallback5(this, praise, v));
            }
        }
    }
}
