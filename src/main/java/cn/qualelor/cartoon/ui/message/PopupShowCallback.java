/*
 * Shows the message hint popup at the top-right of the fragment's root view, writes false under
 * hintPrefKey, and schedules the popup's dismissal. fragment.context must be a MainActivity,
 * because both callbacks cast it.
 */
package cn.qualelor.cartoon.ui.message;

import android.view.Gravity;
import android.widget.PopupWindow;

import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.common.DensityUtils;
import cn.qualelor.cartoon.request2.TipPopup;
import cn.qualelor.cartoon.ui.MainActivity;

class PopupShowCallback implements TipPopup.TipListener {
    final NewSquareMessageFragment fragment;

    PopupShowCallback(NewSquareMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(PopupWindow popup) {
        // When there is no popup or showMsgHint is false, nothing is shown and the MainActivity
        // flags are left as they are.
        if (popup == null || !fragment.showMsgHint) {
            return;
        }
        try {
            // The popup is placed 4dp in from the right and 52dp down from the top.
            popup.showAtLocation(fragment.rootView, Gravity.TOP | Gravity.RIGHT,
                    (int) DensityUtils.dpToPx(fragment.getContext(), 4.0F),
                    (int) DensityUtils.dpToPx(fragment.getContext(), 52.0F));
            // The setting is written only after the popup has been shown without throwing.
            AppSettings.putBoolean2(fragment.getContext(), fragment.hintPrefKey, false);
            fragment.hintPopup.dismissAfter(1, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ((MainActivity) fragment.context).setWindowVisible(false);
            ((MainActivity) fragment.context).msgHintShown = false;
        }
    }

    /**
     * Resets the same MainActivity state as the finally block does, so dismissing the popup leaves
     * the window flag off and msgHintShown false.
     */
    @Override
    public void onDismiss() {
        ((MainActivity) fragment.context).setWindowVisible(false);
        ((MainActivity) fragment.context).msgHintShown = false;
    }
}
