/*
 * Task run after a zoom step: it starts a clip animation on the view's shared animator over half
 * of the view's duration, shifts two end values by the stored offsets, and reports to the given
 * listener.
 */
package cn.qualelor.cartoon.photoview;

class AnimateZoomRunnable implements Runnable{
    final FadeImageView view;
    final float offsetX;
    final float offsetY;
    final FadeImageView.AnimationListener state;

    AnimateZoomRunnable(FadeImageView view, final float offsetX, final float offsetY, FadeImageView.AnimationListener state) {
        this.view = view;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.state = state;
    }

    @Override
    public void run() {
        view.animator.withClip(1f, 1f, -1f + offsetX, -1f + offsetY, view.duration / 2, state);
    }
}
