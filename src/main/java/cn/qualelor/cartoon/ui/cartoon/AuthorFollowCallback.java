/*
 * Handles the server reply to a follow request for one author in the detail fragment's author
 * list. On a zero result code it passes the reply to the score handler, marks the author as
 * followed, refreshes that author's row at the stored adapter position and logs a tracking event.
 * Any other code shows the server message as a short toast. Network errors, null replies and
 * unparsable replies are ignored, so the follow button keeps its old state.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.widget.Toast;

import cn.qualelor.cartoon.bean.AuthorInfo;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.request2.ScoreManager;
import cn.qualelor.cartoon.helper.JsonParser2;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Callback for author follow API responses.
 */
class AuthorFollowCallback extends StringCallback {

    private final CartoonDetailFragment detailFragment;
    private final AuthorInfo author;
    /**
     * Adapter index of the author's row, captured when the request was made; it matches the row
     * only while the adapter list is unchanged.
     */
    private final int position;

    AuthorFollowCallback(CartoonDetailFragment detailFragment, AuthorInfo author, int position) {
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
                    new ScoreManager().handleScoreResponse(response,
                            detailFragment.getActivity());
                    JsonUtils mJsonUtils = new JsonUtils();
                    mJsonUtils.getStringValue(response, "data");
                    // A failure while setting the flag or notifying the adapter is swallowed, so
                    // the tracking event below is still sent.
                    try {
                        author.setIs_concern(1);
                        detailFragment.bookAdapter.notifyItemChanged(position);
                    } catch (Exception e) {
                    }
                    if (detailFragment.eventTracker != null) {
                        detailFragment.eventTracker.reportEvent("帖子关注", 429);
                    }
                } else {
                    AppUtils
                            .showToast(detailFragment.appContext, res.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }
    }
}
