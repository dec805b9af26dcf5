/*
 * Handles the reply to an unfollow request for one author in the activity's author grid. A code of
 * 0 sets the author's is_concern to 0 and redraws that cell; any other code shows the server
 * message as a toast through appContext.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.widget.Toast;

import cn.qualelor.cartoon.bean.AuthorInfo;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.JsonParser2;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 取消关注作者请求回调
 */
class UnfollowAuthorCallback extends StringCallback {
    final ReadFinishdActivity activity;
    final AuthorInfo author;
    /**
     * The adapter index captured when the request was sent; notifyItemChanged relies on it still
     * pointing at this author.
     */
    final int position;

    UnfollowAuthorCallback(ReadFinishdActivity activity, AuthorInfo author, int position) {
        this.activity = activity;
        this.author = author;
        this.position = position;
    }

    @Override
    public void onResponse(Object response, int id) {
        onUnfollowSuccess((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    public void onUnfollowSuccess(String response, int id) {
        if (response == null) {
            return;
        }
        BaseBean bean = JsonParser2.parseBaseBeanQuietly(response, null);
        if (bean == null) {
            return;
        }
        if (bean.getCode() == 0) {
            // No ScoreManager call is made here, and notifyItemChanged is called on
            // bookListAdapter directly, so the adapter must still be set when this reply arrives.
            this.author.setIs_concern(0);
            this.activity.bookListAdapter.notifyItemChanged(this.position);
        } else {
            AppUtils.showToast(this.activity.appContext, bean.getMsg(), Toast.LENGTH_SHORT);
        }

    }
}
