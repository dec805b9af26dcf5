/*
 * Runnable that forwards a single click to the view's click listener, or does nothing when no
 * listener is set.
 */
package cn.qualelor.cartoon.photoview;

/**
 * Single click event runnable
 */
class ClickRunnable implements Runnable {
    final FadeImageView view;

    ClickRunnable(FadeImageView view){
        this.view = view;
    }

    @Override
    public void run() {
        if (view.clickListener != null) {
            view.clickListener.onClick(view);
        }
    }
}
