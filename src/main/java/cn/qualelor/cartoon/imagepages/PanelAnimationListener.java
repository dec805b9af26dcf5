package cn.qualelor.cartoon.imagepages;

import android.view.View;
import android.view.animation.Animation;

/**
 * Responds to animation start/end events for panel transitions.
 */
/* package */ class PanelAnimationListener implements Animation.AnimationListener {
    final ImagePagerActivity activity;

    PanelAnimationListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // A text swap shows the panel for the orientation, saves the hidden panel's text, then
        // restores both inputs.
        if (animation == activity.maskFadeIn) {
            activity.maskView.setVisibility(View.VISIBLE);
        } else if (animation == activity.textSwapAnim) {
            if (activity.orientationMode == 1) {
                activity.portraitPanel.setVisibility(View.VISIBLE);
                activity.landscapePanel.setVisibility(View.GONE);
                activity.savedLandscapeText = activity.danmaEditLandscape.getText().toString();
            } else {
                activity.portraitPanel.setVisibility(View.GONE);
                activity.landscapePanel.setVisibility(View.VISIBLE);
                activity.savedPortraitText = activity.danmaEditPortrait.getText().toString();
            }
            if (activity.danmaEditPortrait != null && activity.savedPortraitText != null) {
                activity.danmaEditPortrait.setText(activity.savedPortraitText);
            }
            if (activity.danmaEditLandscape != null && activity.savedLandscapeText != null) {
                activity.danmaEditLandscape.setText(activity.savedLandscapeText);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        // When the panel hide finishes, all panels are gone. Both texts are saved after the
        // keyboard closes.
        if (animation == activity.maskFadeOut) {
            activity.maskView.setVisibility(View.GONE);
        } else if (animation == activity.panelHideAnim) {
            activity.portraitPanel.setVisibility(View.GONE);
            activity.landscapePanel.setVisibility(View.GONE);
            activity.landscapePanel.setVisibility(View.GONE);
            activity.hideKeyboard();
            activity.savedPortraitText = activity.danmaEditPortrait.getText().toString();
            activity.savedLandscapeText = activity.danmaEditLandscape.getText().toString();
            activity.danmaPanel.setVisibility(View.GONE);
        }
    }
}
