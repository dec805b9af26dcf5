/*
 * After a praise request succeeds, this animates the praise button, switches it to the praised
 * icon and raises the displayed count. It then records the praise on the activity and in the
 * newest list, and finishes the activity with its result.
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

class SquareDetialPraiseCallback implements BaseRequestTask.RequestCallback {
    final SquareDetialActivity activity;

    SquareDetialPraiseCallback(SquareDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object raw, Map<String, Object> strParams,
                          Map<String, File> fileParams) {


        // 点赞成功的动画效果
        ScaleAnimation animation = new ScaleAnimation(1, 1.5f, 1, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        // The button scales from 1 to 1.5 around its centre over 300 ms; with fill-after false it
        // returns to normal size when the animation ends.
        animation.setDuration(300);
        animation.setFillAfter(false);
        activity.praiseButton.startAnimation(animation);

        activity.praiseButton
                .setBackgroundResource(R.drawable.icon_square_normal_praise);

        // The new count is read back from the text view, so that text has to be a plain integer.
        // For "12" the view shows 13; non-numeric text throws NumberFormatException.
        int countint = Integer.parseInt(activity.praiseCountText.getText().toString()) + 1;
        activity.praiseCountText.setText(countint + "");
        activity.praiseButton.setEnabled(false);
        activity.praised = 1;
        activity.praiseResult = 1;

        SquareNewestFragment.newInstance("FragmentSquareNewest").addPraise(activity.workId);
        activity.finishWithResult();


    }

    @Override
    public void onError(ApiError error, Map<String, Object> strParams, Map<String, File> fileParams) {
    }

    @Override
    public void onException(ApiException exception, Map<String, Object> strParams,
                            Map<String, File> fileParams) {
    }

    @Override
    public void onFinish() {

    }
}
