/*
 * Turns taps on the reading view into page turns or control toggles. ACTION_DOWN stores the x
 * position. On ACTION_UP, a horizontal move under 50 pixels counts as a tap, and its x position
 * picks a zone: the left 30% goes back, the middle 30% toggles the controls, and the rest goes
 * forward.
 */
package cn.qualelor.cartoon.qcRead;

import android.view.MotionEvent;
import android.view.View;

class ReadTouchListener implements View.OnTouchListener {
    final ReadActivity activity;

    ReadTouchListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.touchX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Larger moves are treated as swipes and get no tap handling here.
            if (Math.abs(event.getX() - activity.touchX) < 50) {
                // An x of exactly 0 fails this test and also the middle test, so it falls through
                // to nextPage.
                if (event.getX() > 0 && event.getX() < activity.screenWidth * 0.3) {
                    activity.prevPage();
                } else if (event.getX() >= activity.screenWidth * 0.3 && event.getX() <= activity.screenWidth * 0.6) {
                    // The vertical band runs from 11/32 to 21/32 of the screen height, for example
                    // 352 to 672 on a 1024-pixel screen. Middle-column taps outside this band do
                    // nothing.
                    if (event.getY() >= activity.screenHeight * 11 / 32 && event.getY() <= activity.screenHeight * 21 / 32) {
                        if (activity.topLayout.getVisibility() == View.VISIBLE) {

                            activity.topLayout.setVisibility(View.GONE);
                            activity.bottomLayout.setVisibility(View.GONE);
                            // Hiding closes the setting panel too, and the reward button is always
                            // hidden here, whatever showReward is.
                            if (activity.settingLayout.getVisibility() == View.VISIBLE) {
                                activity.settingLayout.setVisibility(View.GONE);
                            }
                            activity.rewardButton.setVisibility(View.GONE);
                        } else {
                            activity.topLayout.setVisibility(View.VISIBLE);
                            activity.bottomLayout.setVisibility(View.VISIBLE);
                            if (activity.showReward) {
                                activity.rewardButton.setVisibility(View.VISIBLE);
                            } else {
                                activity.rewardButton.setVisibility(View.GONE);
                            }

                        }
                    }

                } else {
                    activity.nextPage();
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's own handling, such as pager
        // swipes, still runs.
        return false;
    }
}
