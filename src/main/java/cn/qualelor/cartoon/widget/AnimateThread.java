/*
 * Splits one slide of the content view into steps of owner.everyMSpd pixels on a separate thread
 * and hands each step, with its index, to owner.updatePer, which posts it index × 16 ms later; the
 * final step is flagged as last.
 */
package cn.qualelor.cartoon.widget;

class AnimateThread extends Thread {

	final FlyInMenuRich owner;
	final int distance;
	final boolean minus;

	AnimateThread(FlyInMenuRich fm, int dis, boolean minus) {
		this.owner = fm;
		this.distance = dis;
		this.minus = minus;
	}

	@Override
	public void run() {
		super.run();

		int tempDis = this.distance;
		int index = 0;
		while (tempDis > 0) {
			// A remainder smaller than one step becomes the final step: distance 100 with
			// everyMSpd 30 gives steps 30, 30, 30 and 10 at indexes 0 to 3.
			if (tempDis < owner.everyMSpd) {
				if (this.minus) {
					owner.updatePer(-tempDis, index, this.minus, true);
				} else {
					owner.updatePer(tempDis, index, this.minus, true);
				}
				tempDis = 0;
				break;
			}

			tempDis -= owner.everyMSpd;

			if (this.minus) {
				owner.updatePer(-owner.everyMSpd, index, this.minus,
						tempDis <= 0);
			} else {
				owner.updatePer(owner.everyMSpd, index, this.minus,
						tempDis <= 0);
			}

			index++;
		}
	}

}
