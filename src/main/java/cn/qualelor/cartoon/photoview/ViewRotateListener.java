/*
 * Applies rotation steps to the view only once the accumulated angle reaches rotateThreshold. From
 * then on, each step adds to rotation and rotates the support matrix about the finger midpoint.
 */
package cn.qualelor.cartoon.photoview;

class ViewRotateListener implements OnRotateListener {
    final FadeImageView view;

    ViewRotateListener(FadeImageView view){
        this.view = view;
    }

    @Override
    public void onRotate(float degrees, float px, float py) {
        view.rotationAccumulator += degrees;
        if (view.rotating) {
            view.rotation += degrees;
            view.supportMatrix.postRotate(degrees, px, py);
        } else if (Math.abs(view.rotationAccumulator) >= view.rotateThreshold) {
            view.rotating = true;
            view.rotationAccumulator = 0;
        }
    }
}
