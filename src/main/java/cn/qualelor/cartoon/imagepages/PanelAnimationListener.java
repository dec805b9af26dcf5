/*
 * Drives panel visibility from the activity's shared animations. The top menu appears when its
 * in-animation starts and goes when its out-animation ends, and the footer and settings
 * out-animations hide their layouts when they end. It also carries the danmaku draft text between
 * the portrait and landscape inputs by saving one input into the draft fields and writing both
 * drafts back.
 */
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
        // Animations are matched by identity against the activity's fields, so the instance
        // started must be the same object.
        if (animation == activity.menuInAnim) {
            activity.topMenu.setVisibility(View.VISIBLE);
        } else if (animation == activity.footInAnim) {
            // With orientation 1 settingLayout shows and the landscape draft is saved; any other
            // value shows the landscape layout and saves the portrait draft.
            if (activity.orientation == 1) {
                activity.settingLayout.setVisibility(View.VISIBLE);
                activity.settingLayoutLandscape.setVisibility(View.GONE);
                activity.danmaDraftLandscape = activity.danmaEditLandscape.getText().toString();
            } else {
                activity.settingLayout.setVisibility(View.GONE);
                activity.settingLayoutLandscape.setVisibility(View.VISIBLE);
                activity.danmaDraft = activity.danmaEdit.getText().toString();
            }
            // Both inputs are then refilled from their drafts; the null checks skip an input or
            // draft not yet set.
            if (activity.danmaEdit != null && activity.danmaDraft != null) {
                activity.danmaEdit.setText(activity.danmaDraft);
            }
            if (activity.danmaEditLandscape != null && activity.danmaDraftLandscape != null) {
                activity.danmaEditLandscape.setText(activity.danmaDraftLandscape);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        // Views are hidden on end rather than start, so they stay visible while sliding out.
        if (animation == activity.menuOutAnim) {
            activity.topMenu.setVisibility(View.GONE);
        } else if (animation == activity.footOutAnim) {
            activity.bottomMenu.setVisibility(View.GONE);
            activity.bottomMenuLandscape.setVisibility(View.GONE);
            activity.danmaLayout.setVisibility(View.GONE);
        } else if (animation == activity.settingOutAnim) {
            activity.settingLayout.setVisibility(View.GONE);
            activity.settingLayoutLandscape.setVisibility(View.GONE);
            activity.settingLayoutLandscape.setVisibility(View.GONE);
            // The keyboard closes and both drafts are saved before danmaLayout hides, so typed
            // text is still there the next time it is shown.
            activity.hideSoftInputs();
            activity.danmaDraft = activity.danmaEdit.getText().toString();
            activity.danmaDraftLandscape = activity.danmaEditLandscape.getText().toString();
            activity.danmaLayout.setVisibility(View.GONE);
        }
    }
}
