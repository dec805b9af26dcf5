/*
 * Handles the reply to a follow-author request for one item in the activity's author grid. A code
 * of 0 passes the raw response to ScoreManager, marks the author as followed and redraws that grid
 * cell; any other code shows the server message as a toast.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.widget.Toast;

import cn.qualelor.cartoon.bean.AuthorInfo;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request2.ScoreManager;
import cn.qualelor.cartoon.helper.JsonParser2;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 关注作者请求
 */
class FollowAuthorCallback extends StringCallback {
    final ReadFinishdActivity activity;
    /**
     * author and position identify the grid item to update; position has to still point at this
     * author in bookListAdapter.
     */
    final AuthorInfo author;
    final int position;

    FollowAuthorCallback(ReadFinishdActivity activity, AuthorInfo author, int position) {
        this.activity = activity;
        this.author = author;
        this.position = position;
    }

    @Override
    public void onResponse(Object response, int id) {
        onFollowSuccess((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    public void onFollowSuccess(String response, int id) {
        if (response == null) {
            return;
        }
        BaseBean bean = JsonParser2.parseBaseBeanQuietly(response, null);
        if (bean == null) {
            return;
        }
        if (bean.getCode() == 0) {
            // The same raw JSON string is handed to ScoreManager together with the activity.
            new ScoreManager().handleScoreResponse(response, activity);
            // Any exception from updating the author or notifying the adapter, such as a null
            // bookListAdapter, is caught here, so the score handling above still stands.
            try {
                this.author.setIs_concern(1);
                this.activity.bookListAdapter.notifyItemChanged(this.position);
            } catch (Exception e) {
            }
        } else {
            AppUtils.showToast(this.activity.appContext, bean.getMsg(), Toast.LENGTH_SHORT);
        }

    }
}
