/*
 * Ends the horizontal slide by laying the view out at its shifted place and copying that screen
 * spot into its layout params. It then swaps the view's image for a gray background chosen by
 * selected and starts the shrink.
 */
package cn.qualelor.cartoon.request2;

import android.view.View;
import android.view.animation.Animation;

import cn.qualelor.cartoon.R;

import com.facebook.drawee.view.SimpleDraweeView;

class SlideEndListener implements Animation.AnimationListener {
    final CircleAnimator owner;
    final View view;
    final float offsetX;

    SlideEndListener(CircleAnimator owner, View view, float offsetX) {
        this.owner = owner;
        this.view = view;
        this.offsetX = offsetX;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
        float lastOffsetX = this.offsetX;
        // lastOffsetY holds the new left edge and left holds the unchanged top, so the view moves
        // by offsetX only.
        int lastOffsetY = view.getLeft() + (int) lastOffsetX;
        int left = view.getTop();
        int width = view.getWidth();
        int height = view.getHeight();
        view.layout(lastOffsetY, left, lastOffsetY + width, left + height);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        left = location[0];
        int top = location[1];
        owner.setViewPosition(view, left, top);
        // The view must be a SimpleDraweeView. Clearing its controller afterwards removes the
        // image, so only this background shows.
        if (owner.selected) {
            view.setBackgroundResource(R.drawable.rect_gray_14);
        } else {
            view.setBackgroundResource(R.drawable.rect_gray_13);
        }
        ((SimpleDraweeView) view).setController(null);
        owner.scaleDown(view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
