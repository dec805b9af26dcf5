/*
 * Shows the publish screen's hint popup when showHint is set. The popup is placed at the top right
 * of the content layout with offsets of 4 dp and 52 dp. The preference under hintPrefKey is then
 * set to false, and dismissAfter(1, 3000) is called on the hint dialog.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.SharedPreferences;
import android.view.Gravity;
import android.widget.PopupWindow;

import cn.qualelor.cartoon.common.DensityUtils;
import cn.qualelor.cartoon.request2.TipPopup;

/** 弹窗提示显示回调 */
class PopupShowListener implements TipPopup.TipListener {

    final PublishCardActivity activity;

    PopupShowListener(PublishCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onShow(PopupWindow popupWindow) {
        if (popupWindow != null && activity.showHint) {
            // Any exception while showing the popup or saving is printed and skips the remaining
            // steps.
            try {
                popupWindow.showAtLocation(activity.contentLayout, Gravity.TOP | Gravity.RIGHT,
                        (int) DensityUtils.dpToPx(activity.mThis, 4.0f),
                        (int) DensityUtils.dpToPx(activity.mThis, 52.0f));
                // commit() writes the preference synchronously, before the dialog call that
                // follows.
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putBoolean(activity.hintPrefKey, false);
                editor.commit();
                activity.hintDialog.dismissAfter(1, 3000);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
