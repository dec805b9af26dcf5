/*
 * Applies the server's reply to a top-index change requested from AuthorManagerDialog.
 * handleTopResult parses the body. On code 0 it compares the returned top_index with the owner's
 * optionTop and optionReport, shows the matching toast, and writes that value into the owner's
 * comment, or into commentBean when comment is null. A nonzero code shows the server message.
 */
package cn.qualelor.cartoon.dialog;

import android.widget.Toast;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.AuthorManagerCommentInfo;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.JsonParser2;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class TopIndexCallback extends StringCallback {

    final AuthorManagerDialog owner;

    TopIndexCallback(AuthorManagerDialog owner) {
        this.owner = owner;
    }



    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(Object response, int id) {
        handleTopResult((String) response, id);
    }


    public void handleTopResult(String response, int id) {
        BaseBean<AuthorManagerCommentInfo> bean = null;
        AuthorManagerCommentInfo result = null;
        bean = JsonParser2.parseBaseBeanQuietly(response, AuthorManagerCommentInfo.class);
        // An unparseable body (null bean) is dropped silently.
        if (bean != null) {
            if (bean.getCode() == 0) {
                result = bean.getData();
                // Matching optionTop shows the cancel_top_success text and matching optionReport
                // shows top_success; a top_index equal to neither changes nothing.
                if (result.getTop_index() == owner.optionTop) {
                    AppUtils.showToast(owner.context, owner.context.getString(R.string.cancel_top_success), Toast.LENGTH_SHORT);
                    if (owner.comment != null)
                        owner.comment.setTopIndex(owner.optionTop);
                    else if (owner.commentBean != null) {
                        owner.commentBean.setTop_index(owner.optionTop);
                    }
                } else if (result.getTop_index() == owner.optionReport) {
                    AppUtils.showToast(owner.context, owner.context.getString(R.string.top_success), Toast.LENGTH_SHORT);
                    if (owner.comment != null)
                        owner.comment.setTopIndex(owner.optionReport);
                    else if (owner.commentBean != null) {
                        owner.commentBean.setTop_index(owner.optionReport);
                    }
                }
            } else {
                AppUtils.showToast(owner.context, bean.getMsg(), Toast.LENGTH_SHORT);
            }

        }
    }
}
