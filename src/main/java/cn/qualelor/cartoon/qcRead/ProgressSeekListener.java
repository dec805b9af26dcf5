/*
 * Handles the chapter-progress seek bar. Each move only records pendingPosition; the reader jumps
 * once, to the last recorded value, when the finger is lifted.
 */
package cn.qualelor.cartoon.qcRead;

import android.widget.SeekBar;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ReadActivity activity;

    ProgressSeekListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Jumps only on release, so dragging across many values causes one seek.
        activity.seekToProgress(activity.pendingPosition);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.pendingPosition = progress;
    }
}
