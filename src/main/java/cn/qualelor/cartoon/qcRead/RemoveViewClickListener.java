/*
 * Handles a click by removing the activity's guide image from its parent layout, which dismisses
 * the guide.
 */
package cn.qualelor.cartoon.qcRead;

import android.view.View;

class RemoveViewClickListener implements View.OnClickListener
{
    final ReadActivity readActivity;

    RemoveViewClickListener(ReadActivity readActivity)
    {
        this.readActivity = readActivity;
    }

    @Override
    public void onClick(View view)
    {
        // Both views are read from the activity when the click happens, so they must be set by
        // then.
        readActivity.parentLayout.removeView(readActivity.guideImage);
    }
}
