/*
 * Places the follow-hint popup once TipPopup hands it over, and records in settings that the hint
 * was shown. On both show and dismiss it resets MainActivity's window visibility and its
 * concernHintShown flag. owner.context must therefore be a MainActivity.
 */
package cn.qualelor.cartoon.ui.circledetail;

import android.view.Gravity;
import android.widget.PopupWindow;

import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.common.DensityUtils;
import cn.qualelor.cartoon.request2.TipPopup;
import cn.qualelor.cartoon.ui.MainActivity;

class PopupShowCallback implements TipPopup.TipListener
{
    final SquarePage owner;

    PopupShowCallback(SquarePage page)
    {
        owner = page;
    }

    @Override
    public void onShow(PopupWindow popup)
    {
        // The popup can arrive null, and showConcernHint comes from the preference SquarePage read
        // in initViews. If either check fails, nothing is shown and MainActivity is left
        // untouched.
        if ((popup != null) && (owner.showConcernHint))
        {
            try
            {
                // The offset is measured from the top-left corner of the page's root view, given
                // as 4 dp across and 96 dp down and converted to pixels.
                popup.showAtLocation(owner.rootView, Gravity.LEFT | Gravity.TOP, (int) DensityUtils.dpToPx(owner.context, 4f),
                        (int) DensityUtils.dpToPx(owner.context, 96f));
                // Writes false under the same key that initViews checks before building the hint.
                AppSettings.putBoolean2(owner.context, owner.concernHintKey, false);
                owner.followHintPopup.dismissAfter(1, 3000);
            }
            catch(Exception e)
            {
                // Any failure while showing is only logged; the finally block still resets
                // MainActivity's state.
                e.printStackTrace();
            }
            finally
            {
                ((MainActivity)owner.context).setWindowVisible(false);
                ((MainActivity)owner.context).concernHintShown=false;
            }
        }
    }

    @Override
    public void onDismiss()
    {
        ((MainActivity)owner.context).setWindowVisible(false);
        ((MainActivity)owner.context).concernHintShown=false;
    }
}
