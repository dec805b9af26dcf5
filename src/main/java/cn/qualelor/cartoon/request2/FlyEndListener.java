/*
 * Finishes the fly-to-avatar step by moving the view for real to where the animation left it. When
 * a context is present, it places a gray ImageView at that spot, adds it to the container and
 * starts CircleAnimator.slideIn. Without a context it skips the tile and passes 1 to the main
 * listener at once.
 */
package cn.qualelor.cartoon.request2;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.qualelor.cartoon.R;

class FlyEndListener implements Animation.AnimationListener {
    final CircleAnimator owner;
    final View view;
    final float offsetX;
    final float offsetY;

    FlyEndListener(CircleAnimator owner, View view, float offsetX, float offsetY) {
        this.owner = owner;
        this.view = view;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The animation is cleared and the view is laid out by the same offsets, truncated to int.
        // This keeps the view where it visually ended instead of letting it jump back.
        view.clearAnimation();
        float lastOffsetX = this.offsetX;
        float lastOffsetY = this.offsetY;
        int left = view.getLeft() + (int) lastOffsetX;
        int top = view.getTop() + (int) lastOffsetY;
        int width = view.getWidth();
        int height = view.getHeight();
        view.layout(left, top, left + width, top + height);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        left = location[0];
        top = location[1];
        if (owner.context == null) {
            if (owner.listener != null) {
                owner.listener.onNumber(1);
            }
        } else {
            ImageView imageView = new ImageView(owner.context);
            if (owner.selected) {
                imageView.setBackgroundResource(R.drawable.rect_gray_14);
            } else {
                imageView.setBackgroundResource(R.drawable.rect_gray_13);
            }
            int avatarHeight = 0;
            if (owner.avatar != null) {
                avatarHeight = owner.avatar.getHeight();
            }
            // The tile is as wide as the view and as tall as the avatar. It falls back to half the
            // view height when there is no avatar or the avatar's height is 0.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(view.getWidth(), avatarHeight == 0 ? view.getHeight() / 2 : avatarHeight);
            imageView.setLayoutParams(layoutParams);
            // The tile starts half a view width to the left of the view's screen x.
            owner.setViewPosition(imageView, left - view.getWidth() / 2, top);
            view.setVisibility(View.GONE);
            if (null != owner.container) {
                owner.container.addView(imageView);
                // With no container, the tile is neither added nor animated. The slide-in end is
                // (left + width / 3) * 2, so left 100 and width 90 give 260.
                owner.slideIn(imageView, (left + view.getWidth() / 3) * 2);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
