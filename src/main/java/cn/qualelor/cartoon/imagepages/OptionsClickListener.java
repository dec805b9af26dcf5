/*
 * On tap, it asks the activity to send a danma; it does no tracking or checks of its own.
 */
package cn.qualelor.cartoon.imagepages;

import android.view.View;

class OptionsClickListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    OptionsClickListener(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.sendDanma();
    }
}
