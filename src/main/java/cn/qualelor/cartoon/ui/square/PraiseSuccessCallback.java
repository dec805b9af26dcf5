/*
 * Handles the reply to praising the work. On success it switches to the praised icon, plays a
 * short scale pulse and, when the detail is loaded, raises the shown praise count by one. It then
 * re-enables the button and sets praised and shareStatus to 1. Any score info in the reply is
 * shown, and its level is stored in the app context. Error and exception only re-enable the
 * button, so the icon and the count stay unchanged.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.animation.ScaleAnimation;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;
import cn.qualelor.cartoon.model.ScoreInfoHolder;

import java.io.File;
import java.util.Map;

class PraiseSuccessCallback implements BaseRequestTask.RequestCallback {
    final SquareDetailNewActivity activity;

    PraiseSuccessCallback(SquareDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object resObj, Map<String, Object> inParams, Map<String, File> inFiles) {
        this.activity.praiseCheck.setCompoundDrawablesWithIntrinsicBounds(this.activity.getResources().getDrawable(R.drawable.icon_square_normal_praise), null, null, null);
        // Scales from 1.0 to 1.5 on both axes. Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5F
        // puts the pivot at half the view's width and height, its centre.
        ScaleAnimation animation = new ScaleAnimation(1.0F, 1.5F, 1.0F, 1.5F, 1, 0.5F, 1, 0.5F);
        animation.setDuration(300L);
        // With fillAfter false, the view returns to its normal size when the 300 ms animation
        // ends.
        animation.setFillAfter(false);
        this.activity.praiseCheck.startAnimation(animation);
        if(this.activity.workInfo != null) {
            // The count is raised locally rather than reloaded, e.g. 12 becomes 12+1=13, and
            // infoChanged records that the shown detail no longer matches what was loaded.
            this.activity.workInfo.setPraise(this.activity.workInfo.getPraise() + 1);
            this.activity.praiseCheck.setText(this.activity.formatCount(this.activity.workInfo.getPraise()));
            this.activity.infoChanged = true;
        }

        this.activity.praiseCheck.setEnabled(true);
        this.activity.praised = 1;
        this.activity.shareStatus = 1;
        // The cast expects the task to return a ScoreInfoHolder or null; a null reply, or one
        // without score info, skips the score display and the level update.
        ScoreInfoHolder scoreInfoHolder = (ScoreInfoHolder)resObj;
        if(scoreInfoHolder != null && scoreInfoHolder.getScoreInfo() != null) {
            AppUtils.showScoreInfo(scoreInfoHolder.getScoreInfo(), 0, this.activity);
            this.activity.appContext.setExpLevel(scoreInfoHolder.getScoreInfo().getExp_lv_id());
        }

    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(ApiError error, Map<String, Object> inParams, Map<String, File> inFiles) {
        this.activity.praiseCheck.setEnabled(true);
    }

    @Override
    public void onException(ApiException exception, Map<String, Object> inParams, Map<String, File> inFiles) {
        this.activity.praiseCheck.setEnabled(true);
    }
}
