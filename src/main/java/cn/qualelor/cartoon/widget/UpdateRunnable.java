/*
 * Applies one animation step on the handler thread: it moves the content by distance, then
 * compares the tracked edge with testLeft and testRight. When the edge reaches either bound, or
 * the step is the last, it posts EndRunnable 50 ms later to finish the animation.
 */
package cn.qualelor.cartoon.widget;

import android.util.Log;

class UpdateRunnable implements Runnable {
	final FlyInMenuRich owner;
	final boolean end;
	final boolean minus;
	final int distance;

	UpdateRunnable(FlyInMenuRich fm, int dis, boolean minus, boolean end) {
		this.owner = fm;
		this.distance = dis;
		this.minus = minus;
		this.end = end;
	}

	@Override
	public void run() {
		Log.d("flyinmenu", "begin:rightLayout.getLeft():"
				+ owner.rightLayout.getLeft() + ",move:" + this.distance);
		owner.moveView(this.distance, 0);
		int nowleft = owner.rightLayout.getLeft();
		Log.d("flyinmenu", "end:rightLayout.getLeft():" + nowleft);
		// The edge checked matches what setToOpen and setToClose measured: with minus set, the
		// right edge is used under mIsRToLOrderR; otherwise it is used under mIsLToROrderR.
		if (this.minus) {
			if (owner.mIsRToLOrderR) {
				nowleft = owner.getMoveViewRight();
			}
		} else {
			if (owner.mIsLToROrderR) {
				nowleft = owner.getMoveViewRight();
			}
		}
		if ((nowleft <= owner.testLeft) || (nowleft >= owner.testRight)
				|| this.end) {
			owner.myHandler.postDelayed(new EndRunnable(this), 50L);
		}
	}
}
