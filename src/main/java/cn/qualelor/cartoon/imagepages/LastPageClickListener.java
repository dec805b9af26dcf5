/*
 * Handles a tap on the strip at the last page: it reports an event when an event reporter exists,
 * then opens comments with the flag set to true.
 */
package cn.qualelor.cartoon.imagepages;

import android.view.View;

class LastPageClickListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    LastPageClickListener(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.eventReporter != null) {
            this.activity.eventReporter.reportEvent("漫画尾页->点击尾页小条", 571);
        }
        this.activity.openComments(true);
    }
}
