/*
 * Handles one page of posts requested by CirclePostsLoader. The response is logged and parsed into
 * a post list and a next-start value. The list goes to the view, and the start value decides
 * whether more pages remain.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.Logger;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;

class CirclePostsCallback extends StringCallback {
    final CirclePostsLoader loader;

    CirclePostsCallback(CirclePostsLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void onResponse(Object response, int id) {
        String responseText = (String) response;
        handleResponse(responseText, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        AppUtils.showToast(loader.context, "请求失败");
    }

    public void handleResponse(String topicsText, int id) {
        Logger.logErrorWithTag(CirclePostsLoader.class.getSimpleName(), topicsText);
        Map<String, Object> map = CircleDetailPostInfo.parse(topicsText);
        // The parsed map must hold an integer under "end"; unboxing a missing value would throw
        // NullPointerException.
        int postsStart = (int) map.get("end");
        ArrayList<CircleDetailPostInfo> posts = (ArrayList<CircleDetailPostInfo>) map.get("list");
        if (posts != null && posts.size() != 0) {
            // 加载成功
            loader.view.onList(posts);
        } else {
            loader.view.onShow();
        }
        // An end of 0 means there is no further page. Any other value becomes the loader's start:
        // for example, end=20 makes the next non-zero loadPosts call send start=20.
        if (postsStart == 0) {
            // 结束加载更多
            loader.view.onShow();
        } else {
            // 上拉加载更多
            loader.start = postsStart;
            loader.view.onDismiss();
        }
    }
}
