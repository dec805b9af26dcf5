/*
 * Submits an application text for a cid and reports that text's length, both read from a
 * TitleListener view. submitComment checks and posts the text, and CommentCallback reports the
 * outcome back through view; updateCommentCount only reports the current length.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;
import android.text.TextUtils;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.callback.TitleListener;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.HashMap;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class CommentPresenter {
    TitleListener view = null;
    private Context context;

    public CommentPresenter(TitleListener view) {
        this.view = view;
    }

    /**
     * 提交申请
     */
    public void submitComment(Context context, int cid) {
        // The context is stored on each submission, since the constructor takes none.
        this.context = context;
        if (view != null) {
            AppContext appContext = (AppContext) context.getApplicationContext();
            HashMap<String, String> param = new HashMap<String, String>();
            // Null or empty text stops here with a message, before any request is built.
            if (TextUtils.isEmpty(view.getContentText())) {
                view.onMessage("申请内容不能为空");
                return;
            }
            param.put("userid", appContext.getUserId() + "");
            param.put("cid", cid + "");
            param.put("content", view.getContentText() + "");
            Logger.logErrorWithTag(CommentPresenter.class.getSimpleName(), appContext.getUserId() + "cid:" + cid + ":" + view.getContentText());
            PostFormBuilder builder = OkHttpUtils
                    .post().params(param)
                    .url(UrlConfig.applyCircleUrl);
            builder.sign(true, null).build().execute(new CommentCallback(this));
        }
    }

    /**
     * 更新内容字数
     */
    public void updateCommentCount() {
        if (view != null) {
            String content = view.getContentText();
            // Null or empty text reports 0; otherwise the length is reported, e.g. 12 for a
            // twelve-character text.
            if (!TextUtils.isEmpty(content)) {
                view.onTitleLevel(content.length());
            } else {
                view.onTitleLevel(0);
            }
        }
    }
}
