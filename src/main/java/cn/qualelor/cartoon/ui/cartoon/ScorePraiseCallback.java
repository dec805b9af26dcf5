/*
 * Applies a praise toggle result to the score detail screen. On a code-0 response it sets the
 * praise icon and count, stores the new praise type on the detail bean, and sets an activity
 * result carrying the change. Errors, non-zero codes and unparseable bodies change nothing.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.content.Intent;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.ScorePraiseBean;
import cn.qualelor.cartoon.helper.JsonParser2;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class ScorePraiseCallback extends StringCallback {
    final ScoreDetailActivity activity;

    ScorePraiseCallback(ScoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(Object response, int id) {
        applyPraise((String) response, id);
    }

    public void applyPraise(String s, int id) {
        BaseBean response = JsonParser2.parseBaseBeanQuietly(s, ScorePraiseBean.class);
        if (response != null && response.getCode() == 0) {
            ScorePraiseBean data = (ScorePraiseBean) response.getData();
            int praiseType = data.getType();
            // Type 0 shows the unpraised icon and any other value shows the praised one; the same
            // value is saved with setIs_parise.
            if (praiseType == 0) {
                activity.praiseIcon.setImageResource(R.mipmap.iv_circle_detail_item_praise);
            } else {
                activity.praiseIcon.setImageResource(R.mipmap.iv_circle_detail_item_praised);
            }
            activity.detail.setIs_parise(praiseType);
            // A support count of 0 shows the word 赞 ("like") instead of a number; a count of 5
            // shows "5".
            if (data.getSupport() == 0) {
                activity.praiseCountView.setText("赞");
            } else {
                activity.praiseCountView.setText(String.valueOf(data.getSupport()));
            }
            // Result code 10 carries type, support and cid back to the screen that started this
            // activity, and it is delivered when the activity finishes.
            Intent backIntent = new Intent();
            backIntent.putExtra("type", praiseType);
            backIntent.putExtra("support", data.getSupport());
            backIntent.putExtra("cid", activity.detail.getCid());
            activity.setResult(10, backIntent);
        }
    }
}
