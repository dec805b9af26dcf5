/*
 * Callback that receives each rotation step in degrees, together with the midpoint of the two
 * fingers as the pivot.
 */
package cn.qualelor.cartoon.photoview;

interface OnRotateListener {
    void onRotate(float deltaAngle, float px, float py);
}
