/*
 * Updates the praise view of the comment details screen after a praise request. On success it
 * swaps in the icon_square_normal_praise drawable, plays a short scale pulse, raises the shown
 * count by one and disables the view. An error or exception turns the view back on so the praise
 * can be sent again.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.Map;

class PraiseCallback implements BaseRequestTask.RequestCallback {
    final SquareCommentDetailsActivity activity;

    PraiseCallback(SquareCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data, Map<String, Object> params, Map<String, File> files) {
        activity.praiseView.setCompoundDrawablesWithIntrinsicBounds(
                activity.getResources().getDrawable(R.drawable.icon_square_normal_praise),
                null, null, null);
        // Scales from 1.0 to 1.5 around the view's centre (0.5 and 0.5 relative to itself) over
        // 300 ms. Because fillAfter is false, the view returns to normal size at the end.
        ScaleAnimation scaleAnim = new ScaleAnimation(1.0F, 1.5F, 1.0F, 1.5F,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(300L);
        scaleAnim.setFillAfter(false);
        activity.praiseView.startAnimation(scaleAnim);
        // The label must hold a plain integer: "12" parses to 12 and is shown as "13".
        activity.praiseView.setText(Integer.parseInt(activity.praiseView.getText().toString()) + 1 + "");
        activity.praiseView.setEnabled(false);
        // After a successful praise, praiseState and unusedCounter are both set to 1.
        activity.praiseState = 1;
        activity.unusedCounter = 1;
    }

    @Override
    public void onError(ApiError error, Map<String, Object> params, Map<String, File> files) {
        activity.praiseView.setEnabled(true);
    }

    @Override
    public void onException(ApiException e, Map<String, Object> params, Map<String, File> files) {
        activity.praiseView.setEnabled(true);
    }

    @Override
    public void onFinish() {
    }
}
