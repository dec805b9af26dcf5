/*
 * Handles the reader's brightness seek bar. Every progress change is saved through the activity,
 * but the window brightness only changes for values of 10 or more.
 */
package cn.qualelor.cartoon.qcRead;

import android.widget.SeekBar;

import cn.qualelor.cartoon.imagepages.BrightnessHelper;

class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ReadActivity activity;

    BrightnessSeekListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A value below 10 is saved but not applied. For example, 5 is stored while the window
        // keeps its brightness, and 10 is both applied and stored.
        if (progress >= 10) {
            BrightnessHelper.getInstance(activity).setWindowBrightness(activity, progress);
        }
        activity.saveBrightness(progress);
    }
}
