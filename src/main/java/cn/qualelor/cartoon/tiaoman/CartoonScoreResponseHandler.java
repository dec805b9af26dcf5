/*
 * OkHttp string callback for the user's score on a cartoon. The response is parsed into a BaseBean
 * holding a CartoonScoreBean. A positive score is set on the adapter and followed by
 * activity.loadScoreState(), while a zero or negative score only redraws the list. Request errors
 * are dropped.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.CartoonScoreBean;
import cn.qualelor.cartoon.helper.JsonParser2;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class CartoonScoreResponseHandler extends StringCallback {
    final TiaomanReadActivity activity;

    CartoonScoreResponseHandler(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        // ignored 
    }

    @Override
    public void onResponse(Object response, int i) {
        handleScore((String) response, i);
    }

    public void handleScore(String response, int id) {
        // A null result from parsing ends the method with no change to the activity.
        BaseBean base = JsonParser2.parseBaseBeanQuietly(response, CartoonScoreBean.class);
        if (base != null) {
            CartoonScoreBean data = (CartoonScoreBean) base.getData();
            if (data != null) {
                int grade = data.getScore();
                // For example, a score of 4 is set on the adapter and the score state is reloaded,
                // while 0 skips setUserScore and only redraws with the chapter id.
                if (grade > 0) {
                    if (activity.imageAdapter != null) {
                        activity.imageAdapter.setUserScore(grade);
                    }
                    activity.loadScoreState();
                } else {
                    if (activity.imageAdapter != null) {
                        activity.imageAdapter.setCommentChapterId(activity.chapterId);
                        activity.imageAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
