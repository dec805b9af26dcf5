/*
 * Handles the server reply to an unfollow request. A zero result code clears the author's followed
 * flag and refreshes that author's row at the position captured when the request was sent. Any
 * other code shows the server message as a short toast. Errors, null replies and unparsable
 * replies are ignored, and unlike the follow reply no score handling or tracking happens here.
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
 * Callback for author unfollow API responses.
 */
class AuthorUnfollowCallback extends StringCallback {

    private final CartoonDetailFragment detailFragment;
    private final AuthorInfo author;
    private final int position;

    AuthorUnfollowCallback(CartoonDetailFragment detailFragment, AuthorInfo author, int position) {
        this.detailFragment = detailFragment;
        this.author = author;
        this.position = position;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    public void handleResponse(String response, int id) {
        if (response != null) {
            BaseBean res = JsonParser2.parseBaseBeanQuietly(response, null);
            if (res != null) {
                if (res.getCode() == 0) {
                    author.setIs_concern(0);
                    // The row is redrawn from the author object, so the flag is set before the
                    // adapter is notified.
                    detailFragment.bookAdapter.notifyItemChanged(position);
                } else {
                    AppUtils
                            .showToast(detailFragment.appContext, res.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }
    }
}
