/*
 * Sends a signed like request for a post on behalf of the current user, passing userid and the
 * post id as tid. LikePostCallback reports success back to the view by list position.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.callback.IndexListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.UrlConfig;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class PostLiker {
    IndexListener view = null;
    Context context;

    public PostLiker(Context context, IndexListener view) {
        super();
        this.view = view;
        this.context = context;
    }

    public void likePost(CircleDetailPostInfo post, final int position) {
        // Without a view no request is made, since the callback reports only to that view.
        if (view != null) {
            Map<String, String> map = new HashMap<String, String>();
            final AppContext appContext = AppUtils.getAppContext(context);
            map.put("userid", appContext.getUserId() + "");
            map.put("tid", "" + post.getId());
            // Tagging the request with this PostLiker allows it to be cancelled by that tag.
            OkHttpUtils.get().url(UrlConfig.praiseAltUrl).params(map)
                    .sign(true, null).tag(this).build()
                    .execute(new LikePostCallback(this, position));
        }
    }
}
